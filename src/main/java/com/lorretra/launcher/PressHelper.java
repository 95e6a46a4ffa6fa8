/*
 * Posts a delayed check when a press starts. After the long-press timeout, it fires the view's
 * long click only if the view is still attached, has window focus and is pressed. cancelLongPress
 * removes the pending check, so callers must call it when the press ends or is cancelled.
 */
package com.lorretra.launcher;

import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns a press held for the long-press timeout into a long click of its view.
 */
public class PressHelper {

    private final View view;
    private final Runnable checkForLongPress = new Runnable() {
        @Override
        public void run() {
            if (view.getParent() != null && view.hasWindowFocus() && view.isPressed()) {
                view.performLongClick();
            }
        }
    };

    public PressHelper(View view) {
        this.view = view;
    }

    public void postCheckForLongPress() {
        view.postDelayed(checkForLongPress, ViewConfiguration.getLongPressTimeout());
    }

    public void cancelLongPress() {
        view.removeCallbacks(checkForLongPress);
    }
}
