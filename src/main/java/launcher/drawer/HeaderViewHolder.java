/*
 * Wraps the header view; AppListAdapter binds nothing to it.
 */
package launcher.drawer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
