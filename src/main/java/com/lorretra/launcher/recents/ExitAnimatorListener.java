package com.lorretra.launcher.recents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityTaskManager;
import android.os.RemoteException;
import android.view.View;

import snapshots.RecentTaskCache;
import tasks.RecentTaskEntry;

import java.util.Iterator;

/**
 * Runs after the kill-all animation: shows the empty state, removes every listed task from the
 * system, clears the cache and the list, then closes the screen.
 */
class ExitAnimatorListener extends AnimatorListenerAdapter {
    final RecentsActivity activity;

    ExitAnimatorListener(RecentsActivity activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animator animator) {
        activity.recyclerView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.killLayout.setVisibility(View.GONE);
        Iterator it = RecentsActivity.getTaskList(activity).iterator();
        while (it.hasNext()) {
            try {
                // A failed removal aborts the loop with an unchecked exception, leaving later
                // tasks and the cache untouched.
                ActivityTaskManager.getService().removeTask(((RecentTaskEntry) it.next()).getTaskId());
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        }
        RecentTaskCache.getInstance().clear();
        // This is the same list the activity holds, so clearing it here also empties the
        // activity's list.
        activity.adapter.getTasks().clear();
        activity.adapter.notifyDataSetChanged();
        activity.finish();
    }
}
