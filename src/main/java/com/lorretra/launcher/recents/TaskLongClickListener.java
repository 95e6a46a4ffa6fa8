/*
 * Opens a small menu when a card's title is long-pressed. The menu appears just right of the
 * pressed view, and its item gets a MenuItemClickListener that reads this listener's adapter,
 * entry and holder to restore the task.
 */
package com.lorretra.launcher.recents;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.lorretra.launcher.R;

import tasks.RecentTaskEntry;

class TaskLongClickListener implements View.OnLongClickListener {

    final TaskAdapter adapter;
    final TaskAdapter.TaskViewHolder holder;
    final RecentTaskEntry entry;

    TaskLongClickListener(TaskAdapter adapter, RecentTaskEntry entry, TaskAdapter.TaskViewHolder viewHolder) {
        this.adapter = adapter;
        this.entry = entry;
        this.holder = viewHolder;
    }

    public boolean onLongClick(View view) {
        View view2 = ((LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.task_menu_layout, null);
        // -2 is WRAP_CONTENT for both sides, and the popup is focusable.
        PopupWindow popupWindow = new PopupWindow(view2, -2, -2, true);
        int[] arrayOfInt = new int[2];
        view.getLocationOnScreen(arrayOfInt);
        // For a view at x = 100 and 200 px wide, the popup's x is 300 plus the padding dimension;
        // y matches the view's top.
        int x = arrayOfInt[0] + view.getWidth();
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x + view.getContext().getResources().getDimensionPixelOffset(R.dimen.new_common_padding_5), arrayOfInt[1]);
        View menuItem = view2.findViewById(R.id.ll_bg);
        menuItem.setOnClickListener(new MenuItemClickListener(this, popupWindow));
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
