/*
 * Draws a tick mark as a gradient stroke that grows from its first point to its last.
 * onSizeChanged builds a three-point path sized to the view's width and measures its length.
 * startAnimation then runs a 0 to 1 ValueAnimator, and each update stores the value and redraws.
 * onDraw copies the first progress fraction of the measured path and strokes it. Colours therefore
 * have to be set before layout, and the stroke width before startAnimation.
 */
package com.lorretra.launcher.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

public class MarkAnimView extends View {
    public AnimationFinishedListener listener;
    private ValueAnimator animator;
    private Paint paint;
    private PathMeasure pathMeasure;
    private float pathLength;
    private Path path;
    /**
     * This is the fraction of the tick drawn, from 0 to 1, written by the animator and read by
     * onDraw.
     */
    private float progress;

    private float strokeWidth = 8;
    private int startColor = Color.RED;
    private int endColor = Color.YELLOW;

    private int viewSize;
    /**
     * The flag is consumed by the next onDraw, which resets progress to 0 so the tick disappears.
     */
    private boolean restartRequested = false;

    public MarkAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        initAnimator();
    }

    private void initAnimator() {
        // Over 1000 ms the animator moves from 0 to 1 with an accelerate-decelerate curve.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progress = (Float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (listener != null) {
                    listener.onAnimationFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (listener != null) {
                    listener.onAnimationFinished();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        pathMeasure = new PathMeasure();
        path = new Path();
    }

    private void createPath() {
        Path finalPath = new Path();
        // With viewSize 100 the points are (20,50), (43,75) and (85,30). The legs measure about
        // 33.97 and 61.55, so pathLength is about 95.5.
        finalPath.moveTo((float) (viewSize * 0.2), (float) (viewSize * 0.5));
        finalPath.lineTo((float) (viewSize * 0.43), (float) (viewSize * 0.75));
        finalPath.lineTo((float) (viewSize * 0.85), (float) (viewSize * 0.3));
        pathMeasure.setPath(finalPath, false);
        pathLength = pathMeasure.getLength();
    }

    private void createGradient() {
        // The gradient runs diagonally from the top-left corner to (viewSize, viewSize) and
        // repeats beyond it. Because it is built only on a size change, a later setColors takes
        // effect only after the next resize.
        LinearGradient gradient = new LinearGradient(0, 0, viewSize, viewSize, startColor, endColor, Shader.TileMode.REPEAT);
        paint.setShader(gradient);
    }

    public void restartDrawing() {
        // Only a redraw is requested here. The reset itself happens in onDraw.
        restartRequested = true;
        invalidate();
    }

    public void setColors(int colorStart, int colorEnd) {
        startColor = colorStart;
        endColor = colorEnd;
    }

    public void startAnimation() {
        // The stroke width is applied only here, so setStrokeWidth takes effect on the next call.
        // Once a shader is set, it supplies the stroke's colour instead of this colour.
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(startColor);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the update callbacks from invalidating a view that is no longer
        // attached.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path == null) return;
        this.path.reset();
        // This adds a zero-length line at the origin. Because getSegment is called with
        // startWithMoveTo true, the tick begins with its own moveTo and is not joined to the
        // origin.
        this.path.lineTo(0, 0);
        if (restartRequested) {
            restartRequested = false;
            progress = 0;
        }
        // At progress 0.5 with pathLength 95.5, the copy stops at 47.8. That passes the corner at
        // 33.97 and ends about 13.8 along the second leg.
        pathMeasure.getSegment(0, pathLength * progress, this.path, true);
        canvas.drawPath(this.path, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    /** The size is known only once laid out (the result row is gone until a speed-up). */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width is used. onMeasure makes the view square except in the AT_MOST case.
        viewSize = w;
        createPath();
        createGradient();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int parentWidth = widthSize;
        int parentHeight = heightSize;
        // If either axis is AT_MOST, as with wrap_content, the view is always 10 by 10 px.
        // Otherwise it becomes a square of the smaller side with a minimum of 10. For example, 300
        // by 200 becomes 200 by 200, and UNSPECIFIED with size 0 becomes 10 by 10.
        if (widthMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.AT_MOST) {
            parentWidth = parentHeight = 10;
        } else {
            parentHeight = Math.min(parentWidth, parentHeight);
            parentHeight = parentWidth = Math.max(parentHeight, 10);
        }

        setMeasuredDimension(parentWidth, parentHeight);
    }

    public void setListener(AnimationFinishedListener listener) {
        this.listener = listener;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    public interface AnimationFinishedListener {
        void onAnimationFinished();
    }
}
