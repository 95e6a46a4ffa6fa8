/*
 * Continuously spins a filled blue half-disc. Each onDraw rotates the canvas about the view centre
 * by the current angle, draws a 180 degree wedge in bounds, advances the angle by 5 degrees and
 * calls invalidate, so redrawing never stops while the view is shown.
 */
package com.lorretra.launcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class TestAnimationView extends View {
    private Paint paint;
    private float angle;
    private RectF bounds;

    public TestAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);
        angle = 0f;
        bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.rotate(angle, getWidth() / 2, getHeight() / 2);
        canvas.drawArc(bounds, 0, 180, true, paint);
        canvas.restore();
        // At 5 degrees per frame, one full turn takes 72 frames.
        angle += 5f;
        // The angle wraps to 0 on reaching 360, so it stays between 0 and 355.
        if (angle >= 360f) {
            angle = 0f;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds fill the whole view, so a view that is not square draws a half-ellipse.
        bounds.set(0, 0, w, h);
    }
}
