/*
 * Looks up the views of one ad row once, so DrawerAdAdapter can bind an app's icon, name, vendor
 * text and its download button or progress view without searching again on each bind.
 */
package com.lorretra.launcher.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.launcher.R;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public ImageView gameIcon;
    public TextView gameName,gameDesrc;
    /**
     * Only one of appBtn and appProgress is visible at a time; the adapter switches between them
     * by download status.
     */
    public DrawerDownloadButton appBtn;
    public DrawerProgressView appProgress;

    public AdViewHolder(View view) {
        super(view);
        container = view.findViewById(R.id.item_ad_container);
        gameIcon =  view.findViewById(R.id.xyl_game_icon);
        gameName =  view.findViewById(R.id.xyl_game_name);
        gameDesrc = view.findViewById(R.id.item_ad_desrc);
        appBtn = view.findViewById(R.id.downloadButton);
        appProgress = view.findViewById(R.id.appProgress);
    }
}
