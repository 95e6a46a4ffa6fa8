/*
 * Blurs bitmaps two ways: a static method that runs the RenderScript blur intrinsic into a new
 * bitmap, and fastBlur, a stack blur run on a shared instance. fastBlur makes a horizontal pass
 * into separate red, green and blue arrays, then a vertical pass over those arrays back into the
 * pixel buffer, each with triangular weights. A circular stack of the window's pixels lets each
 * step add one pixel and drop one instead of re-summing the window. getInstance is the only way to
 * reach the instance and sets its radius first.
 */
package app.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class StackBlur {
    /**
     * The one shared instance; its radius, window size and kernel are mutable fields, so every
     * caller of getInstance works on the same state.
     */
    private final static StackBlur INSTANCE = new StackBlur();
    /**
     * The start values 15, 45 and 46 entries are replaced with 25, 75 and 76 entries by
     * getInstance before the instance can be reached.
     */
    private int radius = 15;
    private int doubleRadius = radius * 3;
    private double[] kernel = new double[radius * 3 + 1];

    private StackBlur() {

    }

    /**
     * use google render script
     */
    public static Bitmap blurWithRenderScript(Bitmap bitmap, int radiusValue, Context context) {
        // The output matches the input size in ARGB_8888, whatever the input config.
        Bitmap outBitmap = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output = Allocation.createFromBitmap(rs, outBitmap);

        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // ScriptIntrinsicBlur accepts a radius above 0 and at most 25; other values throw.
        script.setRadius(radiusValue);

        script.setInput(input);
        script.forEach(output);

        output.copyTo(outBitmap);
        // The input is recycled, so callers must use only the returned bitmap afterwards.
        bitmap.recycle();
        rs.destroy();
        return outBitmap;
    }
    
    public static StackBlur getInstance() {
        // The radius is reset to 25 on every call, recomputing the kernel each time.
        INSTANCE.setRadius(25);
        return INSTANCE;
    }

    private void computeKernel() {
        double sum = 0;

        for (int i = 0; i < kernel.length; i++) {
            // Gaussian weight at distance i, with 0.39894 as 1 over the square root of 2π, scaled
            // by 1/radius.
            kernel[i] = 0.39894 * Math.exp(-1.0 * i * i / (2.0 * radius * radius)) / radius;
            // Only one side is stored, so every entry but the centre counts twice; dividing by
            // this total makes the two-sided weights sum to 1.
            sum += i > 0 ? 2.0 * kernel[i] : kernel[i];
        }

        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
    }

    private void setRadius(int radius) {
        this.radius = radius;
        this.doubleRadius = radius * 3;
        this.kernel = new double[radius * 3 + 1];
        computeKernel();
    }

    /**
     * Blurs src in place and returns the same bitmap, so src must be mutable or setPixels throws;
     * alpha is kept per pixel and only RGB is blurred.
     */
    public Bitmap fastBlur(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        int radiusInX = doubleRadius;
        int radiusInY = doubleRadius;
        int[] sourcePixels = new int[width * height];

        // get argb for bitmap
        src.getPixels(sourcePixels, 0, width, 0, 0, width, height);

        int widthMinus1 = width - 1;
        int heightMinus1 = height - 1;
        int divide = radiusInX + radiusInX + 1;
        int[] red = new int[sourcePixels.length];
        int[] green = new int[sourcePixels.length];
        int[] blue = new int[sourcePixels.length];

        int[] temp = new int[Math.max(width,height)];
        // Triangular weights r+1 down to 1 on each side sum to (r+1)²; with r 75, divide is 151
        // and divsum is 76² = 5776.
        int divsum = (divide + 1) >> 1;
        divsum *= divsum;
        // dv[s] = s / divsum turns a weighted sum into an average by lookup; for r 75 it holds 256
        // × 5776 = 1,478,656 entries.
        int[] dv = new int[256 * divsum];
        for (int i = 0; i < 256 * divsum; i++) {
            dv[i] = (i / divsum);
        }

        int[][] stack = new int[divide][3];
        int stackPointer;
        int stackStart;
        int[] pixelRGB;
        int temRSum, redSum, greenSum, blueSum;
        int inRedSum, inGreenSum, inBlueSum;
        int outRedSum, outGreenSum, outBlueSum;
        int sourceCursor = 0;
        int yi = 0;
        int stackSize2 = radiusInX + 1;

        for (int y0 = 0; y0 < height; y0++) {
            redSum = greenSum = blueSum = inRedSum = inGreenSum = inBlueSum = outRedSum = outGreenSum = outBlueSum = 0;

            for (int k = -radiusInX; k <= radiusInX; k++) {
                // Offsets left of the row clamp to its first pixel and right of it to its last, so
                // edge pixels repeat outward.
                stackStart = yi + Math.min(widthMinus1, Math.max(k, 0));
                pixelRGB = stack[k + radiusInX];

                pixelRGB[0] = (sourcePixels[stackStart] & 0xff0000) >> 16;
                pixelRGB[1] = (sourcePixels[stackStart] & 0x00ff00) >> 8;
                pixelRGB[2] = (sourcePixels[stackStart] & 0x0000ff);

                // The weight is r+1 at the centre and 1 at the window edges.
                temRSum = stackSize2 - Math.abs(k);

                redSum += (pixelRGB[0] * temRSum);
                greenSum += (pixelRGB[1] * temRSum);
                blueSum += (pixelRGB[2] * temRSum);

                // outSum holds the centre and left half, inSum the right half; each slide moves
                // one pixel between them.
                if (k > 0) {
                    inRedSum += pixelRGB[0];
                    inGreenSum += pixelRGB[1];
                    inBlueSum += pixelRGB[2];
                } else {
                    outRedSum += pixelRGB[0];
                    outGreenSum += pixelRGB[1];
                    outBlueSum += pixelRGB[2];
                }
            }

            // -- end first step loop

            stackPointer = radiusInX;

            for (int y = 0; y < width; y++) {
                // The guard keeps yi inside the pixel array and the sums inside dv; when it fails
                // the rest of the row is skipped.
                if (yi < sourcePixels.length && yi < sourcePixels.length && yi < sourcePixels.length && greenSum < 256 * divsum
                        && redSum < 256 * divsum && blueSum < 256 * divsum) {
                    red[yi] = dv[redSum];
                    green[yi] = dv[greenSum];
                    blue[yi] = dv[blueSum];

                    // Sliding one pixel right: drop the left half once, remove the oldest stack
                    // entry, read the next pixel into that slot, add the right half, then move the
                    // new centre from in to out.
                    redSum -= outRedSum;
                    greenSum -= outGreenSum;
                    blueSum -= outBlueSum;

                    // (pointer − r + divide) % divide is the oldest entry; e.g. pointer 75 and r
                    // 75 give slot 0.
                    stackStart = stackPointer - Math.min(radiusInX, radiusInX) + divide;

                    pixelRGB = stack[stackStart % divide];

                    outRedSum -= pixelRGB[0];
                    outGreenSum -= pixelRGB[1];
                    outBlueSum -= pixelRGB[2];

                    // Clamped offsets of the incoming pixel, x + r + 1 capped at width − 1, are
                    // computed on the first row and reused for every row.
                    if (y0 == 0) {
                        temp[y] = Math.min(y + stackSize2, widthMinus1);
                    }

                    stackStart = sourceCursor + temp[y];
                    pixelRGB[0] = (sourcePixels[stackStart] & 0xff0000) >> 16;
                    pixelRGB[1] = (sourcePixels[stackStart] & 0x00ff00) >> 8;
                    pixelRGB[2] = (sourcePixels[stackStart] & 0x0000ff);

                    inRedSum += pixelRGB[0];
                    inGreenSum += pixelRGB[1];
                    inBlueSum += pixelRGB[2];

                    redSum += inRedSum;
                    greenSum += inGreenSum;
                    blueSum += inBlueSum;

                    stackPointer = (stackPointer + 1) % divide;
                    pixelRGB = stack[(stackPointer) % divide];

                    outRedSum += pixelRGB[0];
                    outGreenSum += pixelRGB[1];
                    outBlueSum += pixelRGB[2];

                    inRedSum -= pixelRGB[0];
                    inGreenSum -= pixelRGB[1];
                    inBlueSum -= pixelRGB[2];

                    yi++;
                } else {
                    break;
                }
            }
            sourceCursor += width;
        }


        for (int x = 0; x < width; x++) {
            redSum = greenSum = blueSum = inRedSum = inGreenSum = inBlueSum = outRedSum = outGreenSum = outBlueSum = 0;

            // The column pass starts r rows above the top; the max clamps those rows to row 0.
            int yp = -radiusInX * width;

            for (int i = -radiusInX; i <= radiusInX; i++) {
                yi = Math.max(0, yp) + x;

                pixelRGB = stack[i + radiusInX];

                pixelRGB[0] = red[yi];
                pixelRGB[1] = green[yi];
                pixelRGB[2] = blue[yi];

                temRSum = stackSize2 - Math.abs(i);

                redSum += red[yi] * temRSum;
                greenSum += green[yi] * temRSum;
                blueSum += blue[yi] * temRSum;

                if (i > 0) {
                    inRedSum += pixelRGB[0];
                    inGreenSum += pixelRGB[1];
                    inBlueSum += pixelRGB[2];
                } else {
                    outRedSum += pixelRGB[0];
                    outGreenSum += pixelRGB[1];
                    outBlueSum += pixelRGB[2];
                }

                // yp stops advancing at the last row, so a bitmap shorter than the window repeats
                // its bottom row.
                if (i < heightMinus1) {
                    yp += width;
                }
            }

            yi = x;
            stackPointer = radiusInX;
            for (int y = 0; y < height; y++) {
                // Writes the averaged colour back with the source pixel's alpha bits.
                sourcePixels[yi] = (sourcePixels[yi] & 0xFF000000) |
                        (dv[redSum] << 16) |
                        (dv[greenSum] << 8) |
                        dv[blueSum];

                redSum -= outRedSum;
                greenSum -= outGreenSum;
                blueSum -= outBlueSum;

                stackStart = stackPointer - Math.min(radiusInY, radiusInY) + divide;
                pixelRGB = stack[stackStart % divide];

                outRedSum -= pixelRGB[0];
                outGreenSum -= pixelRGB[1];
                outBlueSum -= pixelRGB[2];

                if (x == 0) {
                    // Row offsets of the incoming pixel, capped at the last row, are cached on the
                    // first column for all others.
                    temp[y] = Math.min(y + stackSize2, heightMinus1) * width;
                }

                stackStart = temp[y] + x;

                pixelRGB[0] = red[stackStart];
                pixelRGB[1] = green[stackStart];
                pixelRGB[2] = blue[stackStart];

                inRedSum += pixelRGB[0];
                inGreenSum += pixelRGB[1];
                inBlueSum += pixelRGB[2];

                redSum += inRedSum;
                greenSum += inGreenSum;
                blueSum += inBlueSum;

                stackPointer = (stackPointer + 1) % divide;
                pixelRGB = stack[stackPointer];

                outRedSum += pixelRGB[0];
                outGreenSum += pixelRGB[1];
                outBlueSum += pixelRGB[2];

                inRedSum -= pixelRGB[0];
                inGreenSum -= pixelRGB[1];
                inBlueSum -= pixelRGB[2];

                yi += width;
            }
        }
        src.setPixels(sourcePixels, 0, width, 0, 0, width, height);
        return src;
    }
}
