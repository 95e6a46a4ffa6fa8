/*
 * A lazily created singleton holding three paints: two with outer blur mask filters whose radii
 * scale with screen density, and one for drawing. applyOutline takes the bitmap's alpha, blurs it
 * into a wide and a thin halo, clears the canvas and paints the two halos in their colours, so the
 * original pixels are gone afterwards.
 */
package com.lorretra.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;

/**
 * Draws the glowing outline that a pressed or focused icon shows behind it.
 */
public class IconManager {

    private static IconManager instance;

    /** Room on each side of the outlined image, in total over both sides. */
    public final int extraPadding;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private IconManager(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // E.g. at density 2.0 this is 16 px, and the blur radii below are 6 and 2 px.
        extraPadding = (int) (8 * density);
        outerPaint.setMaskFilter(new BlurMaskFilter(3 * density, BlurMaskFilter.Blur.OUTER));
        innerPaint.setMaskFilter(new BlurMaskFilter(density, BlurMaskFilter.Blur.OUTER));
    }

    public static synchronized IconManager getInstance(Context context) {
        if (instance == null) {
            // Built from the first caller's application context, so that context's density fixes
            // the sizes; contexts passed later are ignored.
            instance = new IconManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Replaces the image in bitmap (drawn through canvas) with its outline: a wide glow in
     * shadowColor and a thin line in outlineColor around its opaque pixels.
     */
    public void applyOutline(Bitmap bitmap, Canvas canvas, int outlineColor, int shadowColor) {
        Bitmap mask = bitmap.extractAlpha();
        int[] outerOffset = new int[2];
        // With a paint, extractAlpha applies its mask filter, and the offset, usually negative,
        // places the grown halo back over the source.
        Bitmap outer = mask.extractAlpha(outerPaint, outerOffset);
        int[] innerOffset = new int[2];
        Bitmap inner = mask.extractAlpha(innerPaint, innerOffset);
        // Clearing erases the image, which is why the mask was taken first; the canvas must be the
        // one that draws into bitmap.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        drawPaint.setColor(shadowColor);
        canvas.drawBitmap(outer, outerOffset[0], outerOffset[1], drawPaint);
        drawPaint.setColor(outlineColor);
        canvas.drawBitmap(inner, innerOffset[0], innerOffset[1], drawPaint);
        mask.recycle();
        outer.recycle();
        inner.recycle();
    }
}
