/*
 * Static helpers over SharedPreferences and Glide's disk cache. Two timestamps live in the
 * ad_stats file, and the remaining-show counts live in one preferences file per group, keyed by
 * URL. Every read falls back to a default when nothing was saved.
 */
package app.stats;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.lorretra.launcher.LauncherApplication;

/**
 * The ads' stored state: when the SDK ads were last started (in the preferences), whether an
 * ad image is already in Glide's disk cache, that is, was shown before, and the shows an entry
 * has left, per group and URL.
 */
public abstract class AdStatsStore {

    private static final String PREFS = "ad_stats";

    public static long getLastInitTime(Context context) {
        // 0 until saveLastInitTime has run once.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("last_init_time", 0);
    }

    public static void saveLastInitTime(Context context) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value from memory.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong("last_init_time", System.currentTimeMillis()).apply();
    }

    /** When the floating ball's promo overlay was last shown (FloatingBallManager.showPromo). */
    public static long getLastShowTime(Context context) {
        // 0 until saveShowTime has run once.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("last_show_time", 0);
    }

    public static void saveShowTime(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong("last_show_time", System.currentTimeMillis()).apply();
    }

    /** Off the main thread only: it waits for Glide's disk-cache lookup. */
    public static boolean isCached(String imageUrl) {
        try {
            // onlyRetrieveFromCache makes Glide fail instead of downloading when the image isn't
            // on disk. get blocks until Glide answers, and a failure lands in the catch, which
            // returns false.
            return Glide.with(LauncherApplication.getAppContext()).asFile().load(imageUrl)
                    .onlyRetrieveFromCache(true).submit().get() != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static int getRemainingShows(Context context, String group, String url, int defaultLimit) {
        // The group names the preferences file and the URL is the key. A URL never saved gives
        // defaultLimit, so a new URL starts with the full limit.
        return context.getSharedPreferences(group, Context.MODE_PRIVATE).getInt(url, defaultLimit);
    }

    public static void saveRemainingShows(Context context, String group, String url, int remaining) {
        // Stores the count exactly as given; nothing here keeps it from going below 0.
        context.getSharedPreferences(group, Context.MODE_PRIVATE).edit().putInt(url, remaining).apply();
    }
}
