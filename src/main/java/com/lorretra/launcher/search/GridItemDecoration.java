package com.lorretra.launcher.search;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
	// grid布局的列数
	private int spanCount;
	// 每个item之间的间距
	private int spacing;
	// item布局中，item的左右边缘是否包含间距
	private boolean includeEdge;

	public GridItemDecoration(@NonNull Context context, int spanCount, int spacing, boolean includeEdge) {
		this.spanCount = spanCount;
		// The spacing argument is a dimension resource id, not a pixel count; it is resolved to
		// pixels here once.
		this.spacing = context.getResources().getDimensionPixelSize(spacing);
		this.includeEdge = includeEdge;
	}

	/**
	 * 获取item的偏移量
	 *
	 * @param outRect 边界
	 * @param view 该item的view
	 * @param parent recyclerView
	 * @param state state
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// view在adapter中的位置
		int position = parent.getChildAdapterPosition(view);
		// 该item所在的列
		int column = position % spanCount;

		// With edges, each row's left and right offsets share spacing so every gap is equal; e.g.
		// spacing 12, spanCount 3, column 1 gives left 8, right 8.
		if (includeEdge) {
			// spacing - column * ((1f / spanCount) * spacing)
			outRect.left = spacing - column * spacing / spanCount;
			// (column + 1) * ((1f / spanCount) * spacing)
			outRect.right = (column + 1) * spacing / spanCount;

			// Only the first row gets a top offset; later rows are spaced by the previous row's
			// bottom.
			if (position < spanCount) {
				// 若该item所在的行在第一行，它的顶部应该饶过间距
				outRect.top = spacing;
			}
			// item的底部总是饶过间距
			outRect.bottom = spacing;
		} else {
			// column * ((1f / spanCount) * spacing)
			outRect.left = column * spacing / spanCount;
			// spacing - (column + 1) * ((1f / spanCount) * spacing)
			outRect.right = spacing - (column + 1) * spacing / spanCount;
			// Without edges, outer columns get 0 on their outer side; e.g. spacing 12, spanCount
			// 3, column 0 gives left 0, right 8.
			if (position >= spanCount) {
				// 若该item所在的行不在第一行，它的顶部应该饶开间距
				outRect.top = spacing;
			}
		}
	}

}
