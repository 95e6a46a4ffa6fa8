/*
 * Plays a staged "cleared" animation: a back circle, then a middle circle and a front circle, and
 * finally an animated tick drawn by MarkAnimView. All animation sets are built once in
 * onFinishInflate, so start() must not be called before inflation completes. Only the back
 * animation is started directly. Its start listener launches the other two, and the timing between
 * them comes from their start offsets. The front animation's listener resets the tick when the
 * front animation starts and draws it when the front animation ends.
 */
package com.lorretra.launcher.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.lorretra.launcher.R;

public class ClearView extends RelativeLayout {
    private View circleBehind;
    private View circleMiddle;
    private View circleFront;
    private MarkAnimView markView;

    private AnimationSet behindAnimation;
    private AnimationSet middleAnimation;
    private AnimationSet frontAnimation;

    public ClearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        circleBehind = findViewById(R.id.circle_behind);
        circleMiddle = findViewById(R.id.circle_middle);
        circleFront = findViewById(R.id.circle_front);
        markView = (MarkAnimView) findViewById(R.id.right_mark);
        // White colours and a 4 px stroke replace MarkAnimView's defaults (red to yellow, 8). They
        // must be set here, before the mark is laid out, because its gradient is built from the
        // colours in onSizeChanged.
        markView.setColors(Color.WHITE, Color.WHITE);
        markView.setStrokeWidth(4f);
        // The listener does nothing, so the end of the tick animation is not reported outward.
        markView.setListener(new MarkAnimView.AnimationFinishedListener() {
            @Override
            public void onAnimationFinished() {
            }
        });

        middleAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_middle);
        middleAnimation.setFillEnabled(true);
        // Fill-after keeps each circle at its final frame after the animation ends. Disabling
        // fill-before means the first frame is not applied during the start offset.
        middleAnimation.setFillAfter(true);
        middleAnimation.setFillBefore(false);
        middleAnimation.setDuration(300);
        // The middle circle begins 1200 ms after the back circle and runs 300 ms, so it ends at
        // 1500 ms, at the same moment the 1500 ms back animation ends.
        middleAnimation.setStartOffset(1200);

        frontAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_front);
        frontAnimation.setFillEnabled(true);
        frontAnimation.setFillAfter(true);
        frontAnimation.setFillBefore(false);
        frontAnimation.setInterpolator(new DecelerateInterpolator());
        frontAnimation.setDuration(1300);
        // The front circle begins at 1000 ms and runs 1300 ms, ending at 2300 ms. The tick's own
        // 1000 ms animation then starts, so the whole sequence lasts about 3300 ms.
        frontAnimation.setStartOffset(1000);
        frontAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Clears any tick left from an earlier run so it is drawn again from zero.
                markView.restartDrawing();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                markView.startAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        behindAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.anim_set_behind);
        behindAnimation.setInterpolator(new DecelerateInterpolator());
        behindAnimation.setDuration(1500);
        behindAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Both circles are hidden and their animations started at the same moment the back
                // circle begins, so a single start() drives the whole sequence.
                circleMiddle.setVisibility(INVISIBLE);
                circleFront.setVisibility(INVISIBLE);
                circleMiddle.startAnimation(middleAnimation);
                circleFront.startAnimation(frontAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        super.onFinishInflate();
    }

    /** Plays the clearing circles, then draws the tick. */
    public void start() {
        // Calling this again restarts the back animation, which re-triggers the middle and front
        // animations through the listener.
        circleBehind.startAnimation(behindAnimation);
    }

    public void setListener(ClearListener listener) {
    }

    public interface ClearListener {
    }
}
