/*
 * Holds the footer row's progress bar and status text, which AppListAdapter switches between a
 * loading state and an end-of-list state.
 */
package launcher.drawer;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.launcher.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    public TextView statusText;

    public ProgressBar progressBar;

    public FooterViewHolder(View itemView) {
        super(itemView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.footer_progress);
        statusText = (TextView) itemView.findViewById(R.id.footer_status);
    }
}
