package util;

import android.content.Context;

/**
 * Counts kept in the preferences: the shows an entry has left, per group and URL.
 */
public abstract class AdStatsStore {

    public static int getRemainingShows(Context context, String group, String url, int defaultLimit) {
        return context.getSharedPreferences(group, Context.MODE_PRIVATE).getInt(url, defaultLimit);
    }

    public static void saveRemainingShows(Context context, String group, String url, int remaining) {
        context.getSharedPreferences(group, Context.MODE_PRIVATE).edit().putInt(url, remaining).apply();
    }
}
