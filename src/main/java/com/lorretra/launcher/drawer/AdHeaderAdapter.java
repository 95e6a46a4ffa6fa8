/*
 * Holds the header row view, which DrawerAdAdapter shows as-is without binding any data.
 */
package com.lorretra.launcher.drawer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdHeaderAdapter extends RecyclerView.ViewHolder {

    public AdHeaderAdapter(View itemView) {
        super(itemView);
    }
}
