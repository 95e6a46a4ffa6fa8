/*
 * Resizes a bitmap by nearest-neighbour sampling: each output pixel copies the source pixel at its
 * position divided by the ratio, with no blending. scaleBitmapTo turns target sizes into ratios
 * and delegates to scaleBitmap.
 */
package app.elrenia;

import android.graphics.Bitmap;
import android.util.Log;

public abstract class BitmapScaler {
    /**
     * Returns null for non-positive ratios; each output side is at least 1. Example: ratioX 0.5
     * gives stepX 2, so output column 3 reads source column 6, and a 101-wide source becomes 50
     * wide.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratioX, float ratioY) {
        if (ratioX <= 0 || ratioY <= 0)
            return null;
        float stepX = 1 / ratioX;
        float stepY = 1 / ratioY;
        int origWidth = origin.getWidth();
        int origHeight = origin.getHeight();
        int newWidth = Math.max(1, (int) (origWidth * ratioX));
        int newHeight = Math.max(1, (int) (origHeight * ratioY));


        int[] origPixels = new int[origWidth * origHeight];
        origin.getPixels(origPixels, 0, origWidth, 0, 0, origWidth, origHeight);
        int[] dstPixels = new int[newWidth * newHeight];

        for (int i = 0; i < newHeight; i++) {
            for (int j = 0; j < newWidth; j++) {
                int origX = (int) (j * stepX);
                int origY = (int) (i * stepY);
                dstPixels[i * newWidth + j] = origPixels[origY * origWidth + origX];
            }
        }
        // Debug output: the last source column sampled.
        System.out.println((int) ((newWidth - 1) * stepX));
        Log.d(">>>", "dstPixels:" + newWidth + " x " + newHeight);
        Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        newBitmap.setPixels(dstPixels, 0, newWidth, 0, 0, newWidth, newHeight);
        return newBitmap;
    }

    public static Bitmap scaleBitmapTo(Bitmap origin, int newWidth, int newHeight) {
        float ratioX = (float) newWidth / (float) origin.getWidth();
        float ratioY = (float) newHeight / (float) origin.getHeight();
        return scaleBitmap(origin, ratioX, ratioY);
    }
}
