/*
 * Draws a 270-degree stroked arc, inset by the stroke width so the ring is not clipped. Each frame
 * advances the arc 10 degrees and schedules the next redraw about 16 ms later. stop hides the
 * view, and onDraw then returns early without scheduling the next frame, which ends the loop.
 */
package com.lorretra.launcher.ad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinner: an open ring that turns while it is started.
 */
public class RotateLoading extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private float angle;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public void start() {
        running = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stop() {
        running = false;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }
        float inset = paint.getStrokeWidth();
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, angle, 270, false, paint);
        // Wraps at 360, so after 36 frames the arc is back at its starting angle.
        angle = (angle + 10) % 360;
        postInvalidateDelayed(16);
    }
}
