/*
 * Adapter over the RecentTaskEntry list that RecentsActivity also holds. It binds each card's
 * icon, title and a snapshot sized to half the screen, and sends taps to TaskActionListener. A
 * card tap calls onFinish, a snapshot tap calls onClick with the package, and a long press on the
 * title opens TaskLongClickListener's popup. removeTask takes an entry out of the list, reports
 * its task id and animates the removal, and does nothing until setListener has been called.
 */
package com.lorretra.launcher.recents;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.launcher.R;

import tasks.RecentTaskEntry;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter {

    private List<RecentTaskEntry> tasks;

    private Context context;

    /**
     * Reads the default display's metrics; returns 0 when no WindowManager is available, which
     * makes the snapshot height 0.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
        } else {
            return 0;
        }
        return outMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
        } else {
            return 0;
        }
        return outMetrics.widthPixels;
    }

    /**
     * Returns the backing list itself, so a caller that clears it, as ExitAnimatorListener does,
     * must then notify the adapter.
     */
    public List getTasks() {
        return this.tasks;
    }

    TaskActionListener listener;

    /**
     * Click listeners are rebuilt on every bind, so each one captures the entry for the current
     * position.
     */
    public void bindTask(TaskViewHolder taskViewHolder, int index) {
        RecentTaskEntry entry = tasks.get(index);
        taskViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        // A null icon or label leaves whatever the reused holder showed before.
        if (entry.getIcon() != null) {
            TaskViewHolder.getIconView(taskViewHolder).setImageDrawable(entry.getIcon());
        }
        if (entry.getLabel() != null) {
            TaskViewHolder.getTitleView(taskViewHolder).setText(entry.getLabel());
        }
        // A recycled bitmap can't be drawn, so it is treated like a missing one and the view is
        // cleared.
        if (entry.getSnapshot() != null && !entry.getSnapshot().isRecycled()) {
            TaskViewHolder.getSnapshotView(taskViewHolder).setImageBitmap(entry.getSnapshot());
        } else {
            TaskViewHolder.getSnapshotView(taskViewHolder).setImageBitmap(null);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) TaskViewHolder.getSnapshotView(taskViewHolder).getLayoutParams();
        // Half of each screen dimension: on a 1080 x 2400 display the snapshot becomes 540 x 1200
        // px.
        layoutParams.width = (int) ((double) getScreenWidth(context) * 0.5d);
        layoutParams.height = (int) ((double) getScreenHeight(context) * 0.5d);
        TaskViewHolder.getSnapshotView(taskViewHolder).setLayoutParams(layoutParams);
        TaskViewHolder.getSnapshotView(taskViewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(entry.getPackageName());
                }
            }
        });
        TaskViewHolder.getTitleLayout(taskViewHolder).setOnLongClickListener(new TaskLongClickListener(this, entry, taskViewHolder));
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TaskViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindTask((TaskViewHolder) holder, i);
    }

    /**
     * The id is read before the entry is removed, and the list removal comes before onRemoveTask
     * so that its isEmpty check sees the new size. With no listener the list is left untouched.
     */
    public void removeTask(int position) {
        if (listener != null) {
            int i = tasks.get(position).getTaskId();
            tasks.remove(position);
            listener.onRemoveTask(i);
            notifyItemRemoved(position);
        }
    }

    public void setListener(TaskActionListener listener) {
        this.listener = listener;
    }

    /**
     * Non-static inner class; the static accessors expose its private views to bindTask.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private ImageView snapshotView;
        private TextView titleView;
        private View titleLayout;

        public TaskViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            snapshotView = (ImageView) view.findViewById(R.id.iv_snapshot);
            titleView = (TextView) view.findViewById(R.id.tv_name);
            titleLayout = view.findViewById(R.id.ll_title);
        }

        static ImageView getIconView(TaskViewHolder taskViewHolder) {
            return taskViewHolder.iconView;
        }

        static ImageView getSnapshotView(TaskViewHolder taskViewHolder) {
            return taskViewHolder.snapshotView;
        }

        static View getTitleLayout(TaskViewHolder taskViewHolder) {
            return taskViewHolder.titleLayout;
        }

        static TextView getTitleView(TaskViewHolder taskViewHolder) {
            return taskViewHolder.titleView;
        }
    }

    @Override
    public int getItemCount() {
        // tasks stays null when the constructor was given a null list.
        if (this.tasks == null) {
            return 0;
        }
        return this.tasks.size();
    }

    /**
     * Keeps the caller's list by reference, so later changes made through either side are shared.
     */
    public TaskAdapter(Context context, List<RecentTaskEntry> list) {
        this.context = context;
        if (list != null) {
            this.tasks = list;
        }
    }

    public interface TaskActionListener {
        void onRemoveTask(int i);

        void onRestoreTask(String str, View view);

        void onClick(String str);

        void onFinish();
    }
}
