/*
 * Holds one pop-up ad's data. Text fields cover names, an id, package, source, button coordinates
 * and URLs, an icon URL, a checksum and a time, and bitmap fields hold the decoded background and
 * button-state images. It is a plain holder with no checks; most fields have a setter and a
 * getter. iconSecondary has only a setter, and md5 and time are reachable only through toString.
 */
package app.ads;

import android.graphics.Bitmap;

/**
 * 广告实体类
 * **/
public class AdInfo2 {
    private String adName;
    private String url;
    private String aid;
    private String pkg;
    private String from;
    private String name;
    /**
     * Coordinates are kept as text. AdDialog parses them with Integer.parseInt and uses 0 when
     * parsing fails or the value is null.
     */
    private String btn1X;
    private String btn1Y;
    private String btn1Url;
    private String btn2X;
    private String btn2Y;
    private String btn2Url;
    private String iconUrl;
    /**
     * md5 and time have setters but no getters, and appear only in toString.
     */
    private String md5;
    private String time;
    private Bitmap mainBitmap;
    /**
     * AdDialog uses iconNormal, iconHover and iconPress as button 1's normal, hover and pressed
     * images.
     */
    private Bitmap iconNormal;
    /**
     * Set from outside but never read in this class, since it has no getter.
     */
    private Bitmap iconSecondary;
    private Bitmap iconHover;
    private Bitmap iconPress;
    /**
     * AdDialog uses iconHoverAlt, iconPressAlt and iconPressBig as button 2's normal, hover and
     * pressed images, in that order. A non-null iconHoverAlt makes AdDialog show button 2 instead
     * of button 1.
     */
    private Bitmap iconHoverAlt;
    private Bitmap iconPressAlt;
    private Bitmap iconPressBig;
    //-----------------set------------------
    public void setBtn2X(String btn2x) {
        btn2X = btn2x;
    }

    public void setBtn2Y(String btn2y) {
        btn2Y = btn2y;
    }

    public void setBtn2Url(String btn2url) {
        btn2Url = btn2url;
    }

    public void setIconNormal(Bitmap iconNormal) {
        this.iconNormal = iconNormal;
    }

    public void setIconSecondary(Bitmap iconSecondary) {
        this.iconSecondary = iconSecondary;
    }

    public void setIconHover(Bitmap iconHover) {
        this.iconHover = iconHover;
    }

    public void setIconPress(Bitmap iconPress) {
        this.iconPress = iconPress;
    }

    public void setIconHoverAlt(Bitmap iconHoverAlt) {
        this.iconHoverAlt = iconHoverAlt;
    }

    public void setIconPressAlt(Bitmap iconPressAlt) {
        this.iconPressAlt = iconPressAlt;
    }

    public void setIconPressBig(Bitmap iconPressBig) {
        this.iconPressBig = iconPressBig;
    }
    //----------------set------------------
    public void setFrom(String from) {
        this.from = from;
    }

    public void setIconUrl(String iconurl) {
        iconUrl = iconurl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getMainBitmap() {
        return mainBitmap;
    }

    public String getAdName() {
        return adName;
    }

    public String getAid() {
        return aid;
    }

    public String getBtn1X() {
        return btn1X;
    }

    public String getBtn1Y() {
        return btn1Y;
    }

    public String getBtn1Url() {
        return btn1Url;
    }

    public String getBtn2X() {
        return btn2X;
    }

    public String getBtn2Y() {
        return btn2Y;
    }

    public String getBtn2Url() {
        return btn2Url;
    }

    public Bitmap getIconNormal() {
        return iconNormal;
    }

    public Bitmap getIconHover() {
        return iconHover;
    }

    public Bitmap getIconPress() {
        return iconPress;
    }

    public Bitmap getIconHoverAlt() {
        return iconHoverAlt;
    }

    public Bitmap getIconPressAlt() {
        return iconPressAlt;
    }

    public Bitmap getIconPressBig() {
        return iconPressBig;
    }

    public String getFrom() {
        return from;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getPkg() {
        return pkg;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // The label reads LauncherCreateAd rather than the class name. Only the text fields
        // appear; bitmaps are left out.
        return "LauncherCreateAd{" +
                "adname='" + adName + '\'' +
                ", url='" + url + '\'' +
                ", aid='" + aid + '\'' +
                ", pkg='" + pkg + '\'' +
                ", from='" + from + '\'' +
                ", name='" + name + '\'' +
                ", btn1X='" + btn1X + '\'' +
                ", btn1Y='" + btn1Y + '\'' +
                ", btn1url='" + btn1Url + '\'' +
                ", btn2X='" + btn2X + '\'' +
                ", btn2Y='" + btn2Y + '\'' +
                ", btn2url='" + btn2Url + '\'' +
                ", iconurl='" + iconUrl + '\'' +
                ", md5='" + md5 + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    //----------------set------------------
    public void setMainBitmap(Bitmap mainBitmap) {
        this.mainBitmap = mainBitmap;
    }

    public void setAdName(String adname) {
        adName = adname;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setBtn1X(String btn1x) {
        btn1X = btn1x;
    }

    public void setBtn1Y(String btn1y) {
        btn1Y = btn1y;
    }

    public void setBtn1Url(String btn1url) {
        btn1Url = btn1url;
    }
}
