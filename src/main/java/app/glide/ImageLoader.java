/*
 * Static helpers that start Glide loads into an ImageView and render drawables into bitmaps. The
 * three loaders differ in caching, priority, placeholder and guards. Each throws
 * IllegalArgumentException for a null ImageView, but loadGif does so only once the url passes its
 * gif test. drawableToBitmap renders at the drawable's own size, while toThumbnail renders or
 * scales to the launcher's square icon size.
 */
package app.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorretra.launcher.LauncherUtils;

public abstract class ImageLoader {
    public static void loadImage(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // Bypasses the memory cache and loads at low priority, caching everything on disk.
        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).priority(Priority.LOW).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int placeholderResId) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // Glide rejects loads for a destroyed Activity, so this returns without loading; loadImage
        // has no such guard.
        if ((context instanceof Activity) && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().priority(Priority.LOW).placeholder(placeholderResId).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadGif(Context context, ImageView imageView, String url) {
        // The test is case-sensitive: a null url, or one ending in ".GIF", does nothing, and a
        // null ImageView then goes unreported.
        if (url != null && url.endsWith(".gif")) {
            if (imageView == null) {
                throw new IllegalArgumentException("argument error");
            }
            // Memory cache skipped; no disk cache either, unlike the other loaders.
            Glide.with(context).load(url).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmapCreateBitmap;
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's bitmap is returned as it is, with no drawing and no new bitmap.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof NinePatchDrawable) {
            // Opaque drawables use RGB_565 and the rest keep alpha with ARGB_8888.
            Bitmap result = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(result);
            // Bounds must be set before draw, since a drawable paints only within its bounds; the
            // intrinsic sizes must be positive, because createBitmap rejects zero or negative
            // sizes.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return result;
        }
        // Only AdaptiveIconDrawable is rendered past this point; any other drawable type, such as
        // a ColorDrawable, gets null.
        if (!(drawable instanceof AdaptiveIconDrawable) || (bitmapCreateBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565)) == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmapCreateBitmap;
    }

    public static Bitmap toThumbnail(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int i = LauncherUtils.iconSize;
        if (drawable instanceof BitmapDrawable) {
            // Scaled straight to iconSize by iconSize with filtering. With iconSize 96, a 200 by
            // 100 bitmap is stretched to 96 by 96, and unlike the drawn path its corners are not
            // rounded.
            return Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), i, i, true);
        }
        // Failures while creating or drawing are printed and turn into null, the same result a
        // null drawable gets.
        try {
            Bitmap bitmapCreateBitmap = Bitmap.createBitmap(i, i, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmapCreateBitmap);
            drawable.setBounds(0, 0, i, i);
            drawable.draw(canvas);
            return LauncherUtils.roundCorners(bitmapCreateBitmap, 12);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
