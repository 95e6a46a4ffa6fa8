/*
 * Shows up to ten recommended apps as icon-and-name rows and opens an app's detail page when a row
 * is tapped. RecyclerView binds through the payload overload of onBindViewHolder, so the real
 * binding is in bindAppHolder. It fills a row only when the payload list is empty, and it records
 * each bound package name with its position in progressPositions. onDownloadEvent reads that map
 * to re-notify matching rows with a "progress" payload. EventBus registration is made in the
 * constructor, then kept in step with attaching to and detaching from a RecyclerView.
 */
package com.lorretra.launcher.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.download.event.DownloadMessageEvent;
import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.SearchHistoryBean;
import com.lorretra.launcher.point.PointEventUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.network.MarketApi;

import org.greenrobot.eventbus.ThreadMode;

import app.glide.ImageLoader;

import app.launcher.MarketIntentLauncher;
import app.launcher.StringUtils;

public class AppRecommendAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, changed in place rather than copied. It stays null when the constructor gets
     * null, and hasItems and getItemCount treat that as empty.
     */
    private List items;
    private String source;
    private final boolean loadFlag;
    private AnimateTextView animateTextView;
    AnimateTextView.HideListener hideListener;
    private Context context;
    /**
     * Maps a package name to the position it was last bound at. An entry is overwritten when the
     * same package is bound again and is not removed here.
     */
    private Map progressPositions = new HashMap();

    public AppRecommendAdapter(Context context,
           List keywordBeanList, String source, AnimateTextView textView, boolean loadFlag) {
        this.context = context;
        this.source = source;
        if (keywordBeanList != null) {
            this.items = keywordBeanList;
        }
        this.animateTextView = textView;
        this.loadFlag = loadFlag;
        // Registers for download events at construction. onAttachedToRecyclerView checks
        // isRegistered first because EventBus rejects a second registration of the same
        // subscriber.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    private void clearItems() {
        // Clears the list in place, so a caller still holding the list passed to the constructor
        // sees it emptied too.
        if (items != null && items.size() != 0) {
            items.clear();
        }
    }

    public void replaceItems(List keywordBeanList) {
        // A null or empty list leaves the current rows untouched, so this method cannot empty the
        // adapter.
        if (keywordBeanList != null && !keywordBeanList.isEmpty()) {
            clearItems();
            items.addAll(keywordBeanList);
            notifyDataSetChanged();
        }
    }

    public boolean hasItems() {
        return items != null && items.size() != 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Delegates to onBindAppHolder, whose body is empty. RecyclerView binds through the
        // payload overload below, so rows are filled in bindAppHolder.
        onBindAppHolder((AppViewHolder) viewHolder, i);
    }

    public void onBindAppHolder(AppViewHolder appViewHolder, int i) {
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        // Caps the row count at ten. With 14 items only positions 0 to 9 are shown; with 3 items
        // all 3 are.
        return Math.min(items.size(), 10);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i, @NonNull List list) {
        bindAppHolder((AppViewHolder) viewHolder, i, list);
    }

    public void bindAppHolder(@NonNull final AppViewHolder appViewHolder, final int position, @NonNull List list) {
        // An empty payload list means a full bind. A partial update, such as the "progress"
        // payload sent by onDownloadEvent, skips this whole block and leaves the row as it was.
        if (list.isEmpty()) {
            progressPositions.put(((AppBean.AppInfo) items.get(position)).getPackageName(), position);
            ImageLoader.loadImageWithPlaceholder(context, appViewHolder.iconView, ((AppBean.AppInfo) items.get(position)).getIconUrl(), R.drawable.app_loading_icon);
            View itemView = appViewHolder.itemView;
            // Rows at positions 0 to 5 get only top padding, and later rows also get bottom
            // padding, each of size new_common_padding_20. Position 5 has top padding only;
            // position 6 has both.
            if (position <= 5) {
                itemView.setPadding(0, Launcher.getInstance().getResources().getDimensionPixelOffset(
                        R.dimen.new_common_padding_20), 0, 0);
            } else {
                itemView.setPadding(0, Launcher.getInstance().getResources().getDimensionPixelOffset(
                        R.dimen.new_common_padding_20), 0,
                        Launcher.getInstance().getResources().getDimensionPixelOffset(R.dimen.new_common_padding_20));
            }
            String from = ((AppBean.AppInfo) items.get(position)).getFrom();
            // The bare name is shown when from equals the literal "官方" or the category name starts
            // with "软件". Any other row, including one with a null category name and another from,
            // shows the name combined with from through StringUtils.appendParenthetical.
            if ("官方".equals(from) || (((AppBean.AppInfo) items.get(position)).getCategoryName() != null
                    && ((AppBean.AppInfo) items.get(position)).getCategoryName().startsWith("软件"))) {
                appViewHolder.nameView.setText(((AppBean.AppInfo) items.get(position)).getName());
            } else
                appViewHolder.nameView.setText(StringUtils.appendParenthetical(((AppBean.AppInfo) items.get(position)).getName(), from));
            appViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, but the item is read from items when the
                    // click happens, so the click reports and opens whatever is at that index
                    // then. A click header is sent first, then a detail header whose page is
                    // source plus "-app_detail", before the detail page opens.
                    MarketApi.reportHeader(PointEventUtils.getClickHeader(source, "1", ((AppBean.AppInfo) items.get(position)).getName(),
                            ((AppBean.AppInfo) items.get(position)).getPackageName(), ((AppBean.AppInfo) items.get(position)).getFrom(), position));
                    MarketApi.reportHeader(PointEventUtils.getDetailHeader("detail", source + "-app_detail",
                            ((AppBean.AppInfo) items.get(position)).getName(), ((AppBean.AppInfo) items.get(position)).getId(), ((AppBean.AppInfo) items.get(position)).getFrom()));
                    SearchHistoryBean bean = new SearchHistoryBean();
                    bean.setContent((AppBean.AppInfo)items.get(position));
                    bean.setFuzzyString(null);
                    MarketIntentLauncher.openAppDetailFromInfo(animateTextView.getContext(), bean.getContent(),source, "1");
                    // hideListener is optional; when set, it is told to hide after the detail page
                    // is launched.
                    if (hideListener != null) hideListener.hide();
                }
            });
        }
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.search_recommend_item, viewGroup, false
        ));
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView iconView, cornerView;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.app_icon);
            cornerView = itemView.findViewById(R.id.app_corner);
            nameView = itemView.findViewById(R.id.app_name);
        }
    }

    public void setHideListener(AnimateTextView.HideListener hideListener) {
        this.hideListener = hideListener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Unregistering on detach stops event delivery to an adapter no longer shown, and a later
        // attach registers it again.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadMessageEvent event) {
        // Events whose source is exactly "market" are ignored; a null, empty or other source goes
        // on to the lookup. Each recorded package equal to the event's package name has its row
        // notified with the "progress" payload.
        if (TextUtils.isEmpty(event.getSource()) || !event.getSource().equals("market")) {
            for (Iterator iterator = progressPositions.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (event.getPackageName().equals(entry.getKey())) {
                    notifyItemChanged((Integer) entry.getValue(), "progress");
                }
            }
        }
    }
}
