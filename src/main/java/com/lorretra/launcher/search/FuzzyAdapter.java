/*
 * Binds search suggestion rows, each with an app's icon, a formatted and highlighted name,
 * category tags, and either a download button or a progress bar. A full bind with no payloads
 * records the row's package name in mPositions. Download events look the package up there and
 * request a partial rebind with the "fuzzy_progress" payload. Every bind also starts a
 * StatusLoader thread, which reads the status from DownloadManager and posts a StatusUpdater to
 * the UI thread. Clicks report through MarketApi, then download, open the details page, pause or
 * launch the app.
 */
package com.lorretra.launcher.search;

import android.annotation.SuppressLint;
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

import utils.AppDetailNavigator;
import utils.AppNameFormatter;
import utils.AppUtils;
import utils.TextHighlighter;

import com.lorretra.download.event.DownloadMessageEvent;
import com.lorretra.launcher.bean.FuzzyBean;
import com.lorretra.launcher.bean.SearchHistoryBean;
import com.lorretra.launcher.download.SearchDetailDownloadButton;
import com.lorretra.launcher.download.DownloadManager;
import com.lorretra.launcher.drawer.DrawerProgressView;
import com.lorretra.launcher.point.PointEventUtils;
import com.lorretra.launcher.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.network.MarketApi;

/**
 * Search suggestion list whose rows show live download state. It registers on EventBus when built
 * and unregisters when detached from its RecyclerView.
 */
public class FuzzyAdapter extends RecyclerView.Adapter<FuzzyAdapter.ItemViewHolder> {

    private final String module;
    public List<FuzzyBean.FuzzyInfo> mDatas;
    private Context mContext;
    /**
     * Maps a package name to the position where it was last fully bound. Entries are added or
     * overwritten but are not removed, not even by clear or addAll.
     */
    private Map<String, Integer> mPositions = new HashMap<>();
    private AnimateTextView parent;
    /**
     * Empty by default, which turns highlighting off. setKeyword must not be given null, because
     * binding calls keyword.isEmpty().
     */
    private String keyword = "";
    AnimateTextView.OnHideSearchListener onHideSearchListener;
    public SearchListener listener;

    /**
     * A null list leaves mDatas null. getItemCount then reports zero, but addAll, clear and
     * clearOnly need a list to work on.
     */
    FuzzyAdapter(Context context, List<FuzzyBean.FuzzyInfo> list, AnimateTextView parent, String module) {
        mContext = context;
        this.parent = parent;
        if (list != null) {
            this.mDatas = list;
        }
        EventBus.getDefault().register(this);
        this.module = module;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // EventBus throws if a subscriber registers twice, and the constructor has already
        // registered, so this check only registers again after an earlier detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.fuzzy_item, parent, false));
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does all the
     * binding.
     */
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder,
        @SuppressLint("RecyclerView") final int position, @NonNull List<Object> payloads) {
        final FuzzyBean.FuzzyInfo info = mDatas.get(position);
        // Empty payloads mean a full bind. A partial rebind carrying "fuzzy_progress" skips
        // straight to the status thread at the end.
        if (payloads.isEmpty()) {
            mPositions.put(info.getAppInfo().getPackageName(), position);
            ImageLoader
                .load(mContext, holder.iconView,
                    info.getAppInfo()
                        .getIconUrl(), R.drawable.app_loading_icon);
            String from = info.getAppInfo().getFrom();
            // The name goes through AppNameFormatter with its source, unless the source equals
            // this literal or the category name starts with the given prefix. A null category name
            // counts as not having the prefix.
            if (!"官方".equals(from) && (info.getAppInfo().getCategoryName() == null
                || !info.getAppInfo().getCategoryName().startsWith("软件"))) {
                holder.nameView.setText(
                    AppNameFormatter.format(info.getAppInfo().getName(), from));
            } else {
                holder.nameView.setText(info.getAppInfo().getName());
            }

            int appStatus = DownloadManager.getInstance(mContext).getAppStatus(info.getAppInfo());
            // Status 3 shows the progress bar with the stored progress and hides the button. Any
            // other status is shown by the button itself.
            if (appStatus == 3) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.downloadButton.setVisibility(View.GONE);
                holder.progressBar
                    .setProcess(
                        DownloadManager.getInstance(mContext)
                            .getAppProgress(info.getAppInfo().getPackageName()));
            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.downloadButton.setVisibility(View.VISIBLE);
                holder.downloadButton.setButtonStatus(appStatus);
            }

            // Runs after formatting, so it matches the displayed text, and it highlights only the
            // first case-sensitive match. For the name "Photo Editor" and the keyword "Edit",
            // start is 6 and 4 characters are coloured.
            if (!keyword.isEmpty() && holder.nameView.getText().toString().contains(keyword)) {
                int start = holder.nameView.getText().toString()
                    .indexOf(
                        keyword);
                holder.nameView.setText(
                    TextHighlighter.highlight(R.color.main_color, holder.nameView.getText().toString(),
                        start, keyword.length(), mContext));
            }

            // The container is cleared first, and tags are only bound when marks exist.
            holder.categoryContainer.removeAllViews();
            if (info.getAppInfo().getCategoryMark() != null && !info.getAppInfo().getCategoryMark()
                .isEmpty()) {
                TagViewBinder
                    .bind(holder.categoryContainer, info.getAppInfo().getCategoryMark(), 4, 0, 0,
                        mContext);
            }

            holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches on the button's current status rather than the bind-time value,
                    // because StatusUpdater may have changed it since. Statuses other than 1, 4, 9
                    // and 6 do nothing.
                    switch (holder.downloadButton.getStatus()) {
                        case 1:
                            // Status 1 sets the pressed text colour, reports the click and starts
                            // the download. Status 4 below only starts the download, with no
                            // report.
                            holder.downloadButton.setTextColor(
                                mContext.getResources().getColor(R.color.btn_download_textcolor_pressed));
                            MarketApi.reportHeader(
                                PointEventUtils
                                    .getClickHeader(module, "6", info.getName(),
                                        info.getAppInfo()
                                            .getPackageName(), info.getAppInfo().getId(),
                                        info.getAppInfo()
                                            .getFrom(), String.valueOf(position),
                                        info.getKeyword()));
                            DownloadManager.getInstance(mContext)
                                .startDownload(info.getAppInfo(), module);
                            break;
                        case 4:
                            DownloadManager.getInstance(mContext)
                                .startDownload(info.getAppInfo(), module);
                            break;
                        case 9:
                            // Status 9 reports the click, opens the app's detail page and then
                            // asks the search UI to hide.
                            MarketApi.reportHeader(
                                PointEventUtils.getClickHeader(module, "20",
                                    info.getName(),
                                    info.getAppInfo().getPackageName(),
                                    info.getAppInfo().getId(),
                                    info.getAppInfo().getFrom(),
                                    String.valueOf(position), info.getKeyword())
                            );
                            AppDetailNavigator
                                .openDetail(mContext,
                                    info.getAppInfo(), module, "5");
                            if (onHideSearchListener != null) {
                                onHideSearchListener.onHideSearch();
                            }
                            break;
                        case 6:
                            // Status 6 reports the click and launches the installed app.
                            MarketApi.reportHeader(PointEventUtils.getClickHeader(module, "5",
                                info.getAppInfo().getName(),
                                info.getAppInfo().getPackageName(), info.getAppInfo().getId(),
                                info.getAppInfo().getFrom(), String.valueOf(position)));
                            AppUtils.launchApp(mContext,
                                info.getAppInfo()
                                    .getPackageName());
                            break;
                    }
                }
            });

            holder.progressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the progress bar pauses this package's download.
                    DownloadManager.getInstance(mContext).pauseTask(info.getAppInfo().getPackageName());
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap sends two reports, a click and a detail view, before opening the
                    // detail page with the parent view's context.
                    MarketApi.reportHeader(PointEventUtils
                        .getClickHeader(module, "1", info.getName(),
                            info.getAppInfo().getPackageName(),
                            info.getAppInfo().getFrom(), position));
                    MarketApi.reportHeader(
                        PointEventUtils.getDetailHeader("detail", module + "-app_detail",
                            info.getName(), info.getAppInfo().getId(),
                            info.getAppInfo().getFrom()));
                    SearchHistoryBean bean = new SearchHistoryBean();
                    bean.setContent(info.getAppInfo());
                    bean.setFuzzyString(null);
                    AppDetailNavigator
                        .openDetail(parent.getContext(),
                            bean.getContent(), module, "1");
                    if (onHideSearchListener != null) {
                        onHideSearchListener.onHideSearch();
                    }
                }
            });
            // Only the last row hides its bottom margin. With 5 rows, position 4 hides it and
            // positions 0 to 3 show it.
            if (getItemCount() - 1 == position) {
                holder.bottomMarginView.setVisibility(View.GONE);
            } else {
                holder.bottomMarginView.setVisibility(View.VISIBLE);
            }
        }
        // Runs on a new thread for every bind, full or partial. On a full bind it repeats the
        // status read above and applies the result again when it returns.
        new Thread(new StatusLoader(this, info, holder)).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadMessageEvent event) {
        // Events whose source is "market" are ignored; a null or empty source is allowed through.
        if (!TextUtils.isEmpty(event.getSource()) && event.getSource().equals("market")) {
            return;
        }
        // Map keys are unique, so one event triggers at most one partial rebind, at the position
        // recorded for its package.
        for (Map.Entry<String, Integer> entry : mPositions.entrySet()) {
            if (event.getPackageName().equals(entry.getKey())) {
                notifyItemChanged(entry.getValue(), "fuzzy_progress");
            }
        }
    }

    public void setOnHideSearchListener(AnimateTextView.OnHideSearchListener onHideSearchListener) {
        this.onHideSearchListener = onHideSearchListener;
    }

    public void addAll(List<FuzzyBean.FuzzyInfo> list) {
        // An empty list leaves the current rows in place. Otherwise the rows are replaced, not
        // appended.
        if (!list.isEmpty()) {
            mDatas.clear();
            this.mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Empties the data without notifying RecyclerView, so RecyclerView keeps its old item count
     * until a later notify call.
     */
    public void clearOnly() {
        mDatas.clear();
    }

    /**
     * Looks up the row's views once. downloadButton and progressBar are package-visible so
     * StatusUpdater can switch them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView iconView;
        private View bottomMarginView;
        SearchDetailDownloadButton downloadButton;
        DrawerProgressView progressBar;
        private LinearLayout categoryContainer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.appNameTextView);
            iconView = itemView.findViewById(R.id.appIconImageView);
            downloadButton = itemView.findViewById(R.id.app_btn_state);
            progressBar = itemView.findViewById(R.id.app_btn_progress);
            bottomMarginView = itemView.findViewById(R.id.bottom_margin_view);
            categoryContainer = itemView.findViewById(R.id.container_category);
        }
    }

    public interface SearchListener {
        void onSearch(String keyword);
    }

    public void setOnSearchListener(SearchListener listener) {
        this.listener = listener;
    }
}
