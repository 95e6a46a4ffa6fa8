/*
 * Shows a pull-down drawer: a small handle sits near the top edge, and a full-size content panel
 * slides down above it, with the handle marking the panel's bottom edge. onDataLoaded filters and
 * stores the image entries and picks one by weighted chance, and refreshContent then puts the
 * matching DrawerContentView into the content frame. A drag moves the handle directly. A release,
 * or a call to a public open/close method, goes through fling, which seeds a small physics model.
 * DrawerHandler then advances that model every 16 ms through animateSettleStep, until the handle
 * reaches the bottom (showContentAt) or rises off the top and eases back (collapseTo). While the
 * handle is moving, dispatchDraw paints a cached bitmap of the content instead of the live views.
 */
package com.lorretra.launcher.drawer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.FloatImage.ImagesBean;

import floatball.FloatWindowSwitch;
import config.AppConfig;
import widget.CloseListener;
import widget.DrawerListener;
import app.stats.AdStatsStore;
import app.glide.ImageLoader;
import launcher.drawer.SpinAnimation;
import manager.ViewRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TopSlidingDrawer extends ViewGroup implements DrawerListener, CloseListener {
    /**
     * Message code for one animation frame. fling posts the first frame and animateSettleStep
     * posts each following one; removeMessages with this code cancels a run.
     */
    private static final int ANIMATION_FRAME = 1000;
    /**
     * uiMode values of an entry. Each one selects a content layout in obtainContentView and the
     * display rules in isDisplayable and recordShow.
     */
    private static final int GDT_VIEW = 0;
    private static final int USAGE_VIEW = 1;
    /**
     * Key under which AdStatsStore keeps the remaining show counts for each activity URL.
     */
    private static final String AD_DRAWER = "ad_drawer";

    private final int touchSlop;
    private final int minFlingVelocity;
    private final int velocityUnits;
    private final Rect hitRect = new Rect();
    private final Handler handler;
    /**
     * Content views cached by uiMode, so each layout is inflated once per drawer.
     */
    private final Map<Integer, DrawerContentView> contentViews = new HashMap<>();
    private LinearLayout handleLayout;
    private ImageView lineImageView;
    private ImageView contentImageView;
    private int maxVelocity;
    private SpinAnimation handleAnimation;
    private FrameLayout contentLayout;
    private boolean opened;
    private boolean tracking;
    private VelocityTracker velocityTracker;
    private boolean animating;
    private long lastFrameTime;
    /**
     * Vertical physics state, in pixels and pixels per second; position is the handle top that the
     * animation is moving toward.
     */
    private float position;
    private float velocity;
    private float acceleration;
    /**
     * Y of the last processed move event; each move shifts the handle by the difference from it.
     */
    private float lastTouchY;
    private int handleHeight;
    private DrawerContentView currentContentView;
    private int flingThreshold;
    /**
     * Set once an upward run carries the handle more than 1.5 handle heights above the top. From
     * then on animateSettleStep steps the handle back down to 0 instead of following the physics.
     */
    private boolean settling = false;
    private float settleOffset = 0.0f;
    private int minHorizontalVelocity;
    /**
     * Uptime at which the next frame is due. Each frame adds 16 ms to the previous due time rather
     * than to the current time, so delays in handling do not make the cadence drift.
     */
    private long nextFrameTime;

    /**
     * Static, so every instance of this class in the process shares the filtered entry list.
     */
    private static final List<ImagesBean> imageBeans = new ArrayList<>();
    /**
     * -1 while no entry is chosen.
     */
    private int currentIndex = -1;
    /**
     * Left edge of the handle as a fraction of this view's width; onDataLoaded only accepts new
     * values from 0 to 1.
     */
    private float widthRatio = 0.875F;
    /**
     * Handle top from the previous opened-state draw; dispatchDraw uses it to decide where to draw
     * the content bitmap.
     */
    private int lastHandleTop;
    private ValueAnimator flipAnimator;

    public TopSlidingDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Thresholds are given in dp and rounded to pixels; at density 2, 1600 dp/s becomes 3200
        // px/s.
        final float density = getResources().getDisplayMetrics().density;
        touchSlop = (int) (6 * density + 0.5f);
        minFlingVelocity = (int) (100 * density + 0.5f);
        velocityUnits = (int) (1000 * density + 0.5f);
        maxVelocity = (int) (1600 * density + 0.5f);
        flingThreshold = (int) (200 * density + 0.5f);
        minHorizontalVelocity = (int) (150 * density + 0.5f);

        // After negation, maxVelocity and flingThreshold point upward, toward smaller y. fling
        // uses maxVelocity as upward acceleration and -maxVelocity as downward acceleration.
        maxVelocity = -maxVelocity;
        flingThreshold = -flingThreshold;
        minHorizontalVelocity = -minHorizontalVelocity;
        setAlwaysDrawnWithCacheEnabled(false);
        // Created with the current thread's looper, so frame messages run animateSettleStep on
        // that thread.
        handler = new DrawerHandler();
    }

    /**
     * Shifts the handle by a relative amount, not to an absolute top, and redraws so that
     * dispatchDraw moves the content bitmap with it.
     */
    private void moveHandle(int position) {
        final View handle = handleLayout;
        handle.offsetTopAndBottom(position);
        invalidate();
    }

    /**
     * Starts an animated run with downward velocity (-maxVelocity is positive). On a closed
     * drawer, fling then picks downward acceleration, so the panel drops open; closeDrawer and a
     * tap-like release both use this path.
     */
    private void closeFrom(int handleTop) {
        startTracking();
        fling(handleTop, -maxVelocity, true);
    }

    /**
     * Starts an animated run with upward velocity. On an opened drawer, fling picks upward
     * acceleration and the panel retracts.
     */
    private void openFrom(int handleTop) {
        startTracking();
        fling(handleTop, maxVelocity, true);
    }

    /**
     * One frame: advance the physics, then do one of three things. Step the handle back down from
     * above the top, finish at the bottom, or move the handle by the frame's change in position
     * and queue the next frame.
     */
    private void animateSettleStep() {
        if (!animating) {
            return;
        }

        final float before = handleLayout.getTop();
        updatePhysics();
        double offset = position - before;
        // Once the handle is 1.5 handle heights above the top, the upward run ends here, and later
        // frames stay in this branch because settling is set.
        if (position <= -handleLayout.getHeight() * 1.5 || settling) {
            if (!settling) {
                settleOffset = handleLayout.getTop();
                settling = true;
            }
            contentLayout.setVisibility(View.INVISIBLE);
            // At or below the top: reset the animation state and collapse. Since the top is at
            // least 0 here, collapseTo(-top) puts the handle at top 0.
            if (handleLayout.getTop() >= 0) {
                settling = false;
                animating = false;
                position = 0;
                settleOffset = 0.0f;
                lastHandleTop = getHeight();
                collapseTo(-handleLayout.getTop());
            } else {
                // settleOffset starts at the handle's negative top and rises by 5 each frame, in
                // step with the handle. Example: from -92 the handle moves 5 px per frame to -2,
                // then 1 px per frame to 0, and the next frame collapses.
                settleOffset += 5.0f;
                if (settleOffset > 0.0f) {
                    moveHandle(1);
                } else {
                    moveHandle(5);
                }
                nextFrameTime = nextFrameTime + 16;
                handler.sendMessageAtTime(handler.obtainMessage(ANIMATION_FRAME), nextFrameTime);
            }
        } else if (position >= getHeight()) {
            animating = false;
            position = getHeight();
            offset = position - before;
            showContentAt((int) offset);
            lastHandleTop = getHeight();
        } else {
            // Mid-run: move the handle by this frame's change in position and queue the next
            // frame.
            int b = (int) (position - before);
            moveHandle(b);
            nextFrameTime = nextFrameTime + 16;
            handler.sendMessageAtTime(handler.obtainMessage(ANIMATION_FRAME), nextFrameTime);
        }

    }

    /**
     * Applies constant acceleration over the time since the last frame, in seconds. Example:
     * position 100, velocity 1000, acceleration -3200 and 16 ms give position 100 + 16 -
     * 0.5·(-3200)·0.000256 ≈ 116.41 and velocity 1000 - 51.2 = 948.8.
     */
    private void updatePhysics() {
        final long now = SystemClock.uptimeMillis();
        final float t = (now - lastFrameTime) / 1000.0f;
        final float position = this.position;
        final float velocity = this.velocity;
        final float a = acceleration;
        this.position = position + velocity * t - 0.5f * a * t * t;
        this.velocity = velocity + a * t;
        lastFrameTime = now;
    }

    /**
     * Ends a retraction: releases the shown content view, drops the content cache and hides the
     * panel. Three steps run only when the drawer was opened: the hint animation, the flip to the
     * next image, and turning the floating-window switch back on, which pairs with showContentAt
     * turning it off.
     */
    private void collapseTo(int offset) {
        currentContentView.release();
        moveHandle(offset);
        contentLayout.destroyDrawingCache();
        contentLayout.setVisibility(View.GONE);
        if (opened) {
            opened = false;
            requestLayout();
        } else {
            return;
        }
        if (!animating) {
            startHintAnimation();
        }

        FloatWindowSwitch.setEnabled(true);
    }

    /**
     * The handle is always drawn. During a drag or animation the content is drawn with its bottom
     * edge at the handle's top (offset = handle top - height), and invalidate keeps frames coming.
     * When idle, the content is drawn live only while opened.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        final long drawingTime = getDrawingTime();
        final View handle = handleLayout;
        drawChild(canvas, handle, drawingTime);

        if (tracking || animating) {
            final Bitmap cache = contentLayout.getDrawingCache();
            if (cache != null) {
                if (opened) {
                    int offset = lastHandleTop;

                    // While opened, the bitmap follows the handle as long as the handle rises. If
                    // the handle is below the last drawn position, as when it comes back down
                    // while settling, the bitmap instead keeps rising 20 px per draw. Example:
                    // lastHandleTop 800 and handle top 850 draw the content's bottom at 780, then
                    // at 760.
                    if (handle.getTop() <= offset) {
                        offset = handle.getTop() - (getBottom() - getTop());
                        lastHandleTop = handle.getTop();
                        canvas.drawBitmap(cache, 0, offset, null);
                    } else {
                        offset = offset - 20;
                        lastHandleTop = offset;
                        offset = lastHandleTop - (getBottom() - getTop());
                        canvas.drawBitmap(cache, 0, offset, null);
                    }
                } else {
                    int height = getBottom() - getTop();
                    int offset = handle.getTop() - height;
                    canvas.drawBitmap(cache, 0, offset, null);
                }
            } else {
                // Without a cache, the live content is drawn translated by the same offset.
                canvas.save();
                canvas.translate(0, handle.getTop() - (getBottom() - getTop()));
                drawChild(canvas, contentLayout, drawingTime);
                canvas.restore();
            }
            invalidate();
        } else if (opened) {
            drawChild(canvas, contentLayout, drawingTime);
        }
    }

    /**
     * Touches outside the handle while neither dragging nor opened return false, so they reach the
     * views beneath. A hidden handle also leaves every event unhandled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        final Rect frame = hitRect;
        final View handle = handleLayout;
        handle.getHitRect(frame);
        if (!tracking && !frame.contains((int) x, (int) y) && !opened) {
            return false;
        }
        boolean hit = false;
        if (handle.getVisibility() == VISIBLE) {
            hit = super.dispatchTouchEvent(event);
        }
        return hit;
    }

    /**
     * Takes every event that starts on the handle or arrives during a drag, so this view's
     * onTouchEvent handles the gesture instead of the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        final Rect frame = hitRect;
        final View handle = handleLayout;
        handle.getHitRect(frame);
        if (!tracking && !frame.contains((int) x, (int) y)) {
            return false;
        }

        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN starts the drag. The content bitmap is built before any motion, and
            // startTracking supplies the VelocityTracker that is fed here.
            tracking = true;

            lastTouchY = event.getY();

            handle.setPressed(true);
            buildContentCache();
            startTracking();
            velocityTracker.addMovement(event);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!tracking) {
            // Outside a drag, events are consumed while an animation runs.
            return animating || super.onTouchEvent(event);
        }

        velocityTracker.addMovement(event);

        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:

                // Moves the handle by the finger's delta, clamped so that its top stays between 0
                // and this view's height.
                final float y = event.getY();
                int yOffset = (int) (y - lastTouchY);
                if (handleLayout.getTop() + yOffset > getBottom() - getTop()) {
                    moveHandle(getBottom() - getTop() - handleLayout.getTop());
                    lastTouchY = getBottom() - getTop();
                    return tracking || animating || super.onTouchEvent(event);
                } else if (handleLayout.getTop() + yOffset < 0) {
                    moveHandle(-handleLayout.getTop());
                    lastTouchY = -handleLayout.getTop();
                    return tracking || animating || super.onTouchEvent(event);
                }
                lastTouchY = y;
                moveHandle(yOffset);

                break;
            case MotionEvent.ACTION_UP:
            // On release, the speed is the hypotenuse of the x and y velocities in px per second,
            // signed by the y direction; fling decides from it where the drawer ends up.
            case MotionEvent.ACTION_CANCEL: {
                final VelocityTracker velocityTracker = this.velocityTracker;
                velocityTracker.computeCurrentVelocity(velocityUnits);

                float yVelocity = velocityTracker.getYVelocity();
                float xVelocity = velocityTracker.getXVelocity();
                boolean negative;

                negative = yVelocity < 0;
                if (xVelocity < 0) {
                    xVelocity = -xVelocity;
                }
                if (xVelocity < minHorizontalVelocity) {
                    xVelocity = minHorizontalVelocity;
                }

                float velocity = (float) Math.hypot(xVelocity, yVelocity);
                if (negative) {
                    velocity = -velocity;
                }

                final int top = handleLayout.getTop();

                // A slow release while closed, with the handle still within touchSlop of the top,
                // counts as a tap and runs the same drop as closeDrawer.
                if (Math.abs(velocity) < minFlingVelocity) {
                    if (!opened && top < touchSlop) {
                        closeFrom(top);
                    } else {
                        fling(top, velocity, false);
                    }
                } else {
                    fling(top, velocity, false);
                }

            }
            break;
        }
        return tracking || animating || super.onTouchEvent(event);
    }


    /**
     * Requires children with the ids content and handleView and throws otherwise. Everything
     * starts hidden until onDataLoaded has a displayable entry.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentLayout = (FrameLayout) findViewById(R.id.content);
        if (contentLayout == null) {
            throw new IllegalArgumentException(
                    "The content attribute is must refer to an"
                            + " existing child.");
        }
        handleLayout = (LinearLayout) findViewById(R.id.handleView);
        if (handleLayout == null) {
            throw new IllegalArgumentException(
                    "The handle attribute is must refer to an"
                            + " existing child.");
        }

        lineImageView = (ImageView) handleLayout.findViewById(R.id.lineImageView);
        contentImageView = (ImageView) handleLayout.findViewById(R.id.contentImageView);
        handleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDrawer();
            }
        });
        handleLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }

    /**
     * Rejects UNSPECIFIED specs, because the content is measured to fill exactly the size given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.UNSPECIFIED
                || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("SlidingDrawer cannot have UNSPECIFIED dimensions");
        }

        final View handle = handleLayout;
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);

        contentLayout.measure(
                MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY), MeasureSpec
                        .makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY));
        setMeasuredDimension(widthSpecSize, heightSpecSize);

    }

    /**
     * Skipped during drags and animations, so a requestLayout in mid-run does not snap the handle
     * back to its resting place.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!tracking && !animating) {
            final View contentLayout = this.contentLayout;
            contentLayout.layout(0, 0, contentLayout.getMeasuredWidth(),
                    contentLayout.getMeasuredHeight());
            layoutHandle(r - l, b - t);
        }
    }

    /**
     * Moves the handle by the given amount and shows the content. Marking the drawer opened,
     * calling onShow and counting the show happen only on the transition into opened, so repeated
     * calls count once.
     */
    private void showContentAt(int handleMax) {
        moveHandle(handleMax);
        contentLayout.setVisibility(View.VISIBLE);
        if (opened) {
            return;
        }
        opened = true;
        requestLayout();

        FloatWindowSwitch.setEnabled(false);//悬浮球不可用
        currentContentView.onShow(imageBeans.get(currentIndex));
        recordShow();
    }

    /**
     * Passes ANIMATION_FRAME messages to animateSettleStep and ignores other codes.
     */
    private class DrawerHandler extends Handler {
        public DrawerHandler() {
        }

        @Override
        public void handleMessage(Message m) {
            switch (m.what) {
                case ANIMATION_FRAME:
                    animateSettleStep();
                    break;
            }
        }
    }


    /**
     * Lays out the content at this view's full size and snapshots it for dispatchDraw; dispatching
     * pre-draw first lets pre-draw listeners update the views before the snapshot. Skipped while
     * an animation runs, so the bitmap in use stays as it is.
     */
    private void buildContentCache() {
        if (animating) {
            return;
        }

        final View contentLayout = this.contentLayout;
        contentLayout.measure(
                MeasureSpec.makeMeasureSpec(getRight() - getLeft(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getBottom() - getTop(), MeasureSpec.EXACTLY)
        );
        contentLayout.layout(0, 0, contentLayout.getMeasuredWidth(),
                contentLayout.getMeasuredHeight());
        ViewTreeObserver observer = contentLayout.getViewTreeObserver();
        observer.dispatchOnPreDraw();
        contentLayout.buildDrawingCache();
    }

    /**
     * Seeds position and velocity from the handle and picks the direction of acceleration:
     * maxVelocity is up, -maxVelocity is down. A start velocity pointing against that direction is
     * zeroed. The method then starts the frame loop and ends touch tracking.
     */
    private void fling(int fromHandleTop, float startVelocity, boolean animate) {
        position = fromHandleTop;
        velocity = startVelocity;
        if (opened) {
            final int bottom = getBottom();
            final int h = handleHeight;
            final int max = flingThreshold;
            // Opened: retract in three cases: an animated run; a release faster upward than the
            // threshold; or the handle's bottom more than one handle height above getBottom() with
            // a release slower than the threshold downward. Otherwise the panel settles back down.
            boolean belowThreshold = startVelocity < max;
            if (animate || belowThreshold || (bottom - (fromHandleTop + h) > h && startVelocity < -max)) {
                if (startVelocity < max) {
                    acceleration = maxVelocity;
                    if (startVelocity > 0) {
                        velocity = 0;
                    }
                } else {
                    acceleration = maxVelocity;
                    if (startVelocity > 0) {
                        velocity = 0;
                    }
                }
            } else {
                acceleration = -maxVelocity;
                if (startVelocity < 0) {
                    velocity = 0;
                }
            }
        } else {
            // Closed: a release collapses when it is faster upward than the threshold, or when the
            // handle is in the upper half and the release is slower than the threshold downward.
            // Animated runs never collapse here. Example at threshold -400 and height 1920: a
            // release at top 300 with 350 px/s collapses, while one at top 1000 drops open.
            final boolean collapse = !animate &&
                    ((startVelocity < flingThreshold) ||
                    (fromHandleTop < getHeight() / 2 && startVelocity < -flingThreshold));
            if (!collapse) {
                acceleration = -maxVelocity;
                if (startVelocity < 0) {
                    velocity = 0;
                }
            } else {
                acceleration = maxVelocity;
                if (startVelocity > 0) {
                    velocity = 0;
                }
            }
        }
        // Frames start 16 ms from now. Pending frames are removed first, so only one loop runs at
        // a time.
        long now = SystemClock.uptimeMillis();
        lastFrameTime = now;
        nextFrameTime = now + 16;
        animating = true;
        handler.removeMessages(ANIMATION_FRAME);
        handler.sendMessageAtTime(handler.obtainMessage(ANIMATION_FRAME), nextFrameTime);
        releaseTracking();
    }

    /**
     * Spins the handle 15° for 2.5 s, then, at 2490 ms, just before that spin ends, a shorter 5°
     * spin for 1 s, posted through the content view's handler. After that the image flip starts.
     */
    private void startHintAnimation() {
        handleAnimation = SpinAnimation.getInstance();
        handleAnimation.setDuration(2500);
        handleAnimation.setRepeatCount(0);
        handleAnimation.setInterpolator(new LinearInterpolator());
        handleAnimation.setAngle(15);
        handleLayout.startAnimation(handleAnimation);


        getContent().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleAnimation.reset();
                handleAnimation.setDuration(1000);
                handleAnimation.setRepeatCount(0);
                handleAnimation.setInterpolator(new LinearInterpolator());
                handleAnimation.setAngle(5);
                handleLayout.startAnimation(handleAnimation);
            }
        }, 2490);
        enableHardwareLayer(lineImageView);
        enableHardwareLayer(contentImageView);

        startImageFlip();
    }

    private void startImageFlip() {
        // With every image used up, refreshContent hides the drawer and its handle.
        if (imageBeans.isEmpty()) {
            refreshContent();
            return;
        }
        // The next entry wraps around to 0 past the end of the list.
        int next = currentIndex + 1;
        if (next >= imageBeans.size()) {
            next = 0;
        }
        final Bitmap current = imageBeans.get(currentIndex).getBitmap();
        final Bitmap nextBitmap = imageBeans.get(next).getBitmap();
        // The angle runs from 0 to 720, two full turns, over 2 s. The bitmap changes at 90, 270
        // and 450, where the view is edge-on, so the side facing the viewer goes current, next,
        // current, next.
        flipAnimator = ValueAnimator.ofFloat(0, 91, 180, 271, 360, 451, 540, 631, 720);
        flipAnimator.setDuration(2000);
        flipAnimator.setTarget(contentImageView);
        flipAnimator.setInterpolator(new LinearInterpolator());
        flipAnimator.setRepeatCount(0);
        final int finalNext = next;
        flipAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                int i = (int) value;
                if (i >= 450) {
                    contentImageView.setImageBitmap(nextBitmap);
                } else if (i >= 270) {
                    contentImageView.setImageBitmap(current);
                } else if (i >= 90) {
                    contentImageView.setImageBitmap(nextBitmap);
                }

                contentImageView.setRotationY(value);

                // At the end, the next entry becomes current: its content view is installed and
                // its image is loaded from its URL.
                if (i >= 720) {
                    currentIndex = finalNext;
                    refreshContent();
                    loadContentImageNow();
                }
            }
        });
        flipAnimator.start();
    }

    /**
     * Ends a drag: unpresses the handle and recycles the tracker, which must not be used after
     * recycling.
     */
    private void releaseTracking() {
        final View handle = handleLayout;
        handle.setPressed(false);
        tracking = false;
        final VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    /**
     * Closed: primes the physics for an upward start and marks animating, which blocks onLayout
     * and buildContentCache until fling sends the first frame. Opened: stops a running animation
     * so the finger takes over.
     */
    private void startTracking() {
        tracking = true;
        velocityTracker = VelocityTracker.obtain();
        if (!opened) {
            acceleration = maxVelocity;
            velocity = flingThreshold;
            position = 0;
            animating = true;
            handler.removeMessages(ANIMATION_FRAME);
            long now = SystemClock.uptimeMillis();
            lastFrameTime = now;
            nextFrameTime = now + 16;
            animating = true;
        } else {
            if (animating) {
                animating = false;
                handler.removeMessages(ANIMATION_FRAME);
            }
        }
    }

    /**
     * Hides the drawer entirely when the index is out of range or the entry's uiMode has no
     * content view. Otherwise it installs that view in the content frame with the entry's data.
     */
    private void refreshContent() {
        if (imageBeans.isEmpty() || currentIndex < 0 || imageBeans.size() <= currentIndex) {
            handleLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            setVisibility(View.GONE);
            return;
        }
        int uiMode = imageBeans.get(currentIndex).getUiMode();
        DrawerContentView rightsContentView = obtainContentView(uiMode);
        if (rightsContentView == null) {
            handleLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            setVisibility(View.GONE);
            return;
        }
        currentContentView = rightsContentView;
        rightsContentView.setData(imageBeans.get(currentIndex));
        contentLayout.removeAllViews();
        contentLayout.addView(currentContentView);
    }


    //权重
    private int getRandomIndex() {
        // Weighted random pick by rate. Example: rates 1 and 3 sum to 4, so r = 0 picks index 0
        // and r = 1 to 3 picks index 1. Returns -1 when the list is empty or the rates sum to 0.
        if (imageBeans.isEmpty()) return -1;
        int sum = 0;
        for (ImagesBean setting : imageBeans) {
            sum = sum + setting.getRate();
        }
        if (sum == 0) return -1;
        int r = new Random().nextInt(sum);
        int k = 0;
        for (int i = 0; i < imageBeans.size(); i++) {
            k = k + imageBeans.get(i).getRate();
            if (r < k) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Puts the view and its parent view on software layers, drawn with antialiasing, bitmap
     * filtering and dithering.
     */
    private void enableHardwareLayer(View content) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        content.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        ((View) content.getParent()).setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
    }

    /**
     * The handle's left edge is widthRatio of the width (0.875 × 1080 = 945 px), and its top is
     * the full height when opened and 0 otherwise. handleHeight is read back here for fling.
     */
    private void layoutHandle(int width, int height) {
        final View handle = handleLayout;
        if (handle == null) return;
        int cWidth = handle.getMeasuredWidth();
        int cHeight = handle.getMeasuredHeight();
        int childLeft;
        int childTop;
        childLeft = (int) (width * widthRatio);
        childTop = opened ? height : 0;
        handle.layout(childLeft, childTop, childLeft + cWidth, childTop + cHeight);
        handleHeight = handle.getHeight();
    }

    /**
     * Loads the current entry's image URL into the handle image; an out-of-range index does
     * nothing.
     */
    private void loadContentImageNow() {
        if (imageBeans.isEmpty() || currentIndex < 0 || imageBeans.size() <= currentIndex) {
            return;
        }
        ImageLoader.loadImage(getContext(), contentImageView, imageBeans.get(currentIndex).getImageurl());
    }

    /**
     * Returns the cached view for uiMode, or inflates the layout for GDT_VIEW or USAGE_VIEW. Only
     * a root that is a DrawerContentView is cached, initialised and given this drawer as its close
     * listener. Other modes or roots yield null.
     */
    private DrawerContentView obtainContentView(int uiMode) {
        for (Map.Entry<Integer, DrawerContentView> entry : contentViews.entrySet()) {
            if (uiMode == entry.getKey()) {
                return entry.getValue();
            }
        }
        int layoutId;
        switch (uiMode) {
            case GDT_VIEW:
                layoutId = R.layout.view_google_drawer;
                break;
            case USAGE_VIEW:
                layoutId = R.layout.view_browser_drawer;
                break;
            default:
                layoutId = -1;
                break;
        }
        if (layoutId == -1) return null;
        View inflate = LayoutInflater.from(getContext()).inflate(layoutId, null);
        if (inflate instanceof DrawerContentView) {
            DrawerContentView drawerContentView = (DrawerContentView) inflate;
            contentViews.put(uiMode, drawerContentView);
            drawerContentView.initContent();
            drawerContentView.setCloseLister(this);
            return drawerContentView;
        }
        return null;
    }

    /**
     * Requires a bitmap and a nonzero show limit; recordShow treats a negative limit as unlimited.
     * A USAGE_VIEW entry with a positive limit also needs an activity URL and remaining shows in
     * AdStatsStore, and its limit is lowered to that remainder: limit 5 with 2 left becomes 2. A
     * GDT_VIEW entry also needs AppConfig switch 1 on.
     */
    private boolean isDisplayable(ImagesBean bean) {
        Bitmap bitmap = bean.getBitmap();
        if (bitmap == null) return false;
        int showLimit = bean.getShowLimit();
        if (showLimit == 0) return false;
        if (showLimit > 0 && USAGE_VIEW == bean.getUiMode()) {
            String activityUrl = bean.getActivityUrl();
            if (TextUtils.isEmpty(activityUrl)) return false;
            int i = AdStatsStore.getRemainingShows(Launcher.getInstance(), AD_DRAWER, activityUrl, showLimit);
            if (i <= 0) return false;
            bean.setShowLimit(Math.min(showLimit, i));
        }
        if (bean.getUiMode() == GDT_VIEW) {
            boolean switchOn = AppConfig.isSwitchOn(1);
            if (!switchOn) return false;
        }
        return true;
    }

    /**
     * Closed: calls closeDrawer, whose animated run drops the panel open. Opened: calls
     * openDrawer(false), whose run retracts it.
     */
    public void toggleDrawer() {
        if (!opened) {
            closeDrawer();
        } else {
            openDrawer(false);
        }
    }

    public void register() {
        ViewRegistry.add(getContext(), this);
    }

    public void showIfHasImages() {
        if (!imageBeans.isEmpty()) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only while the handle shows and the drawer is closed, and runs the same drop as a
     * handle click.
     */
    public void autoCloseIfVisible() {
        if (handleLayout.getVisibility() == VISIBLE && !opened) {
            closeDrawer();
        }
    }

    /**
     * Called by content views through CloseListener. Hides this view if no entries remain;
     * otherwise retracts an opened panel through openDrawer(false).
     */
    @Override
    public void onClose() {
        if (imageBeans.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        boolean opened = isOpened();
        if (opened) {
            openDrawer(false);
        }
    }

    @Override
    public void onDataLoaded(float widthRatio, float sizeRatio, List<ImagesBean> datas) {
        // Empty data, or a call before inflation, leaves the current list unchanged. Entries are
        // kept only if they are displayable and have a nonzero rate.
        if (contentImageView == null || datas.isEmpty()) return;
        imageBeans.clear();
        //不可用的清掉
        for (ImagesBean data : datas) {
            if (!isDisplayable(data) || data.getRate() == 0) continue;
            imageBeans.add(data);
        }
        int randomIndex = getRandomIndex();
        // With no entry to pick, the list stays cleared and the drawer is left as it was.
        if (randomIndex < 0) return;
        currentIndex = randomIndex;
        if (widthRatio >= 0 && widthRatio <= 1) {
            this.widthRatio = widthRatio;
        }
        handleLayout.setVisibility(VISIBLE);
        contentImageView.setImageBitmap(imageBeans.get(currentIndex).getBitmap());
        // sizeRatio scales the handle image's square size from the drawer_58 dimension.
        if (sizeRatio > 0) {
            int dimension = getResources().getDimensionPixelSize(R.dimen.drawer_58);
            ViewGroup.LayoutParams layoutParams = contentImageView.getLayoutParams();
            layoutParams.width = layoutParams.height = (int) (dimension * sizeRatio);
            contentImageView.setLayoutParams(layoutParams);
        }
        refreshContent();
        loadContentImageNow();
        setVisibility(View.VISIBLE);
    }

    /**
     * Counts one show of the current entry; a negative limit means unlimited and is not counted.
     */
    private void recordShow() {
        ImagesBean bean = imageBeans.get(currentIndex);
        int showLimit = bean.getShowLimit();
        if (showLimit < 0) return;
        // An entry whose count reaches zero is removed. currentIndex steps back to the entry before
        // it (wrapping), so that the next flip picks the entry that followed the removed one.
        if (--showLimit == 0) {
            imageBeans.remove(currentIndex);
            currentIndex = imageBeans.isEmpty() ? -1 : (currentIndex + imageBeans.size() - 1) % imageBeans.size();
        } else {
            bean.setShowLimit(showLimit);
        }
        int uiMode = bean.getUiMode();
        // USAGE_VIEW entries persist the new count under their activity URL, so later
        // isDisplayable checks see the reduced remainder; for example, limit 3 saves 2. The local
        // USAGE_VIEW shadows the field and has the same value.
        int USAGE_VIEW = 1;
        if (USAGE_VIEW != uiMode) return;
        String activityUrl = bean.getActivityUrl();
        if (TextUtils.isEmpty(activityUrl)) return;
        AdStatsStore.saveRemainingShows(Launcher.getInstance(), AD_DRAWER, activityUrl, showLimit);
    }

    /**
     * With anim true, does nothing if the current content view reports canClose. Otherwise it
     * snapshots the content and starts an upward animated run, which retracts an opened panel.
     */
    public void openDrawer(boolean anim) {
        if (anim && currentContentView != null && currentContentView.canClose()) {
            return;
        }
        buildContentCache();
        openFrom(handleLayout.getTop());
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Snapshots the content, starts the downward animated run and announces a window state change
     * for accessibility.
     */
    public void closeDrawer() {
        buildContentCache();
        closeFrom(handleLayout.getTop());
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    public void hideDrawer() {
        setVisibility(GONE);
    }

    public View getHandle() {
        return handleLayout;
    }

    public View getContent() {
        return contentLayout;
    }
}
