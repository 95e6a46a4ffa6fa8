/*
 * Holds the data for one ad or app entry as mutable fields, filled through setters and read back
 * through getters with no checks on the way in. ApkListManager and AppListManager each build one
 * per fetched app on a worker thread. They set the name, URLs, package, display time, source,
 * channel, id and a loaded bitmap, then move the item into the shared AppLists lists. There it is
 * filtered, deduplicated and reordered, and the same instance can sit in more than one list.
 */
package app.ads;

import android.graphics.Bitmap;

import com.lorretra.launcher.bean.AppBean;

/**
 * Plain holder for one ad entry. The defaults are id "-1", rate -1, adType Lorretra and bitLimit
 * 0, and they stay unless a setter changes them. Fields with no accessor appear only in toString.
 */
public class AdItem {
    /**
     * Both builders set this to the same fixed channel string for every item they create.
     */
    private String channel;
    private String id = "-1";
    /**
     * Both removeDuplicates methods compare this with equals and contains, so a null name there
     * throws, and an empty name matches every other name.
     */
    private String name;
    private String iconUrl;
    private String downloadUrl;
    /**
     * removeDuplicates calls equals on this, so a null package there throws. Equal packages count
     * as duplicates only when PackageUtils.isAdUrlPackage is false for both.
     */
    private String packageName;
    /**
     * The display time is stored as text, such as "3", and is derived from
     * AdLauncherManager.listAdDisplayTime by the builders.
     */
    private String displayTime;
    private String from;
    private String category;
    private boolean isDownload;
    /**
     * ApkListManager loads this at 600 by 314 and later drops items left null. AppListManager
     * stages an item only once its rounded icon has loaded.
     */
    private Bitmap iconBitmap;
    private double rating;
    private String description;
    private String versionName;
    private String versionCode;
    /**
     * Has a setter but no getter, so a value set here is visible only through toString.
     */
    private int rate = -1;
    private String screenShot;
    private String video;
    private String downloadTimes;
    private String imageFile;
    private String apkSize;
    /**
     * Any caller-supplied value; toString prints it through its own toString.
     */
    private Object object;
    private String largeIconUrl = null;
    private Bitmap btnNormalBmp = null;
    private Bitmap btnHoverBmp = null;
    private Bitmap btnPressBmp = null;
    private String linkUrl = null;
    /**
     * Write-only like rate: setAdType changes it, but only toString reads it.
     */
    private AppBean.AD_TYPE adType = AppBean.AD_TYPE.Lorretra;
    private String tips;
    private int bitLimit = 0;

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setScreenShot(String screenShot) {
        this.screenShot = screenShot;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getApkSize() {
        return apkSize;
    }

    public String getChannel() {
        return channel;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getDownloadTimes() {
        return downloadTimes;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFrom() {
        return from;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Object getObject() {
        return object;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getScreenShot() {
        return screenShot;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVideo() {
        return video;
    }

    public void setAdType(AppBean.AD_TYPE adType) {
        this.adType = adType;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Puts every field on one line and quotes only the string fields, so a null string prints as
     * 'null' inside quotes. Numbers, the boolean, the bitmaps, object and adType print bare.
     */
    @Override
    public String toString() {
        return "AD{" +
                "channel='" + channel + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", packageName='" + packageName + '\'' +
                ", displayTime='" + displayTime + '\'' +
                ", from='" + from + '\'' +
                ", category='" + category + '\'' +
                ", isDownload=" + isDownload +
                ", iconBitmap=" + iconBitmap +
                ", rating=" + rating +
                ", description='" + description + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", rate=" + rate +
                ", screenShot='" + screenShot + '\'' +
                ", video='" + video + '\'' +
                ", downloadTimes='" + downloadTimes + '\'' +
                ", imageFile='" + imageFile + '\'' +
                ", apkSize='" + apkSize + '\'' +
                ", object=" + object +
                ", largeIconUrl='" + largeIconUrl + '\'' +
                ", btnNormalBmp=" + btnNormalBmp +
                ", btnHoverBmp=" + btnHoverBmp +
                ", btnPressBmp=" + btnPressBmp +
                ", linkUrl='" + linkUrl + '\'' +
                ", adType=" + adType +
                ", tips='" + tips + '\'' +
                ", bitLimit=" + bitLimit +
                '}';
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setDownloadTimes(String downloadTimes) {
        this.downloadTimes = downloadTimes;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }
}
