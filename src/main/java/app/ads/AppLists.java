package app.ads;

import com.lorretra.launcher.bean.AdLocationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Static lists shared by the list managers. They are untyped, and the code casts their elements to
 * AdItem or the bean types on read.
 */
public abstract class AppLists {

    public static AdLocationBean adLocation;

    public static List blackList = new ArrayList();

    public static List whiteList = new ArrayList();

    public static List reservedItems2 = new ArrayList();

    public static List reservedItems3 = new ArrayList();

    public static List appItems = new ArrayList();
    public static List reservedItems = new ArrayList();
    public static List apkItems = new ArrayList();
}
