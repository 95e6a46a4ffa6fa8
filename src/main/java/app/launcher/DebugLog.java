/*
 * Gates debug prints to standard output and error entries in the Android log behind one shared
 * static switch, which stays off until a caller sets debugEnabled.
 */
package app.launcher;

import android.util.Log;

/**
 * 调试日志工具类
 * 用于输出调试信息和错误日志
 */
public abstract class DebugLog {
    // 控制调试输出开关
    public static boolean debugEnabled = false;
    
    /**
     * 打印调试信息
     */
    public static void printDebug(String message) {
        if (!debugEnabled) return;
        System.out.println("launcher: " + message);
    }
    
    /**
     * 打印错误日志
     */
    public static void logError(String message) {
        if (!debugEnabled) return;
        Log.e("launcher: ", message);
    }
}
