package com.lorretra.launcher.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import helper.AppDetailNavigator;
import helper.AppNameFormatter;

import com.lorretra.download.event.DownloadMessageEvent;
import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.SearchHistoryBean;
import com.lorretra.launcher.point.PointEventUtils;
import com.lorretra.launcher.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.network.MarketApi;

public class SearchRecommendAdapter extends RecyclerView.Adapter<SearchRecommendAdapter.AppViewHolder> {
	private Context mContext;
	private String module;
	private List<AppBean.AppInfo> mDatas;
	private AnimateTextView parent;
	private final boolean isFromNoResult;
	private Map<String, Integer> mPositions = new HashMap<>();
	AnimateTextView.OnHideSearchListener onHideSearchListener;

	public SearchRecommendAdapter(Context context, List<AppBean.AppInfo> appInfos, String module, AnimateTextView parent, boolean isFromNoResult) {
		this.mContext = context;
		this.module = module;
		// A null list leaves mDatas null; getItemCount and hasData guard for that, but addAll
		// would throw.
		if (appInfos != null) {
			this.mDatas = appInfos;
		}
		this.parent = parent;
		this.isFromNoResult = isFromNoResult;
		// The adapter registers itself on the default EventBus at construction, so it receives
		// download events for as long as it stays registered.
		EventBus.getDefault().register(this);
	}

	private void clearDatas() {
		if (mDatas != null && mDatas.size() != 0) {
			mDatas.clear();
		}
	}

	public void addAll(List<AppBean.AppInfo> items) {
		// An empty or null result keeps the previous items rather than clearing the list.
		if (items == null || items.isEmpty()) {
			return;
		}
		clearDatas();
		mDatas.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// At most ten items are shown even if more are held.
		return mDatas == null ? 0 : Math.min(mDatas.size(), 10);
	}

	public boolean hasData(){
		return mDatas != null && mDatas.size() != 0;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDownloadEvent(DownloadMessageEvent event) {
		// Events whose source is "market" are ignored.
		if (!TextUtils.isEmpty(event.getSource()) && event.getSource().equals("market")) {
			return;
		}

		// mPositions maps package names to the positions last bound for them, so only visible apps
		// with a matching package get a "progress" partial refresh.
		for (Map.Entry<String, Integer> entry : mPositions.entrySet()) {
			if (event.getPackageName().equals(entry.getKey())) {
				notifyItemChanged(entry.getValue(), "progress");
			}
		}
	}

	public void setOnHideSearchListener(AnimateTextView.OnHideSearchListener onHideSearchListener) {
		this.onHideSearchListener = onHideSearchListener;
	}

	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@NonNull
	@Override
	public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_recommend_item, parent, false));
	}

	/**
	 * Empty because binding is done in the payload overload, which RecyclerView calls instead of
	 * this one.
	 */
	@Override
	public void onBindViewHolder(@NonNull AppViewHolder holder, @SuppressLint("RecyclerView") int position) {

	}

	@Override
	public void onBindViewHolder(@NonNull AppViewHolder holder, @SuppressLint("RecyclerView") int position, @NonNull List<Object> payloads) {
		// Partial updates such as "progress" return without rebinding; a full bind records the
		// package's position for download events.
		if (payloads.isEmpty()) {
			mPositions.put(mDatas.get(position).getPackageName(), position);
		} else {
			return;
		}

		ImageLoader.load(mContext, holder.appIcon, mDatas.get(position).getIconUrl(), R.drawable.app_loading_icon);
		View itemView = holder.itemView;
		// The first six positions get only top padding; later ones also get bottom padding.
		if (position <= 5) {
			itemView.setPadding(0, Launcher.getInstance().getResources().getDimensionPixelOffset(R.dimen.new_common_padding_20), 0, 0);
		} else {
			itemView.setPadding(0, Launcher.getInstance().getResources().getDimensionPixelOffset(R.dimen.new_common_padding_20), 0, Launcher.getInstance().getResources().getDimensionPixelOffset(R.dimen.new_common_padding_20));
		}
		String from = mDatas.get(position).getFrom();

		// Names from "官方" or from categories starting with "软件" are shown as is; others go through
		// the name formatter with the source.
		if ("官方".equals(from) || (mDatas.get(position).getCategoryName() != null && mDatas.get(position).getCategoryName().startsWith("软件"))) {
			holder.appName.setText(mDatas.get(position).getName());
		} else {
			holder.appName.setText(AppNameFormatter.format(mDatas.get(position).getName(), from));
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads mDatas by the position captured at bind time, so the item clicked must
				// still be at that index.
				MarketApi.reportHeader(PointEventUtils.getClickHeader(module, "1", mDatas.get(position).getName(), mDatas.get(position).getPackageName(), mDatas.get(position).getFrom(), position));
				MarketApi.reportHeader(PointEventUtils.getDetailHeader("detail", module + "-app_detail"
						, mDatas.get(position).getName(), mDatas.get(position).getId(), mDatas.get(position).getFrom()));

				SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
				searchHistoryBean.setContent(mDatas.get(position));
				searchHistoryBean.setFuzzyString(null);

				AppDetailNavigator.openDetail(parent.getContext(), searchHistoryBean.getContent(), module, "1");

				if (onHideSearchListener != null) {
					onHideSearchListener.onHideSearch();
				}
			}
		});
	}

	class AppViewHolder extends RecyclerView.ViewHolder {
		private ImageView appIcon;
		private TextView appName;

		public AppViewHolder(View itemView) {
			super(itemView);
			appIcon = itemView.findViewById(R.id.app_icon);
			ImageView appCorner = itemView.findViewById(R.id.app_corner);
			appName = itemView.findViewById(R.id.app_name);
		}
	}
}
