/*
 * Feeds a RecyclerView with app ad rows, framed by an optional header view and an optional footer
 * view. Callers fill the list with addAll and set the header, footer and loading flag, and must
 * call notify themselves wherever these methods don't. A full bind draws the icon, name and
 * vendor, plus a download button or a progress bar chosen from DownloadManager's status. EventBus
 * download events map a package name through mPositions to its adapter position and trigger a
 * partial bind that refreshes only status and progress. registerEvent and unRegisterEvent bracket
 * the adapter's time on the bus.
 */
package com.lorretra.launcher.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.download.event.DownloadMessageEvent;
import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.download.DownloadManager;
import com.lorretra.launcher.R;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ads.AdUtils;
import app.launcher.PackageUtils;

public class DrawerAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder; the values
     * only need to be distinct.
     */
    private static final int ITEM_HEADER = 1;
    private static final int ITEM_FOOTER = 2;
    private static final int ITEM_CONTENT = 3;
    /**
     * Single views supplied by the caller; each is wrapped by its own holder type and counted as
     * one extra row.
     */
    private View header,footer;
    private final List<AppBean.AppInfo> lstData = new LinkedList<>();
    private final Context context;
    /**
     * Chooses the footer text; it starts true, so a fresh list shows the loading state.
     */
    private boolean loadingMore;
    private final LayoutInflater inflater;
    /**
     * Maps a package name to the adapter position it was last bound at, so download events can refresh
     * just that row.
     */
    private final Map<String, Integer> mPositions = new HashMap<>();
    /**
     * Tag passed to DownloadManager.startDownload and AdUtils.handleAdClick with each click.
     */
    private final String module;

    public DrawerAdAdapter(Context context,String module) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.loadingMore = true;
        this.module = module;
    }

    /**
     * Appends, or replaces the rows when clear is true; nothing is notified, so the caller must
     * notify the RecyclerView afterwards.
     */
    public void addAll(List<AppBean.AppInfo> list, boolean clear) {
        if (clear)
            lstData.clear();
        lstData.addAll(list);
    }

    /**
     * Returns the live list rather than a copy, so changes made through it also skip notification.
     */
    public List<AppBean.AppInfo> getData() {
        return lstData;
    }

    public View getFooter() {
        return footer;
    }

    public View getHeader() {
        return header;
    }

    @Override
    public int getItemCount() {
        // Data rows plus one for each view that is set; for example 5 apps with a header and a
        // footer give 7 rows, with the header at 0 and the footer at 6.
        int hasItem = 0;
        int lstCount = lstData.size();
        hasItem += lstCount;
        if (header != null) hasItem++;
        if (footer != null) hasItem++;
        return hasItem;
    }

    @Override
    public int getItemViewType(int position) {
        int type = ITEM_CONTENT;
        if (isHeader(position)) {
            type = ITEM_HEADER;
        } else if (isFooter(position)) {
            type = ITEM_FOOTER;
        }
        return type;
    }

    /**
     * The footer is always the last row, found from the current count.
     */
    public boolean isFooter(int position) {
        return footer != null && position == getItemCount() - 1;
    }

    public boolean isHeader(int position) {
        return header != null && position == 0;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  int position, @NonNull List<Object> payloads) {
        // RecyclerView calls this three-argument version, and all binding happens here; the shift
        // turns an adapter position into a lstData index, e.g. adapter position 3 with a header
        // reads lstData[2].
        if (getHeader() != null) {
            position--;
        }
        if (holder instanceof AdHeaderAdapter) {
            // the header view has nothing to bind
        }else if (holder instanceof AdFooterAdapter){
            AdFooterAdapter footerViewHolder = (AdFooterAdapter) holder;
            // While more data is expected the footer shows the spinner and loading text; after
            // setLoadingMore(false) and a rebind of the footer it hides the spinner and shows the
            // end text.
            if (loadingMore) {
                if (footerViewHolder.footer_progress.getVisibility()!=View.VISIBLE){
                    footerViewHolder.footer_progress.setVisibility(View.VISIBLE);
                }
                footerViewHolder.footer_status.setText(context.getResources().getString(R.string.xyl_drawer_loading));
            } else {
                if (footerViewHolder.footer_progress.getVisibility()!= View.GONE){
                    footerViewHolder.footer_progress.setVisibility(View.GONE);
                }
                footerViewHolder.footer_status.setText(context.getResources().getString(R.string.xyl_drawer_end));
            }
        }else if(holder instanceof AdViewHolder){
            // Records the adapter position, so notifications sent from onDownloadEvent reach this
            // row even when a header is set.
            mPositions.put(lstData.get(position).getPackageName(), getHeader() != null ? position + 1 : position);
            final AdViewHolder viewHolder = (AdViewHolder) holder;
            // Data index captured by the click listeners; it stays the index from this bind until
            // the row is bound again.
            final int itemPosition = position;
            AppBean.AppInfo itemBean = lstData.get(itemPosition);
            // An empty payload means a full bind; a non-empty one comes from onDownloadEvent and
            // only refreshes status and progress, leaving the icon and texts as they are.
            if (payloads.isEmpty()) {
                //根据不同的itemView来给不同的控件赋值
                Glide.with(LauncherApplication.getAppContext()).load(itemBean.getIconUrl()).placeholder(R.drawable.xy_loading_pic).into(viewHolder.gameIcon);
                viewHolder.gameName.setText(itemBean.getName());
                viewHolder.gameDesrc.setText(itemBean.getVendor());

                // Any status other than downloading is handed to the button, which shows its own
                // state for it.
                int status = DownloadManager.getInstance(Launcher.getInstance()).getAppStatus(itemBean);

                // downloading: show the progress view instead of the button
                if (status != DownloadManager.STATUS_DOWNLOADING) {
                    viewHolder.appProgress.setVisibility(View.GONE);
                    viewHolder.appBtn.setVisibility(View.VISIBLE);
                    viewHolder.appBtn.setButtonStatus(status);
                } else {
                    viewHolder.appProgress.setVisibility(View.VISIBLE);
                    viewHolder.appBtn.setVisibility(View.GONE);
                    viewHolder.appProgress.setProcess(DownloadManager.getInstance(Launcher.getInstance()).getAppProgress(itemBean.getPackageName()));
                }

                // Acts on the status the button currently shows, not on a fresh DownloadManager
                // query.
                viewHolder.appBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppBean.AppInfo data = lstData.get(itemPosition);
                        int status = viewHolder.appBtn.getStatus();
                        // Only paused, download and installed act on a click; any other status does
                        // nothing.
                        switch (status) {
                            case DownloadManager.STATUS_PAUSED:
                                DownloadManager.getInstance(Launcher.getInstance()).startDownload(data,module);
                                break;
                            case DownloadManager.STATUS_DOWNLOAD:
                                AdUtils.handleAdClick(data, module,itemPosition,false);
                                break;
                            case DownloadManager.STATUS_INSTALLED:
                                PackageUtils.launchApp(Launcher.getInstance(), data.getPackageName());
                                break;
                        }
                    }
                });

                // Tapping the progress view pauses the task and hides the view; the button, hidden
                // during the download, comes back only when the row is bound again.
                viewHolder.appProgress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppBean.AppInfo data = lstData.get(itemPosition);
                        DownloadManager.getInstance(Launcher.getInstance()).pauseTask(data.getPackageName());
                        viewHolder.appProgress.setVisibility(View.GONE);
                    }
                });
            } else {
                // Partial bind: repeats the status check of the full bind but keeps the listeners
                // and icon set earlier.
                int status = DownloadManager.getInstance(Launcher.getInstance()).getAppStatus(itemBean);
                if (status != DownloadManager.STATUS_DOWNLOADING) {
                    viewHolder.appProgress.setVisibility(View.GONE);
                    viewHolder.appBtn.setVisibility(View.VISIBLE);
                    viewHolder.appBtn.setButtonStatus(status);
                } else {
                    viewHolder.appProgress.setVisibility(View.VISIBLE);
                    viewHolder.appBtn.setVisibility(View.GONE);
                    viewHolder.appProgress.setProcess(DownloadManager.getInstance(Launcher.getInstance()).getAppProgress(lstData.get(position).getPackageName()));
                }
            }
        }
    }

    /**
     * Left empty because the payload version above handles every bind.
     */
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the caller's views directly, while content rows inflate a
        // new xyl_ad_item layout each time.
        if (viewType == ITEM_HEADER) {
            return new AdHeaderAdapter(header);
        } else if (viewType == ITEM_FOOTER) {
            return new AdFooterAdapter(footer);
        }else{
            View view = inflater.inflate(R.layout.xyl_ad_item, parent, false);
            return new AdViewHolder(view);
        }
     }

    /**
     * Delivered on the main thread so the notify can reach the RecyclerView. The entry for the
     * event's package, if any, gets a notify with the "progress" payload, which sends the rebind
     * into the partial branch. A package that has never been bound has no entry, so its events are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadMessageEvent event) {
        Iterator<Map.Entry<String, Integer>> it = mPositions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> next = it.next();
            if (event.getPackageName().equals(next.getKey())) {
                notifyItemChanged(next.getValue(), "progress");
            }
        }
    }

    /**
     * Must be called before events can arrive and must be matched by unRegisterEvent; while
     * registered, the bus keeps a reference to this adapter.
     */
    public void registerEvent() {
        EventBus.getDefault().register(this);
    }

    /**
     * Unlike setHeader, this sends no notify, so set the footer before the list is attached or
     * notify afterwards.
     */
    public void setFooter(View footer) {
        this.footer = footer;
    }

    /**
     * A full refresh is needed because adding a header shifts every row down by one.
     */
    public void setHeader(View header) {
        this.header = header;
        notifyDataSetChanged();
    }

    /**
     * Takes effect on the footer's next bind; nothing is notified here.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void unRegisterEvent() {
        EventBus.getDefault().unregister(this);
    }
}
