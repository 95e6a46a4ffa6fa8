/*
 * A countdown timer driven by one Handler message code, 1. start fixes an end time, and each
 * handled message compares it with the elapsed-realtime clock to finish, to wait out a short
 * remainder without a tick, or to tick and reschedule. The static accessors let the anonymous
 * Handler read the timer's private fields, and the handler locks the timer while it runs, as start
 * does. cancel removes pending messages and sets the flag that stops the ticking branch from
 * rescheduling.
 */
package app.glide;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class DebounceTimer {
    private boolean cancelled;
    private long countDownInterval;
    private Handler handler;
    private long millisInFuture;
    private boolean running;
    private long stopTimeInFuture;

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    static boolean wasCancelled(DebounceTimer debounceTimer) {
        return debounceTimer.cancelled;
    }

    static long getCountDownInterval(DebounceTimer debounceTimer) {
        return debounceTimer.countDownInterval;
    }

    static long getStopTime(DebounceTimer debounceTimer) {
        return debounceTimer.stopTimeInFuture;
    }

    public DebounceTimer(long millisInFuture, long countDownInterval) {
        // The no-argument Handler binds to the constructing thread's Looper, so the timer must be
        // built on a thread that has one, and every callback runs there.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                synchronized (DebounceTimer.this) {
                    long remaining = DebounceTimer.getStopTime(DebounceTimer.this) - SystemClock.elapsedRealtime();
                    if (remaining <= 0) {
                        DebounceTimer.this.onFinish();
                        return;
                    }
                    if (remaining < DebounceTimer.getCountDownInterval(DebounceTimer.this)) {
                        sendMessageDelayed(obtainMessage(1), remaining);
                    } else {
                        long tickStart = SystemClock.elapsedRealtime();
                        DebounceTimer.this.onTick(remaining);
                        // Example: interval 1000 and onTick took 2300 ms, so delay is -1300; the
                        // loop adds 1000 twice to reach 700, which lands on the next interval
                        // boundary.
                        long delay = (tickStart + DebounceTimer.getCountDownInterval(DebounceTimer.this)) - SystemClock.elapsedRealtime();
                        // skip the ticks that passed while onTick was running
                        while (delay < 0) {
                            delay += DebounceTimer.getCountDownInterval(DebounceTimer.this);
                        }
                        if (!DebounceTimer.wasCancelled(DebounceTimer.this)) {
                            sendMessageDelayed(obtainMessage(1), delay);
                        }
                    }
                }
            }
        };
        this.running = false;
        this.cancelled = false;
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final void cancel() {
        this.handler.removeMessages(1);
        this.cancelled = true;
    }

    public void updateTiming(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public boolean isRunning() {
        return this.running;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public final synchronized DebounceTimer start() {
        // A non-positive duration calls onFinish at once on the calling thread, without posting a
        // message or setting running.
        if (this.millisInFuture <= 0) {
            onFinish();
        } else {
            setRunning(true);
            this.stopTimeInFuture = SystemClock.elapsedRealtime() + this.millisInFuture;
            this.handler.sendMessage(this.handler.obtainMessage(1));
            this.cancelled = false;
        }
        return this;
    }
}
