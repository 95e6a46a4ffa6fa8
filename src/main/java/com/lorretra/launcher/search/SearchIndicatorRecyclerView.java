package com.lorretra.launcher.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.bean.FuzzyBean;

public class SearchIndicatorRecyclerView extends RecyclerView implements KeySearchListener{
	public SearchIndicatorRecyclerView(Context context) {
		this(context,null);
	}

	public SearchIndicatorRecyclerView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SearchIndicatorRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	FuzzySearchAdapter searchListAdapter;
	LinearLayoutManager layoutManager;
	/**
	 * -1 means no row is highlighted; the up key returns to this state from row 0.
	 */
	public int currentPosition = -1;
	public int lastPosition = -1;
	public boolean hasChoice = false;

	public void onKeyEnter() {
		// Called only when a row is selected; with currentPosition at -1 the get would throw.
		searchListAdapter.itemListener.onSearch(((FuzzyBean.FuzzyInfo) searchListAdapter.items.get(currentPosition)).getName());


	}
	@Override
	public boolean onKeySearchDown(int keyCode, KeyEvent event){
		int len;
		View view1;

		// Adapter and layout manager are re-read on every key so changes to them after setup are
		// picked up.
		searchListAdapter = (FuzzySearchAdapter) getAdapter();
		layoutManager = (LinearLayoutManager) getLayoutManager();
		int totalCount = searchListAdapter.getItemCount();

		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				lastPosition = currentPosition;
				currentPosition -= 1;
				hasChoice = true;

				// Moving up from the first row clears the highlight instead of wrapping, and
				// consumes the key.
				if(currentPosition < 0) {
					currentPosition = -1;
					lastPosition = -1;

					view1 = layoutManager.findViewByPosition(0);
					if (view1 != null)
						view1.setBackgroundColor(0xFFF6F6F6);
					hasChoice = false;

					return true;
				}

				// If the target row is not laid out, the key falls through to default handling and
				// currentPosition keeps the moved value.
				view1 = layoutManager.findViewByPosition(currentPosition);
				if(view1 == null)
					return super.onKeyDown(keyCode, event);
				view1.setBackgroundColor(0xFFD1D1D1);

				view1 = layoutManager.findViewByPosition(lastPosition);
				if (view1 != null)
					view1.setBackgroundColor(0xFFF6F6F6);

				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				lastPosition = currentPosition;
				currentPosition += 1;
				hasChoice = true;

				// Down stops at the last row; lastPosition is reset so the row above is
				// un-highlighted. With zero items currentPosition becomes -1.
				if (currentPosition > totalCount - 1) {
					currentPosition = totalCount - 1;
					lastPosition = totalCount - 2;
				}

				view1 = layoutManager.findViewByPosition(currentPosition);
				if(view1 == null)
					return super.onKeyDown(keyCode, event);
				view1.setBackgroundColor(0xFFD1D1D1);

				view1 = layoutManager.findViewByPosition(lastPosition);
				if (view1 != null)
					view1.setBackgroundColor(0xFFF6F6F6);

				return true;
			// Left and right keep the selection but still consume the key.
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				lastPosition = currentPosition;
				hasChoice = true;

				return true;
			case KeyEvent.KEYCODE_ENTER:
			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	public void setListener(){
		// Registers this view as the launcher's single key search listener, replacing any earlier
		// one.
		Launcher.getInstance().setKeySearchListener(this);
	}
}
