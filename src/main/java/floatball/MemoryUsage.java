/*
 * Reads system memory figures through ActivityManager to compute the used fraction that the ball
 * displays, and reads the timezone system property by reflection.
 */
package floatball;

import android.app.ActivityManager;
import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 与内存占用情况相关的方法为getMemoryUsage(Context context)，
 * 返回当前已用空间占总共空间的比例。
 */
public abstract class MemoryUsage {

    public static List appList = Collections.synchronizedList(new ArrayList());
    public static List whiteList = Collections.synchronizedList(new ArrayList());

    static ActivityManager.MemoryInfo memInfo;
    public static String timeZone = "";
    public static int usageLevel = 0;

    private static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Reuses one static MemoryInfo for the total, while getAvailableMemory fills a fresh one
        // each call.
        if (memInfo == null) {
            memInfo = new ActivityManager.MemoryInfo();
        }
        am.getMemoryInfo(memInfo);
        long mTotal = memInfo.totalMem;
        return mTotal;
    }

    private static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    public static String getTimeZone() {
        String timezone = "";
        try {
            // Calls the hidden SystemProperties.get with an empty default; on any reflection
            // failure the empty string is returned.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get",
                    String.class, String.class);
            timezone = (String) (get.invoke(c, "persist.sys.timezone",
                    ""));

            return timezone;
        } catch (Exception e) {

            e.printStackTrace();
        }
        return timezone;
    }

    public static float getMemoryUsage(Context context) {
        // Both figures are converted to KB before dividing. For example, a total of 4,000,000 KB
        // with 1,000,000 KB available gives 3,000,000 used and 0.75.
        long totalSpace = getTotalMemory(context) / 1024;
        long usedSpace = totalSpace - getAvailableMemory(context) / 1024;
        float result = (float) usedSpace / (float) totalSpace;
        return result;
    }
}
