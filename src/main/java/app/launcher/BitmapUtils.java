/*
 * Crops bitmaps around their centre, stretches them to exact sizes and writes them to disk as
 * JPEG, with each method able to recycle the input it was given. centerCrop cuts the largest
 * centred region that fits both source and target, then passes it to scaleTo when that region is
 * smaller than the requested size; saveJpeg stands apart from the other two.
 */
package app.launcher;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap处理工具类
 * 提供Bitmap裁剪、缩放和保存等功能
 */
public abstract class BitmapUtils {
    
    /**
     * 按照目标尺寸裁剪图片（居中裁剪）
     */
    public static Bitmap centerCrop(Bitmap source, int targetW, int targetH, boolean recycleSrcIfNewCreated) {
        // Null, non-positive targets or an empty source all give null, so callers must check the
        // result before use.
        if (source == null) return null;
        if (targetW <= 0 || targetH <= 0) return null;

        int srcW = source.getWidth();
        int srcH = source.getHeight();
        if (srcW <= 0 || srcH <= 0) return null;

        // 保留最终输出尺寸
        int destW = targetW;
        int destH = targetH;

        // 修正目标宽高，防止超出原图尺寸
        if (targetW > srcW) targetW = srcW;
        if (targetH > srcH) targetH = srcH;

        // 计算裁剪起点
        int left = (srcW - targetW) / 2;
        int top = (srcH - targetH) / 2;

        // 防止越界（万一裁剪区域超出）
        left = Math.max(0, left);
        top = Math.max(0, top);
        if (left + targetW > srcW) targetW = srcW - left;
        if (top + targetH > srcH) targetH = srcH - top;

        // 确保最终尺寸 > 0
        if (targetW <= 0 || targetH <= 0) return null;

        Bitmap cropped = Bitmap.createBitmap(source, left, top, targetW, targetH, null, true);

        // 如果需要，最终缩放到精确目标尺寸
        if (cropped.getWidth() != destW || cropped.getHeight() != destH) {
            Bitmap scaled = scaleTo(cropped, destW, destH);
            // Frees the intermediate crop only when scaling produced a new bitmap and the crop is not the source.
            if (scaled != cropped && cropped != source && !cropped.isRecycled()) {
                cropped.recycle();
            }
            cropped = scaled;
        }

        // Skips the source when the result is that same bitmap, since createBitmap can return the
        // source itself when the crop covers all of it and no scaling follows.
        if (recycleSrcIfNewCreated  && !source.equals(cropped)&& !source.isRecycled()) {
            source.recycle();
        }

        return cropped;
    }

    /**
     * 将Bitmap缩放到指定尺寸
     */
    public static Bitmap scaleTo(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Equal sizes return the input unchanged; otherwise each axis scales on its own, e.g.
        // 100x80 to 200x200 uses factors 2.0 and 2.5, and the input is left for the caller to
        // recycle.
        if (targetWidth != width || targetHeight != height) {
            float scaleWidth = ((float) targetWidth) / width;
            float scaleHeight = ((float) targetHeight) / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return bitmap;
    }
    
    /**
     * 将Bitmap保存为JPEG文件
     */
    public static boolean saveJpeg(String dir, Bitmap bm, String jpegName, int quality, boolean recycleBm) {
        if (bm == null) return false;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File jpegFile = new File(dir + jpegName);

        OutputStream fos = null;
        boolean saveOk = false;
        
        try {
            fos = new FileOutputStream(jpegFile);
            // saveOk reports only that no exception was thrown, and the recycle in finally runs
            // whether or not the write worked.
            bm.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            saveOk = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            if (recycleBm && !bm.isRecycled()) {
                bm.recycle();
            }
        }
        return saveOk;
    }

}
