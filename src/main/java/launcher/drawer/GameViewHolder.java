/*
 * Holds the views of one app row, looked up by id once when the holder is created so that each
 * bind can reuse them. AppListAdapter fills the icon and the name and vendor texts. It then shows
 * either the download button or the progress view, depending on the download status.
 */
package launcher.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.launcher.R;
import com.lorretra.launcher.drawer.DrawerDownloadButton;
import com.lorretra.launcher.drawer.DrawerProgressView;

public class GameViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout adContainer;

    public TextView nameView;

    public TextView descView;

    public DrawerProgressView progressView;

    public DrawerDownloadButton downloadButton;

    public ImageView iconView; // 图标

    public GameViewHolder(View itemView) {
        super(itemView);
        adContainer = (RelativeLayout) itemView.findViewById(R.id.item_ad_container);
        iconView = (ImageView) itemView.findViewById(R.id.xyl_game_icon);
        nameView = (TextView) itemView.findViewById(R.id.xyl_game_name);
        descView = (TextView) itemView.findViewById(R.id.item_ad_desrc);
        downloadButton = (DrawerDownloadButton) itemView.findViewById(R.id.downloadButton);
        progressView = (DrawerProgressView) itemView.findViewById(R.id.appProgress);
    }
}
