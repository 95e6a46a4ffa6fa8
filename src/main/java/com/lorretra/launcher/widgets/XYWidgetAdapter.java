package com.lorretra.launcher.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.XYBaseBean;
import com.lorretra.launcher.bean.XYHistoryBean;
import com.lorretra.launcher.R;

import java.util.List;

import com.bumptech.glide.Glide;

import app.ads.AdUtils;

public class XYWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private List<XYBaseBean> list;
	private Context context;
	private LayoutInflater inflater;
	private WidgetClickListener widgetClickListener;
	/**
	 * Holds the most recently created history holder only; hideVerticalLine throws if no history
	 * row has been created yet.
	 */
	private XYWidgetHistoryVH xyWidgetHistoryVH;
	private View footerView;
	private static final int ITEM_GUESS = 0, ITEM_HISTORY = 1, ITEM_FOOTER = 2;
	public XYWidgetAdapter(Context context, List<XYBaseBean> list){
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	public XYWidgetHistoryVH getHistoryHolder() {
		return xyWidgetHistoryVH;
	}

	public List<XYBaseBean> getList() {
		return list;
	}

	public void hideVerticalLine() {
		getHistoryHolder().split_hor.setVisibility(View.INVISIBLE);
	}

	public boolean isFooter(int pos) {
		// With a footer set, the last adapter position belongs to it and has no list entry.
		return footerView != null && pos == getItemCount() - 1;
	}

	public void addData(List<? extends XYBaseBean> data) {
		if (list == null) {
			return;
		}
		if (data != null && data.size() > 0) {
			// Keeps at most four items, or five when the first item is an AppInfo; every item is
			// then cast to AppInfo, so the list must not mix types.
			int top = 4;
			if (data.get(0) instanceof AppBean.AppInfo) {
				top = 5;
			}

			// Clearing and refilling is done under the adapter's lock; notifyDataSetChanged runs
			// after it is released.
			synchronized (this) {
				list.clear();
				for (int i = 0; i < (data.size() > top ? top : data.size()); i++) {
					list.add(data.get(i));
					if (top == 5) {
						AppBean.AppInfo appInfo = (AppBean.AppInfo) data.get(i);
						// Each kept app is reported with its rank, except the two web and store
						// search entries.
						if (!appInfo.getName().endsWith("Google Play Search") && !appInfo.getName().endsWith("Google Web Search")) {
							AdUtils.reportAdShow(appInfo, "launcher-widget_rank", i);
						}
					}
				}
			}
			// Empty or null data leaves the old list in place.
			notifyDataSetChanged();
		}
	}

	public void clearData() {
		if ((list != null) && (list.size() > 0)) {
			list.clear();
		}
	}

	public interface WidgetClickListener {
		void onItemClick(Context context, XYBaseBean bean, int position, String module, View view);
	}

	public void setWidgetClickListener(WidgetClickListener widgetClickListener) {
		this.widgetClickListener = widgetClickListener;
	}

	public void setFooterView(View footerView) {
		this.footerView = footerView;
		// Adding or removing the footer changes the item count, so the whole list is refreshed.
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// Footer check comes first, because the footer position is one past the end of the list.
		if (footerView != null && position == getItemCount() - 1) {
			return ITEM_FOOTER;
		} else if (list.get(position) instanceof XYHistoryBean) {
			return ITEM_HISTORY;
		} else {
			return ITEM_GUESS;
		}
	}

	@Override
	public int getItemCount() {
		return footerView == null ? list.size() : list.size() + 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == ITEM_FOOTER) {
			return new XYWidgetFooterVH(footerView);
		} else if (viewType == ITEM_HISTORY) {
			View view = inflater.inflate(R.layout.a_item_history, parent, false);
			// Each new history holder replaces the stored one.
			xyWidgetHistoryVH = new XYWidgetHistoryVH(view);
			return xyWidgetHistoryVH;
		} else {
			View view = inflater.inflate(R.layout.a_item_guess, parent, false);
			return new XYWidgetGuessVH(view);
		}

	}

	public class XYWidgetGuessVH extends RecyclerView.ViewHolder {
		public View container;
		public View split;
		public TextView guessStr;
		public ImageView imageView;

		public XYWidgetGuessVH(View itemView) {
			super(itemView);
			container = itemView.findViewById(R.id.xyw_guess_container);
			split = itemView.findViewById(R.id.split_line);
			guessStr = itemView.findViewById(R.id.ad_guess_item_content);
			imageView = itemView.findViewById(R.id.xyw_icon);
		}
	}

	public class XYWidgetHistoryVH extends RecyclerView.ViewHolder {
		public View container;
		public TextView historyInput;
		public View split_ver;
		public View split_hor;

		public XYWidgetHistoryVH(View itemView) {
			super(itemView);
			container = itemView.findViewById(R.id.xyw_history_container);
			historyInput = itemView.findViewById(R.id.ad_history_item_content);
			split_ver = itemView.findViewById(R.id.split_line_vertical);
			split_hor = itemView.findViewById(R.id.split_line_hor);
		}
	}

	public class XYWidgetFooterVH extends RecyclerView.ViewHolder {

		public XYWidgetFooterVH(View itemView) {
			super(itemView);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof XYWidgetHistoryVH) {
			if (list.get(position) instanceof XYHistoryBean) {
				final XYHistoryBean historyBean = (XYHistoryBean) list.get(position);
				final XYWidgetHistoryVH historyHolder = (XYWidgetHistoryVH) holder;
				historyHolder.historyInput.setText(historyBean.getHisInput());
				// History items sit two per row: even positions show the vertical divider, and
				// positions 0 and 1, the top row, show the horizontal one.
				if (position % 2 == 0) {
					historyHolder.split_ver.setVisibility(View.VISIBLE);
				} else {
					historyHolder.split_ver.setVisibility(View.INVISIBLE);
				}
				if (position < 2) {
					historyHolder.split_hor.setVisibility(View.VISIBLE);
				} else {
					historyHolder.split_hor.setVisibility(View.INVISIBLE);
				}

				// With fewer than three items there is no second row, so the horizontal divider is
				// hidden.
				if (list.size() < 3) {
					historyHolder.split_hor.setVisibility(View.INVISIBLE);
				}

				historyHolder.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (widgetClickListener != null) {
							widgetClickListener.onItemClick(context, historyBean, position, "-1", historyHolder.container);
						}
					}
				});
			}
		} else if (holder instanceof XYWidgetGuessVH) {
			if (list.get(position) instanceof AppBean.AppInfo) {
				final AppBean.AppInfo appInfo = (AppBean.AppInfo) list.get(position);
				final XYWidgetGuessVH guessHolder = (XYWidgetGuessVH) holder;
				guessHolder.guessStr.setText(appInfo.getName());
				// The last row hides its divider; when a footer is present that position is the
				// footer, so every app row shows one.
				if (position == getItemCount() - 1) {
					guessHolder.split.setVisibility(View.INVISIBLE);
				} else {
					guessHolder.split.setVisibility(View.VISIBLE);
				}
				// Null or blank icon URLs use the placeholder directly instead of a request.
				if (appInfo.getIconUrl() == null || appInfo.getIconUrl().trim().length() <= 0) {
					guessHolder.imageView.setImageResource(R.drawable.xy_loading_pic);
				} else {
					Glide.with(LauncherApplication.getAppContext())
							.load(appInfo.getIconUrl())
							.placeholder(R.drawable.xy_loading_pic)
							.into(guessHolder.imageView);
				}
				guessHolder.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (widgetClickListener != null) {
							widgetClickListener.onItemClick(context, appInfo, position, "launcher-widget_fuzzy", guessHolder.container);
						}
					}
				});
			}
		}
	}
}
