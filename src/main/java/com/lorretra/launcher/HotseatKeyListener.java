/*
 * Handles the left, right and up arrows only; every other key returns false, so the view's normal
 * key handling goes on.
 */
package com.lorretra.launcher;

import android.view.KeyEvent;
import android.view.View;

/**
 * Moves the focus from the hotseat to the next view in the direction of a pressed arrow key.
 */
public class HotseatKeyListener implements View.OnKeyListener {

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int direction;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = View.FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = View.FOCUS_RIGHT;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = View.FOCUS_UP;
                break;
            default:
                return false;
        }
        View next = v.focusSearch(direction);
        // The next view is looked up on every event, but focus moves and the key is consumed only
        // on ACTION_DOWN; the matching key-up is not consumed.
        return event.getAction() == KeyEvent.ACTION_DOWN && next != null && next.requestFocus(direction);
    }
}
