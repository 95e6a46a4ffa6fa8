/*
 * Offers static helpers that turn bitmaps into icon and wallpaper drawables. They add a corner
 * mark, crop, scale, overlay and downsample. The iconWidth, iconHeight and iconSize fields are
 * plain static state written by LauncherHolder's constructor. Until it runs they are 0, so
 * createIconDrawable would bound icons to an empty rectangle. Wallpaper access returns null on any
 * failure so that views can simply show nothing.
 */
package com.lorretra.launcher;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import app.launcher.CornerDrawableMapper;
import com.lorretra.launcher.search.XYSearch;

/**
 * Bitmap and drawable helpers for icons and wallpapers. The icon sizes are set once from the
 * launcher's dimensions (LauncherHolder.init).
 */
public final class LauncherUtils {

    public static int iconWidth;
    public static int iconHeight;
    public static int iconSize;

    private LauncherUtils() {
    }

    /** A copy of the icon with the corner mark drawn over its top-right corner, at half its width. */
    public static Bitmap addCorner(Bitmap icon, Bitmap corner) {
        // The mark is drawn on a mutable ARGB_8888 copy, so the icon passed in is not drawn on.
        Bitmap result = icon.copy(Bitmap.Config.ARGB_8888, true);
        int size = result.getWidth() / 2;
        // The mark is half the icon wide and keeps its own aspect ratio. On a 96px icon, a 40x20
        // mark covers x 48..96 and y 0..24. Math.max stops a zero-width mark from dividing by
        // zero.
        Rect dst = new Rect(result.getWidth() - size, 0, result.getWidth(), size * corner.getHeight() / Math.max(1, corner.getWidth()));
        // A null source rect draws the whole mark, scaled into dst; the filter flag smooths the
        // scaling.
        new Canvas(result).drawBitmap(corner, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** The icon as a drawable bounded to the launcher's icon size. */
    public static Drawable createIconDrawable(Bitmap icon, Context context) {
        Drawable drawable = new BitmapDrawable(context.getResources(), icon);
        // Bounds come from the shared icon size, not from the bitmap, so every icon draws at the
        // same size whatever its pixel size.
        drawable.setBounds(0, 0, iconWidth, iconHeight);
        return drawable;
    }

    /** The icon with the corner mark that markId stands for (none for an unknown id). */
    public static Drawable createIconDrawable(Bitmap icon, int markId) {
        Context context = LauncherApplication.getAppContext();
        // Zero means this id has no mark, and the plain icon is returned.
        int cornerId = CornerDrawableMapper.getCornerDrawable(markId);
        if (cornerId != 0) {
            Bitmap corner = BitmapFactory.decodeResource(context.getResources(), cornerId);
            // decodeResource gives null when it cannot decode the resource; the icon then stays
            // unmarked.
            if (corner != null) {
                icon = addCorner(icon, corner);
            }
        }
        return createIconDrawable(icon, context);
    }

    public static Drawable createDrawable(Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(LauncherApplication.getAppContext().getResources(), bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return drawable;
    }

    /**
     * The current wallpaper, or null when there is none or the wallpaper service can't be had.
     * Where the manager serves no drawable (Robolectric's), the wallpaper's file is read.
     */
    public static Drawable getWallpaperDrawable(Context context) {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(context);
            // When the manager gives no drawable, the system wallpaper's file is decoded instead.
            // try-with-resources closes the descriptor even if decoding fails.
            Drawable drawable = manager.getDrawable();
            if (drawable == null) {
                try (ParcelFileDescriptor file = manager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM)) {
                    Bitmap bitmap = file == null ? null : BitmapFactory.decodeFileDescriptor(file.getFileDescriptor());
                    drawable = bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
                }
            }
            return drawable;
        } catch (RuntimeException | IOException | LinkageError e) {
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned without copying, so drawing on the result
        // changes the drawable's image.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size (which report -1) are rendered at 1x1 instead of
        // making createBitmap fail. Note that setBounds below overwrites the drawable's bounds.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Crops a wallpaper wider or taller than the screen to its centre part of w x h. */
    public static Bitmap cropBitmap(Bitmap bitmap, int w, int h) {
        // Clamping keeps the crop inside the bitmap. A 1080x1920 bitmap cropped to 720x2000 gives
        // 720x1920, taken from x 180, y 0.
        int cw = Math.min(w, bitmap.getWidth());
        int ch = Math.min(h, bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cw) / 2, (bitmap.getHeight() - ch) / 2, cw, ch);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float ratio) {
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        // Filtering is on; a ratio of 0.5 halves both sides.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Centre-crops a landscape bitmap (bw x bh) to the portrait screen's proportions (sw x sh);
     * null when the bitmap is not wider than the screen's proportion.
     */
    public static Bitmap cropCenter(Bitmap bitmap, int sw, int sh, int bw, int bh) {
        // This is the width that matches the screen's proportion at the bitmap's height, computed
        // in long so the product cannot overflow. A 2000x1000 bitmap on a 1080x1920 screen gives
        // 1000*1080/1920 = 562.
        int w = (int) ((long) bh * sw / Math.max(1, sh));
        // When w reaches bw, the bitmap is no wider than the screen's shape, so there is nothing
        // to crop.
        if (w <= 0 || w >= bw) {
            return null;
        }
        // The crop keeps the full height and is centred: in the example, x = (2000 - 562) / 2 =
        // 719.
        return Bitmap.createBitmap(bitmap, (bw - w) / 2, 0, w, bh);
    }

    /** base with over drawn on top of it, both at base's size. */
    public static Bitmap overlayBitmap(Bitmap base, Bitmap over) {
        // over is stretched to cover base's full size, whatever its own size.
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(over, null, new Rect(0, 0, result.getWidth(), result.getHeight()),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        return XYSearch.roundBitmap(bitmap, radius);
    }

    /** The largest power of two that keeps the decoded image at least w x h. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int w, int h) {
        int sample = 1;
        // options must already hold outWidth and outHeight, for example from a bounds-only decode.
        // For a 4000x3000 image and a 1000x700 target, the sample doubles to 2 (2000x1500) and to
        // 4 (1000x750), but not to 8 (500 wide), so the result is 4.
        while (options.outWidth / (sample * 2) >= w && options.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        return sample;
    }
}
