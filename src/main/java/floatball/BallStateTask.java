/*
 * Timer task that keeps the floating ball in step with the flags in FloatWindowSwitch. Each run
 * compares whether floating is allowed with whether a ball or bar is attached, then posts a show,
 * a hide or a progress refresh to the handler.
 */
package floatball;

import android.os.Handler;

import java.util.TimerTask;

public class BallStateTask extends TimerTask {

    /**
     * Created on the thread that builds the task and bound to its Looper, so posted view work runs
     * there rather than on the timer thread.
     */
    private Handler handler = new Handler();

    private boolean isFloatingAllowed() {
        return FloatWindowSwitch.isEnabled && FloatWindowSwitch.isPending;
    }

    private static void showFloatingBall() {
        if (FloatingBallManager.floatingBallEnabled) {
            FloatingBallManager.showFloatingBall();
        }
    }

    @Override
    public void run() {
        // When floating is not allowed and nothing is shown, no branch matches and the run does
        // nothing.
        if (isFloatingAllowed() && !FloatingBallManager.isFloatingShown()) {
            handler.post(() -> showFloatingBall());
        } else if (!isFloatingAllowed() && FloatingBallManager.isFloatingShown()) {
            handler.post(() -> FloatingBallManager.hideFloatingBall());
        } else if (isFloatingAllowed() && FloatingBallManager.isFloatingShown()) {
            handler.post(() -> FloatingBallManager.updateProgress());
        }
    }

}
