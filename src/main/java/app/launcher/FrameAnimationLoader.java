/*
 * Builds the launcher's loading animation off the UI thread and replays it on a timer. run decodes
 * numbered drawable frames on this thread and hands each to the UI thread, which appends it to the
 * loadingAnimation field of the Launcher instance. startTimer and stopTimer manage a Timer whose
 * task stops and restarts that one-shot animation on the UI thread.
 */
package app.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.R;
import com.lorretra.launcher.LauncherUtils;

import java.util.Timer;
import java.util.TimerTask;

public class FrameAnimationLoader extends Thread {
    @Override
    public void run() {
        super.run();
        Launcher.getInstance().loadingAnimation = new AnimationDrawable();
        // One-shot means it plays once per start; RefreshTask restarts it.
        Launcher.getInstance().loadingAnimation.setOneShot(true);
        // Indices 1 to 44 give 44 frames; at 30 ms each, one pass takes 1.32 s.
        for (int index = 1; index < 45; index++) {
            String imgName = "";
            if (index < 10) {
                // The name is the string-resource prefix followed by the unpadded index, e.g. the
                // prefix plus "7"; getIdentifier returns 0 when no drawable has that name.
                imgName = Launcher.getInstance().getString(R.string.image_name) + "" + String.valueOf(index);
            } else {
                imgName = Launcher.getInstance().getString(R.string.image_name) + String.valueOf(index);
            }
            int drawableId = getDrawableId(imgName);
            final Bitmap bitmap = BitmapFactory.decodeResource(Launcher.getInstance().getResources(), drawableId);
            // Decoding stays on this thread; only addFrame runs on the UI thread, and the null
            // check there skips the frame if loadingAnimation is null by then.
            Launcher.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Launcher.getInstance().loadingAnimation != null && Launcher.getInstance().loadingAnimation.getNumberOfFrames() < 45) {
                        Launcher.getInstance().loadingAnimation.addFrame(LauncherUtils.createDrawable(bitmap), 30);
                    }
                }
            });
        }
    }
    
    private int getDrawableId(String imageName) {
        Context ctx = Launcher.getInstance().getBaseContext();
        int id = Launcher.getInstance().getResources().getIdentifier(imageName, "drawable", ctx.getPackageName());
        return id;
    }
    
    private Timer timer;
    
    private RefreshTask refreshTask;
    
    public void stopTimer() {
        if (timer != null) {
            // Nulling both lets startTimer build fresh ones, since a cancelled Timer or TimerTask
            // cannot be scheduled again.
            timer.cancel();
            timer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }
    
    public void startTimer() {
        if (refreshTask == null) {
            refreshTask = new RefreshTask();
        }
        // Each is created only when absent, so repeated calls schedule once: first run after 200
        // ms, then every 8 s.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(refreshTask, 200, 8000);
        }
    }
    
    private class RefreshTask extends TimerTask {
        public void run() {
            Launcher.getInstance().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (Launcher.getInstance().loadingAnimation != null) {
                                Launcher.getInstance().loadingAnimation.stop();
                                Launcher.getInstance().loadingAnimation.start();
                            }
                        }
                    }
            );
        }
    }
}
