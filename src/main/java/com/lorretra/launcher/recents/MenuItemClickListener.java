/*
 * Handles a tap on the popup item that TaskLongClickListener opens. It asks the adapter's listener
 * to restore the long-pressed entry's package, passing that card's item view, then closes the
 * popup.
 */
package com.lorretra.launcher.recents;

import android.view.View;
import android.widget.PopupWindow;

class MenuItemClickListener implements View.OnClickListener {
    final PopupWindow window;
    final TaskLongClickListener longClickListener;

    MenuItemClickListener(TaskLongClickListener listener, PopupWindow window) {
        longClickListener = listener;
        this.window = window;
    }

    public void onClick(View view) {
        TaskAdapter.TaskActionListener taskActionListener = longClickListener.adapter.listener;
        if (taskActionListener != null) {
            taskActionListener.onRestoreTask(longClickListener.entry.getPackageName(), longClickListener.holder.itemView);
        }
        // The popup is dismissed even when no listener is set.
        window.dismiss();
    }
}
