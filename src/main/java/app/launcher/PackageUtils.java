/*
 * Helpers around installed packages: checking a per-variant bit in a permission flag, looking up
 * launcher entries, the version name and install state, starting a package's launch activity, and
 * uninstalling through a root shell. launchApp reports a missing launch activity by a toast and an
 * event on the default EventBus, and uninstallPackage relies on ShellUtils for both the root check
 * and the command.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import com.lorretra.download.event.DownloadMessageEvent;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.LauncherAppInfo;
import com.lorretra.launcher.LauncherQuery;
import com.lorretra.launcher.R;
import com.lorretra.launcher.IconCache;
import com.lorretra.launcher.bean.AppBean;
import com.safedk.android.utils.Logger;
import config.AppConfig;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 包管理工具类
 * 提供应用包管理相关的辅助方法
 */
public abstract class PackageUtils {
    
    /**
     * 检查权限标志是否有效
     */
    public static boolean hasPermissionFlag(int flag) {
        // A zero flag passes for every variant. Otherwise the variant picks one bit: 44 uses 1, 51
        // uses 2, 71 uses 4, 96 uses 16, 120 uses 32 and any other uses 8. For variant 96, flag 24
        // passes (24 & 16 = 16), while for variant 51 it fails (24 & 2 = 0).
        if (flag == 0) {
            return true;
        }
        int flagToCheck = 1;
        int variantId = AppConfig.getVariantId();
        if (variantId != 44) {
            if (variantId != 51) {
                if (variantId != 71) {
                    flagToCheck = 8;
                    if (variantId != 96) {
                        if (variantId == 120) {
                            flagToCheck = 32;
                        }
                    } else {
                        flagToCheck = 16;
                    }
                } else {
                    flagToCheck = 4;
                }
            } else {
                flagToCheck = 2;
            }
        }
        return (flag & flagToCheck) != 0;
    }

    /**
     * 解析启动器应用信息
     */
    public static LauncherAppInfo resolveLauncherInfo(Context context, String packageName, IconCache iconCache) {
        LauncherAppInfo appInfo = null;
        List<ResolveInfo> apps = LauncherQuery.queryLaunchers(context, packageName);
        // Each match overwrites appInfo, so the last resolved entry is returned, or null when none
        // is found.
        if (apps.size() > 0) {
            for (ResolveInfo ri : apps) {
                appInfo = new LauncherAppInfo(context.getPackageManager(), ri, iconCache, null);
            }
        }
        return appInfo;
    }
    
    /**
     * 获取应用版本名称
     */
    public static String getAppVersionName() {
        String versionName = "";
        try {
            PackageManager packageManager = LauncherApplication.getInstance().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    LauncherApplication.getInstance().getPackageName(), 0);
            // An empty string is returned when the package lookup fails.
            versionName = packageInfo.versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 从应用信息获取包名或来源
     */
    public static String getPackageOrSource(AppBean.AppInfo info) {
        if (info == null) {
            return "";
        }
        return pickSourceName(info.getPackageName(), info.getFrom());
    }

    /**
     * 选择来源名称
     */
    public static String pickSourceName(String packageName, String from) {
        // Only the one fixed ad-url package name is swapped for the from value; any other name,
        // including null, is returned as it is.
        if (isAdUrlPackage(packageName)) {
            return from;
        }
        return packageName;
    }

    /**
     * 检查是否是AD URL包
     */
    public static boolean isAdUrlPackage(String packageName) {
        return "com.lorretra.adurl".equals(packageName);
    }

    /**
     * 检查包是否已安装
     */
    public static boolean isPackageInstalled(String packageName) {
        PackageManager manager = LauncherApplication.getInstance().getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which maps to false.
            if (manager.getPackageInfo(packageName, 0) != null) {
                return true;
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    /**
     * 启动应用
     */
    public static void launchApp(Context context, String packageName) {
        if (packageName == null) return;
        
        PackageManager packageManager = context.getPackageManager();
        Intent intent;
        intent = packageManager.getLaunchIntentForPackage(packageName);
        
        if (intent != null) {
            // NEW_TASK is needed because the context may be the application rather than an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(context, intent);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.open_error_title), Toast.LENGTH_SHORT).show();
            DownloadMessageEvent event = new DownloadMessageEvent();
            event.setType(1);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 卸载包
     */
    public static void uninstallPackage(String packageName) {
        // isRootAvailable already runs su once, so an uninstall opens two root shells; without
        // root, or with a name outside the pattern, nothing happens and no error is reported.
        if (ShellUtils.isRootAvailable()) {
            // 只把普通包名交给root shell
            if (packageName != null && packageName.matches("[A-Za-z0-9_.]+")) {
                ShellUtils.runCommand("pm uninstall " + packageName, true);
            }
        }
    }
    
    /**
     * 安全地启动Activity
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (null == intent) return;
        context.startActivity(intent);
    }
}
