/*
 * Clips an ImageView's content to a rectangle with its own radius for each corner. The radii are
 * read once from XML, and the clip path is rebuilt on every draw from the current width and
 * height.
 */
package com.lorretra.launcher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorretra.launcher.R;

public class RoundedImageView extends ImageView {
    private float topLeftRadius = 0;
    private float topRightRadius = 0;
    private float bottomLeftRadius = 0;
    private float bottomRightRadius = 0;

    private Path clipPath;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        clipPath = new Path();
        // With no attributes every radius stays 0, so the clip is a plain rectangle.
        if (attrs == null) return;
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        // corner_radius is the default for each corner, and a per-corner attribute overrides it.
        // For example, corner_radius 8dp with topLeftRadius 0 rounds every corner except the
        // top-left.
        float radius = a.getDimension(R.styleable.RoundedImageView_corner_radius, 0);
        topLeftRadius = a.getDimension(R.styleable.RoundedImageView_topLeftRadius, radius);
        topRightRadius = a.getDimension(R.styleable.RoundedImageView_topRightRadius, radius);
        bottomLeftRadius = a.getDimension(R.styleable.RoundedImageView_bottomLeftRadius, radius);
        bottomRightRadius = a.getDimension(R.styleable.RoundedImageView_bottomRightRadius, radius);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // addRoundRect takes eight values as x and y pairs, clockwise from the top-left: top-left,
        // top-right, bottom-right, bottom-left.
        float[] radius = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};

        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.addRoundRect(rect, radius, Path.Direction.CW);

        // The clip is applied before super.onDraw, so the image is clipped. The background is
        // drawn by View.draw before onDraw, so it is not clipped.
        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }
}
