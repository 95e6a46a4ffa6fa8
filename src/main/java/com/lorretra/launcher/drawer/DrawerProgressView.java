/*
 * A hand-drawn horizontal progress bar made of a rounded outline, a fill whose width is progress
 * out of 100 of the view width, and a centered percent label. The label is drawn twice: once in
 * the fill color across the whole view, then once in white clipped to the filled part, so the text
 * turns white where the bar covers it. onMeasure sets the size and then rebuilds the paints and
 * bounds, so drawing relies on a measure pass having run first.
 */
package com.lorretra.launcher.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.launcher.DisplayUtils;

/**
 * 抽屉卡套 用于显示进度条
 */

public class DrawerProgressView extends View {
    private float strokeWidth;//进度条边框宽度
    private float cornerRadius;//圆角度数
    private float maxProgress;//最大进度

    private Paint strokePaint;//进度条边框画笔
    private Paint fillPaint;//进度条背景画笔

    private Rect textBounds;//文本大小
    private RectF bounds;//进度条边框矩形大小
    /**
     * A percent value; setProcess stores it as given, with no clamping.
     */
    private int progress;//当前进度值

    public DrawerProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progress = 0;
    }

    /**
     * 绘制底部边框
     *
     * @param canvas 画布
     */
    private void drawBackground(Canvas canvas) {
        strokePaint.setColor(0xff0DC5A0);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);
    }

    /**
     * 绘制进度条
     *
     * @param canvas 画布
     */
    private void drawProgress(Canvas canvas) {
        fillPaint.setColor(0xff0DC5A0);
        canvas.save();

        // This is float division because maxProgress is a float: progress 40 on a 200px-wide view
        // gives right = 80.
        int right = (int) (progress / maxProgress * getMeasuredWidth());
        canvas.clipRect(bounds.left, bounds.top, right, bounds.bottom);
        // Drawing the whole rounded rect under the clip gives a fill with rounded left corners and
        // a straight right edge at the progress point.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);

        canvas.restore();
    }

    /**
     * 绘制进度文本
     */
    private void drawProgressText(Canvas canvas) {
        fillPaint.setColor(0xffffffff);
        String s = getProcessText();

        canvas.save();

        // Reads textBounds as filled by drawBackgroundText, which onDraw calls just before this,
        // so the two labels line up.
        float x = (getMeasuredWidth() - textBounds.width()) / 2;
        float y = (getMeasuredHeight() + textBounds.height()) / 2;
        int right = (int) (progress / maxProgress * getMeasuredWidth());
        // White text is drawn only once the fill reaches the label's left edge. With width 200 and
        // a 30px label, x is 85, so progress 40 (right 80) draws no white text.
        if (x <= right) {
            // The clip runs from the label's left edge to the end of the fill, and vertically from
            // the glyph top to the glyph bottom around the baseline y.
            canvas.clipRect(x, y + textBounds.top, right, y + textBounds.bottom);
            canvas.drawText(s, x + 1, y, fillPaint);
        }

        canvas.restore();
    }

    /**
     * 绘制背景文本
     */
    private void drawBackgroundText(Canvas canvas) {
        fillPaint.setColor(0xff0DC5A0);
        String s = getProcessText();

        fillPaint.getTextBounds(s, 0, s.length(), textBounds);
        fillPaint.setTextSize(16);

        // The integer difference is halved before it is converted to float, so the label starts on
        // a whole pixel.
        float x = (getMeasuredWidth() - textBounds.width()) / 2;
        float y = (getMeasuredHeight() + textBounds.height()) / 2;
        canvas.drawText(s, x + 1, y, fillPaint);
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        strokeWidth = 0.5f;
        cornerRadius = 0.5f;
        maxProgress = 100f;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        textBounds = new Rect();

        // Inset by the stroke width so the 0.5px outline stays inside the view. Reads the size
        // already recorded by setMeasuredDimension.
        bounds = new RectF(strokeWidth, strokeWidth, getMeasuredWidth() - strokeWidth,
                getMeasuredHeight() - strokeWidth);
    }

    /**
     * 获取进度文本
     *
     * @return 进度文本
     */
    private String getProcessText() {
        return progress + "%";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
        drawBackgroundText(canvas);
        drawProgressText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int height = 0;
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                // An AT_MOST height becomes a fixed 20dp, while the width always takes the spec
                // size.
                height = DisplayUtils.dpToPx(20, getContext());
                break;
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                height = heightSize;
                break;
            default:
                break;
        }

        setMeasuredDimension(widthSize, height);
        // Paints and bounds are rebuilt on every measure so that bounds follows the new measured
        // size.
        initPaints();
    }

    /**
     * 设置进度值
     *
     * @param progress 进度值
     */
    public void setProcess(int progress) {
        this.progress = progress;
        // postInvalidate schedules a redraw and may be called from outside the UI thread.
        postInvalidate();
    }
}
