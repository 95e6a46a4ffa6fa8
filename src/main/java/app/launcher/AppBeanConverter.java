/*
 * Copies app and ad records between the launcher's bean types field by field, and wraps AdMob
 * native ads as list items. Pop-up and today-choice app entries each become a new AppBean.AppInfo,
 * with numeric counts and sizes turned into strings, and toBaseAppBean then reduces an AppInfo to
 * the fields a BaseAppBean holds. The two native-ad methods read the headline and icon from the
 * NativeAd and keep the NativeAd object itself on the result.
 */
package app.launcher;

import com.google.android.gms.ads.nativead.NativeAd;
import com.lorretra.launcher.bean.AdPopBean;
import com.lorretra.launcher.bean.AdTodayChoiceBean;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.BaseAppBean;

import app.ads.AdItem;
import app.glide.ImageLoader;

public abstract class AppBeanConverter {
    
    /**
     * Builds a new AppInfo from a pop-up entry; markid is not copied, so it keeps AppInfo's
     * default, while type and linkUrl are carried over.
     */
    public static AppBean.AppInfo fromPopAd(AdPopBean.AppBean oldItem) {
        AppBean.AppInfo newItem = new AppBean.AppInfo();
        newItem.setId(oldItem.getId());
        newItem.setFrom(oldItem.getFrom());
        newItem.setName(oldItem.getName());
        newItem.setIconUrl(oldItem.getIconUrl());
        newItem.setDownloadUrl(oldItem.getDownloadUrl());
        newItem.setPackageName(oldItem.getPackageName());
        newItem.setVersionCode(oldItem.getVersionCode());
        newItem.setVersionName(oldItem.getVersionName());
        newItem.setBitLimit(oldItem.getBitLimit());
        // The count becomes text through String.valueOf, e.g. 1200 gives "1200".
        newItem.setDownloadTimes(String.valueOf(oldItem.getDownloadTimes()));
        newItem.setLinkUrl(oldItem.getLinkUrl());
        newItem.setType(oldItem.getType());
        return newItem;
    }
    
    /**
     * Copies the wider set a today-choice entry carries, including markid, screenshots, category
     * and channel, but not type or linkUrl.
     */
    public static AppBean.AppInfo fromTodayChoice(AdTodayChoiceBean.AppBean oldItem) {
        AppBean.AppInfo newItem = new AppBean.AppInfo();
        newItem.setId(oldItem.getId());
        newItem.setFrom(oldItem.getFrom());
        newItem.setName(oldItem.getName());
        newItem.setIconUrl(oldItem.getIconUrl());
        newItem.setDownloadUrl(oldItem.getDownloadUrl());
        newItem.setPackageName(oldItem.getPackageName());
        newItem.setVersionCode(oldItem.getVersionCode());
        newItem.setVersionName(oldItem.getVersionName());
        newItem.setMarkid(oldItem.getMarkid());
        newItem.setBitLimit(oldItem.getBitLimit());
        newItem.setApkSize(String.valueOf(oldItem.getApkSize()));
        newItem.setDisplayTime(String.valueOf(oldItem.getDisplayTime()));
        newItem.setScreenshotsUrl(oldItem.getScreenshotsUrl());
        newItem.setCategoryName(oldItem.getCategoryName());
        newItem.setChannel(oldItem.getChannel());
        newItem.setDownloadTimes(String.valueOf(oldItem.getDownloadTimes()));
        return newItem;
    }
    
    /**
     * Keeps ten identity, download and version fields and drops counts, sizes, screenshots,
     * channel and type.
     */
    public static BaseAppBean toBaseAppBean(AppBean.AppInfo oldItem) {
        BaseAppBean newItem = new BaseAppBean();
        newItem.setId(oldItem.getId());
        newItem.setFrom(oldItem.getFrom());
        newItem.setName(oldItem.getName());
        newItem.setIconUrl(oldItem.getIconUrl());
        newItem.setDownloadUrl(oldItem.getDownloadUrl());
        newItem.setPackageName(oldItem.getPackageName());
        newItem.setVersionCode(oldItem.getVersionCode());
        newItem.setVersionName(oldItem.getVersionName());
        newItem.setMarkid(oldItem.getMarkid());
        newItem.setBitLimit(oldItem.getBitLimit());
        return newItem;
    }
    
    // AdMob 原生广告转换
    public static AdItem fromNativeAd(NativeAd nativeAd) {
        AdItem adItem = new AdItem();
        adItem.setName(nativeAd.getHeadline());
        // getIcon() is dereferenced directly, so the ad must carry an icon or this throws.
        adItem.setIconBitmap(ImageLoader.toThumbnail(nativeAd.getIcon().getDrawable()));
        adItem.setChannel("admob");
        adItem.setFrom("admob");
        //packageName对Admob来说是唯一的
        adItem.setPackageName(System.currentTimeMillis()+"");
        adItem.setAdType(AppBean.AD_TYPE.AdMob);
        adItem.setObject(nativeAd);
        return adItem;
    }
    
    // AdMob 转换为 AdMobBean
    public static AdTodayChoiceBean.AdMobBean toAdMobBean(NativeAd nativeAd) {
        // Unlike fromNativeAd, the headline goes into tips and the icon goes through
        // drawableToBitmap rather than toThumbnail; the icon must again be non-null.
        AdTodayChoiceBean.AdMobBean adMobBean = new AdTodayChoiceBean.AdMobBean();
        adMobBean.setTips(nativeAd.getHeadline());
        adMobBean.setIconBitmap(ImageLoader.drawableToBitmap(nativeAd.getIcon().getDrawable()));
        adMobBean.setObject(nativeAd);
        return adMobBean;
    }
}
