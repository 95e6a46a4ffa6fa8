/*
 * Converts between dp and pixels and reads screen size from a context's display metrics.
 */
package app.launcher;

import android.content.Context;
import android.util.DisplayMetrics;

public abstract class DisplayUtils {
    
    /**
     * -1 marks a value not yet read; getScreenHeight and getScreenWidth refresh all three on each
     * call.
     */
    private static int screenWidth = -1;
    private static int screenHeight = -1;
    private static float density = -1f;
    
    public static int dpToPx(float dp, Context ctx) {
        // Density is read once from the first context and then reused; adding 0.5 rounds, e.g. 10
        // dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
        if (density == -1f) {
            refreshMetrics(ctx);
        }
        return (int) (dp * density + 0.5);
    }
    
    private static void refreshMetrics(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        density = dm.density;
    }
    
    public static int getScreenHeight(Context ctx) {
        refreshMetrics(ctx);
        return screenHeight;
    }
    
    public static int getScreenWidth(Context ctx) {
        refreshMetrics(ctx);
        return screenWidth;
    }
    
    //convert px to dp
    public static int pxToDp(Context context, float pxValue) {
        // Reads density fresh on each call and rounds, e.g. 100 px at density 3 gives 33.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (pxValue / dm.density + 0.5f);
    }
}
