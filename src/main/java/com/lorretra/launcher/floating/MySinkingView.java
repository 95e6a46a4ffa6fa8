/*
 * Draws a circular progress ring and a centred percentage label on top of a FrameLayout's
 * children. setPercent stores a fraction and requests a redraw. onDraw converts the fraction to a
 * whole percent, sweeps a white arc clockwise from twelve o'clock, then draws the number with a
 * smaller "%" beside it. Text sizes come from the Launcher's dimension resources.
 */
package com.lorretra.launcher.floating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.R;

public class MySinkingView extends FrameLayout {

    private Paint paint;

    /**
     * Fraction from 0 to 1: 1 gives a full circle and the label "100".
     */
    private float percent;

    private float strokeWidth = 2;
    Rect textBounds;
    Rect percentBounds;

    public MySinkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        //创建画笔
        paint = new Paint();
        textBounds = new Rect();
        percentBounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = this.getWidth();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.rgb(255, 255, 255));
        // Uses the width for both sides of a square, inset by half the stroke so the 2 px line
        // stays inside the view.
        RectF rectF = new RectF(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2,
                width - strokeWidth / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Truncates at each step: 0.456 gives 45, and 45*360/100 gives 162 degrees.
        int p100 = (int) (percent * 100);
        int p360 = p100 * 360 / 100;
        // A start of -90 is the top of the circle, and a positive sweep runs clockwise.
        canvas.drawArc(rectF, -90, p360, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Text sizes come from Launcher resources, so without an instance only the ring is drawn.
        if (Launcher.getInstance() == null) {
            return;
        }
        paint.setTextSize(
                Launcher.getInstance().getResources().getDimensionPixelSize(R.dimen.float_window_percent_text_size_16));
        float textWidth = paint.measureText(p100 + "");
        paint.getTextBounds(p100 + "", 0, (p100 + "").length(), textBounds);
        Paint.FontMetricsInt baseline = paint.getFontMetricsInt();
        // Chooses a baseline that puts the text box's middle at half the height. With h=100,
        // top=-20 and bottom=5: (100-5-20)/2 = 37, and 37+20 = 57.
        int centerY = ((getMeasuredHeight() - baseline.bottom) + baseline.top) / 2 - baseline.top;
        // Centred horizontally on half the measured height, not the width, then shifted 3 px left.
        canvas.drawText(p100 + "", getMeasuredHeight() / 2 - textWidth / 2 - 3, centerY, paint);
        paint.setTextSize(
                Launcher.getInstance().getResources().getDimensionPixelSize(R.dimen.float_window_percent_text_size_10));
        paint.getTextBounds("%", 0, 1, percentBounds);
        baseline = paint.getFontMetricsInt();
        centerY = ((getMeasuredHeight() - baseline.bottom) + baseline.top) / 2 - baseline.top - 2;
        // The "%" starts at the number's right edge, using the same 3 px shift, and sits 2 px
        // higher.
        canvas.drawText("%", getMeasuredHeight() / 2 + textWidth / 2 - 3, centerY, paint);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        // postInvalidate also works when called off the UI thread.
        postInvalidate();
    }
}
