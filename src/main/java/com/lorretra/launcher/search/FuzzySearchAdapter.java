/*
 * Lists fuzzy-search results as app rows with icon, name, category tags and either a download
 * button or a progress bar, and routes taps to downloading, pausing, launching or the detail page.
 * bindFuzzyHolder does the full bind only when the payload list is empty, recording each package's
 * position in progressPositions. On every bind, full or partial, it starts a background read of
 * the app's status and progress, which is applied on the UI thread. onDownloadEvent uses
 * progressPositions to send "fuzzy_progress" partial updates, so a download event results in just
 * that background refresh. EventBus registration follows both the RecyclerView attach and that
 * RecyclerView's window attach state.
 */
package com.lorretra.launcher.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.download.event.DownloadMessageEvent;
import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.FuzzyBean;
import com.lorretra.launcher.bean.SearchHistoryBean;
import com.lorretra.launcher.download.SearchDetailDownloadButton;
import com.lorretra.launcher.download.DownloadManager;
import com.lorretra.launcher.drawer.DrawerProgressView;
import com.lorretra.launcher.point.PointEventUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.network.MarketApi;

import org.greenrobot.eventbus.ThreadMode;

import app.glide.ImageLoader;
import app.launcher.TagRenderer;

import app.launcher.MarketIntentLauncher;
import app.launcher.PackageUtils;
import app.launcher.SpanUtils;
import app.launcher.StringUtils;

public class FuzzySearchAdapter extends RecyclerView.Adapter {
    private Context context;
    public FuzzyItemListener itemListener;
    AnimateTextView.HideListener hideListener;
    private AnimateTextView animateTextView;
    /**
     * Public backing list, changed in place by replaceItems and clearItems. It stays null if the
     * constructor gets null.
     */
    public List items;
    private Map progressPositions = new HashMap();
    /**
     * Text to highlight in names; the empty default turns highlighting off.
     */
    private String keyword = "";
    private final String source;

    FuzzySearchAdapter(Context context, List items,
                       AnimateTextView animateTextView, String source) {
        this.context = context;
        this.animateTextView = animateTextView;
        if (items != null) {
            this.items = items;
        }
        // Registers this adapter as an event subscriber so onDownloadEvent receives download
        // messages; it is unregistered when its RecyclerView leaves the window or drops the adapter.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        this.source = source;
    }

    public void replaceItems(List keywordBeanList) {
        // An empty list keeps the current rows; clearItems is the way to empty the adapter.
        if (!keywordBeanList.isEmpty()) {
            items.clear();
            items.addAll(keywordBeanList);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Delegates to onBindFuzzyHolder, whose body is empty. RecyclerView binds through the
        // payload overload, so rows are filled in bindFuzzyHolder.
        onBindFuzzyHolder((FuzzyViewHolder) holder, position);
    }

    public void onBindFuzzyHolder(FuzzyViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindFuzzyHolder((FuzzyViewHolder) holder, position, payloads);
    }

    public void bindFuzzyHolder(@NonNull final FuzzyViewHolder holder, final int position, @NonNull List payloads) {
        // The item is read before the payload check, so partial binds also need position to lie
        // within items.
        final FuzzyBean.FuzzyInfo info = (FuzzyBean.FuzzyInfo) items.get(position);
        if (payloads.isEmpty()) {
            // Remembers the latest position bound for this package so onDownloadEvent can target
            // its row. The entry is replaced when the package is bound again.
            progressPositions.put(info.getAppInfo().getPackageName(), position);
            ImageLoader.loadImageWithPlaceholder(context, holder.getIconView(), info.getAppInfo().getIconUrl(), R.drawable.app_loading_icon);
            if ("官方".equals(info.getAppInfo().getFrom()) || (info.getAppInfo().getCategoryName() != null && info.getAppInfo().getCategoryName().startsWith("软件"))) {
                holder.getNameView().setText(info.getAppInfo().getName());
            } else {
                holder.getNameView().setText(StringUtils.appendParenthetical(info.getAppInfo().getName(), info.getAppInfo().getFrom()));
            }
            // The status is read synchronously so the row shows a state at once. The background
            // refresh at the end of this method reads it again.
            int status = DownloadManager.getInstance(context).getAppStatus(info.getAppInfo());
            // Downloading is the only state that shows the progress bar in place of the button;
            // every other status is drawn by the button itself.
            if (status != DownloadManager.STATUS_DOWNLOADING) {
                holder.getProgressBar().setVisibility(View.GONE);
                holder.getDownloadButton().setVisibility(View.VISIBLE);
                holder.getDownloadButton().setButtonStatus(status);
            } else {
                holder.getProgressBar().setVisibility(View.VISIBLE);
                holder.getDownloadButton().setVisibility(View.GONE);
                holder.getProgressBar().setProcess(DownloadManager.getInstance(context).getAppProgress(info.getAppInfo().getPackageName()));
            }
            // Runs after the branch above, so for status 10 this literal label replaces whatever
            // text setButtonStatus drew.
            if (status == 10) {
                holder.getDownloadButton().setText("预下载");
            }
            // Only the first match is colored, since indexOf gives the first index. With the
            // displayed text "Photo Editor" and keyword "Edit", start is 6 and the span covers 4
            // characters. The text checked is the one just set, including anything
            // appendParenthetical added, so a keyword can match there as well.
            if (!keyword.isEmpty()) {
                if (holder.getNameView().getText().toString().contains(keyword)) {
                    int start = holder.getNameView().getText().toString().indexOf(keyword);
                    holder.getNameView().setText(
                            SpanUtils.createColoredSpan(R.color.main_color, holder.getNameView().getText().toString(),
                                    start, keyword.length(), context));
                }
            }
            // When there is no category mark the container is emptied, so a recycled row does not
            // keep the tags of the app it showed before.
            if (info.getAppInfo().getCategoryMark() != null && !info.getAppInfo().getCategoryMark().isEmpty()) {
                TagRenderer.addTags(holder.getCategoryContainer(), info.getAppInfo().getCategoryMark(), 4,
                        0, 0, context);
            } else {
                holder.getCategoryContainer().removeAllViews();
            }
            // The status is read from the button at click time rather than from the status
            // captured at bind. It therefore follows the latest setButtonStatus, including one
            // made by the background refresh.
            holder.getDownloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Download and status 10 report a click and start a download, while paused
                    // starts the download without reporting. 9 opens the detail page and installed
                    // launches the app. Other statuses do nothing.
                    if (holder.getDownloadButton().getStatus() == DownloadManager.STATUS_DOWNLOAD ||
                            holder.getDownloadButton().getStatus() == 10) {
                        // The pressed text color is applied before the click is reported and the
                        // download starts.
                        holder.getDownloadButton().setTextColor(context.getResources().getColor(R.color.btn_download_textcolor_pressed));
                        // This click header carries the position as a string, while the row click
                        // passes it as an int.
                        MarketApi.reportHeader(PointEventUtils.getClickHeader(source, "6",
                                info.getName(), info.getAppInfo().getPackageName(),
                                info.getAppInfo().getId(),
                                info.getAppInfo().getFrom(), String.valueOf(position)));
                        DownloadManager.getInstance(context).startDownload(info.getAppInfo(), source);
                    } else if (holder.getDownloadButton().getStatus() == DownloadManager.STATUS_PAUSED) {
                        DownloadManager.getInstance(context).startDownload(info.getAppInfo(), source);
                    } else if (holder.getDownloadButton().getStatus() == 9) {
                        MarketApi.reportHeader(PointEventUtils.getClickHeader(source, "20",
                                info.getName(), info.getAppInfo().getPackageName(),
                                info.getAppInfo().getId(),
                                info.getAppInfo().getFrom(), String.valueOf(position)));
                        // Opens the detail page with the adapter's context, whereas the row click
                        // uses the context of animateTextView.
                        MarketIntentLauncher.openAppDetailFromInfo(context, info.getAppInfo(), source, "5");
                        if (hideListener != null) hideListener.hide();
                    } else if (holder.getDownloadButton().getStatus() == DownloadManager.STATUS_INSTALLED) {
                        MarketApi.reportHeader(PointEventUtils.getClickHeader(source, "5",
                                info.getAppInfo().getName(), info.getAppInfo().getPackageName(),
                                info.getAppInfo().getId(),
                                info.getAppInfo().getFrom(), String.valueOf(position)));
                        PackageUtils.launchApp(context, info.getAppInfo().getPackageName());
                    }
                }
            });
            // Tapping the progress bar, which is only visible while downloading, pauses the task.
            holder.getProgressBar().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the download manager is told to pause. The row's views change when the
                    // row is bound again.
                    DownloadManager.getInstance(context).pauseTask(info.getAppInfo().getPackageName());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends a click header and then a detail header whose page is source plus
                    // "-app_detail". It then opens this app's detail page and hides through
                    // hideListener when one is set.
                    MarketApi.reportHeader(PointEventUtils.getClickHeader(source, "1", info.getName(), info.getAppInfo().getPackageName(), info.getAppInfo().getFrom(), position));
                    MarketApi.reportHeader(
                            PointEventUtils.getDetailHeader("detail", source + "-app_detail", info.getName(),
                                    info.getAppInfo().getId(), info.getAppInfo().getFrom()));
                    // The history bean only carries the app info into the launch call, and its
                    // fuzzy string is left null.
                    SearchHistoryBean bean = new SearchHistoryBean();
                    bean.setContent(info.getAppInfo());
                    bean.setFuzzyString(null);
                    MarketIntentLauncher.openAppDetailFromInfo(animateTextView.getContext(), bean.getContent(), source, "1");
                    if (hideListener != null) hideListener.hide();
                }
            });
            // The bottom margin view is shown on every row in this list.
            holder.getBottomMarginView().setVisibility(View.VISIBLE);
        }
        // Refresh the download state off the UI thread, then apply it on the UI thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Makes the same two reads as the full bind, with the Launcher instance as
                // context, so a partial bind also shows the latest status and progress.
                final int status = DownloadManager.getInstance(Launcher.getInstance()).getAppStatus(info.getAppInfo());
                final int progress = DownloadManager.getInstance(Launcher.getInstance()).getAppProgress(info.getAppInfo().getPackageName());
                // View changes must happen on the UI thread, so the values read in the background
                // are posted back to it.
                Launcher.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same rule as the full bind: only downloading shows the bar, here with
                        // the progress read off the UI thread.
                        if (status != DownloadManager.STATUS_DOWNLOADING) {
                            holder.getProgressBar().setVisibility(View.GONE);
                            holder.getDownloadButton().setVisibility(View.VISIBLE);
                            holder.getDownloadButton().setButtonStatus(status);
                        } else {
                            holder.getProgressBar().setVisibility(View.VISIBLE);
                            holder.getDownloadButton().setVisibility(View.GONE);
                            holder.getProgressBar().setProcess(progress);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, and no cap is applied to the size.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public FuzzyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new FuzzyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.fuzzy_item, viewGroup, false
        ));
    }

    /**
     * Looks up the six views of fuzzy_item once per holder, so binding does not search the view
     * tree again.
     */
    class FuzzyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private SearchDetailDownloadButton downloadButton;
        private DrawerProgressView progressBar;
        private View bottomMarginView;
        private LinearLayout categoryContainer;

        public FuzzyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.appNameTextView);
            iconView = itemView.findViewById(R.id.appIconImageView);
            downloadButton = itemView.findViewById(R.id.app_btn_state);
            progressBar = itemView.findViewById(R.id.app_btn_progress);
            bottomMarginView = itemView.findViewById(R.id.bottom_margin_view);
            categoryContainer = itemView.findViewById(R.id.container_category);
        }

        public SearchDetailDownloadButton getDownloadButton() {
            return downloadButton;
        }

        public ImageView getIconView() {
            return iconView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public DrawerProgressView getProgressBar() {
            return progressBar;
        }

        public View getBottomMarginView() {
            return bottomMarginView;
        }

        public LinearLayout getCategoryContainer() {
            return categoryContainer;
        }
    }

    /**
     * Only stores the keyword. Visible rows change only after they are fully bound again, for
     * example through replaceItems or a notify call.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public interface FuzzyItemListener {
        void onSearch(String keyword);
    }

    public void setHideListener(AnimateTextView.HideListener hideListener) {
        this.hideListener = hideListener;
    }

    public void setItemListener(FuzzyItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * When the RecyclerView returns to the window, the adapter registers again, so event delivery
     * resumes once the list is shown again.
     */
    private final View.OnAttachStateChangeListener busAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            registerBus();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            unregisterBus();
        }
    };

    /**
     * The isRegistered check makes repeated calls harmless. EventBus throws if the same subscriber
     * is registered twice, and the constructor has already registered once.
     */
    private void registerBus() {
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters only when registered, so a window detach followed by a RecyclerView detach makes
     * just one real unregister.
     */
    private void unregisterBus() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The window listener is added so later window changes are followed. Registering here
        // restores delivery after an earlier detach.
        recyclerView.addOnAttachStateChangeListener(busAttachListener);
        registerBus();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removing the listener stops a RecyclerView that has dropped this adapter from
        // re-registering it when its window state changes.
        recyclerView.removeOnAttachStateChangeListener(busAttachListener);
        unregisterBus();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadMessageEvent event) {
        // Events whose source is exactly "market" are ignored, while a null, empty or other source
        // is handled. For example, an event for a recorded package from any non-"market" source
        // notifies that row with "fuzzy_progress", which triggers the background status refresh in
        // bindFuzzyHolder.
        if (TextUtils.isEmpty(event.getSource()) || !event.getSource().equals("market")) {
            for (Iterator iterator = progressPositions.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (event.getPackageName().equals(entry.getKey())) {
                    notifyItemChanged((Integer) entry.getValue(), "fuzzy_progress");
                }
            }
        }
    }
}
