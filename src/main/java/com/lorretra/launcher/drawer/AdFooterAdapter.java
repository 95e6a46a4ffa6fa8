/*
 * Holds the views of the list's footer row: a progress spinner and a status text that
 * DrawerAdAdapter switches between the loading and end-of-list states.
 */
package com.lorretra.launcher.drawer;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.launcher.R;

public class AdFooterAdapter extends RecyclerView.ViewHolder {
    public ProgressBar footer_progress;
    public TextView footer_status;

    public AdFooterAdapter(View itemView) {
        super(itemView);
        footer_progress = (ProgressBar) itemView.findViewById(R.id.footer_progress);
        footer_status = (TextView) itemView.findViewById(R.id.footer_status);
    }
}
