/*
 * Single-method callback that the search popup implements to take forwarded key presses.
 */
package com.lorretra.launcher.search;

import android.view.KeyEvent;

/**
 * Takes the keys the Launcher forwards while the search popup is open; true when the key is used.
 */
public interface KeySearchListener {
    boolean onKeySearchDown(int keyCode, KeyEvent event);
}
