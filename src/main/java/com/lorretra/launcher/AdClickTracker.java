/*
 * Each instance has its own map, so a count lasts only as long as the tracker that recorded it.
 */
package com.lorretra.launcher;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the clicks on the today's-choice card's button in this run, by app name.
 */
public class AdClickTracker {

    private final Map<String, Integer> clicks = new HashMap<>();

    public void onAdClicked(String name) {
        // merge adds 1 to an existing count or starts a new one at 1: the first click on a name
        // gives 1, the second gives 2.
        clicks.merge(name, 1, Integer::sum);
        Log.i("AdClickTracker", name + " clicked " + clicks.get(name) + " times");
    }
}
