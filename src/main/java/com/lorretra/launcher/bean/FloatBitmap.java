/*
 * Mutable holder pairing an Android Bitmap with an int ratio, accessed through plain getters and
 * setters, with toString printing both fields.
 */
package com.lorretra.launcher.bean;

import android.graphics.Bitmap;

public class FloatBitmap {
    /**
     * Starts at 0 and the bitmap at null until the setters run, and neither setter checks its
     * value.
     */
    private int ratio;
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getRatio() {
        return ratio;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    @Override
    public String toString() {
        return "FloatBitmap{" +
                "bitmap=" + bitmap +
                ", ratio=" + ratio +
                '}';
    }
}
