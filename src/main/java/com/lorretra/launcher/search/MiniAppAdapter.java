/*
 * Lists mini apps in the fuzzy_item row layout, with icon, highlighted name and category tags.
 * Tapping an app's button or row hands its name, package id and icon URL to
 * HostCommandClient.addWeChatGame. bindMiniAppHolder fills a row only for an empty payload list;
 * it always hides the progress bar and resets the button with setStartStatus. The adapter
 * registers with EventBus in its constructor and again on RecyclerView attach, and it unregisters
 * on detach. onDownloadEvent notifies rows found in progressPositions with a "fuzzy_progress"
 * payload.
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
import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.MiniAppInfo;
import com.lorretra.launcher.download.SearchDetailDownloadButton;
import com.lorretra.launcher.drawer.DrawerProgressView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.glide.ImageLoader;
import app.launcher.TagRenderer;

import app.launcher.HostCommandClient;
import app.launcher.SpanUtils;

public class MiniAppAdapter extends RecyclerView.Adapter {
    private Context context;
    AnimateTextView.HideListener hideListener;
    private AnimateTextView animateTextView;
    /**
     * Public backing list, changed in place by replaceItems and clearItems. A null list from the
     * constructor leaves it null, which getItemCount reads as zero rows.
     */
    public List items;
    private Map progressPositions = new HashMap();
    private String keyword = "";
    private final String source;

    MiniAppAdapter(Context context, List items,
                       AnimateTextView animateTextView, String source) {
        this.context = context;
        this.animateTextView = animateTextView;
        if (items != null) {
            this.items = items;
        }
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
        // Delegates to onBindMiniAppHolder, whose body is empty. RecyclerView binds through the
        // payload overload, so rows are filled in bindMiniAppHolder.
        onBindMiniAppHolder((MiniAppViewHolder) holder, position);
    }

    public void onBindMiniAppHolder(MiniAppViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindMiniAppHolder((MiniAppViewHolder) holder, position, payloads);
    }

    public void bindMiniAppHolder(@NonNull final MiniAppViewHolder holder, final int position, @NonNull List payloads) {
        // The item is read before the payload check, so partial binds also need position to lie
        // within items.
        final MiniAppInfo info = (MiniAppInfo) items.get(position);
        if (payloads.isEmpty()) {
            ImageLoader.loadImageWithPlaceholder(context, holder.getIconView(), info.getIconUrl(), R.drawable.app_loading_icon);
            holder.getNameView().setText(info.getName());
            // Mini app rows never show the progress bar, so the button is the only control.
            holder.getProgressBar().setVisibility(View.GONE);
            // An empty keyword skips highlighting, and only the first match is colored. With the
            // name "Tower Quest" and keyword "Quest", start is 6 and 5 characters are colored.
            if (!keyword.isEmpty()) {
                if (holder.getNameView().getText().toString().contains(keyword)) {
                    int start = holder.getNameView().getText().toString().indexOf(keyword);
                    holder.getNameView().setText(
                            SpanUtils.createColoredSpan(R.color.main_color, holder.getNameView().getText().toString(), start, keyword.length(), context));
                }
            }
            // Tags come from the category name here. A null or empty name empties the container,
            // so a recycled row does not keep old tags.
            if (info.getCategoryName() != null && !info.getCategoryName().isEmpty()) {
                TagRenderer.addTags(holder.getCategoryContainer(), info.getCategoryName(), 4,
                        0, 0, context);
            } else {
                holder.getCategoryContainer().removeAllViews();
            }
            holder.getDownloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The last row hides its bottom margin and every other row shows it. With 3 items,
            // position 2 hides it while positions 0 and 1 show it.
            if (getItemCount() - 1 == position) {
                holder.getBottomMarginView().setVisibility(View.GONE);
            } else {
                holder.getBottomMarginView().setVisibility(View.VISIBLE);
            }
            // Holders are reused from earlier rows, so the button is reset to its start state
            // before its listener is set.
            holder.getDownloadButton().setStartStatus();
            // This listener replaces the one set just above. The button click passes the button
            // itself as the first argument, while a row tap passes null; both use the button's
            // context.
            holder.getDownloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HostCommandClient.addWeChatGame(holder.getDownloadButton(),
                            holder.getDownloadButton().getContext(),
                            info.getName(), info.getPackageId(), info.getIconUrl());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HostCommandClient.addWeChatGame(null,
                            holder.getDownloadButton().getContext(),
                            info.getName(), info.getPackageId(), info.getIconUrl());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The isRegistered check prevents a second registration, since the constructor has already
        // registered and EventBus rejects a duplicate.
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

    @NonNull
    @Override
    public MiniAppViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Reuses the fuzzy_item layout, so the holder looks up the same view ids as the fuzzy
        // search rows.
        return new MiniAppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.fuzzy_item, viewGroup, false
        ));
    }

    class MiniAppViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private SearchDetailDownloadButton downloadButton;
        private DrawerProgressView progressBar;
        private View bottomMarginView;
        private LinearLayout categoryContainer;

        public MiniAppViewHolder(@NonNull View itemView) {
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
     * Only stores the keyword. Rows pick it up on their next full bind.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setHideListener(AnimateTextView.HideListener hideListener) {
        this.hideListener = hideListener;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadMessageEvent event) {
        // Events whose source is exactly "market" are ignored, while a null, empty or other source
        // goes on to the lookup. Each recorded package equal to the event's package name has its
        // row notified with the "fuzzy_progress" payload.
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
