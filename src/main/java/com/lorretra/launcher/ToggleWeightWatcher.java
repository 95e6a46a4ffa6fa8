/*
 * Declares an Activity subclass with no members, so it only inherits Activity's behavior.
 */
package com.lorretra.launcher;

import android.app.Activity;

public class ToggleWeightWatcher extends Activity {
}
