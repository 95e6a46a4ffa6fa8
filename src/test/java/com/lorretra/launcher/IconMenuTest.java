package com.lorretra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The icon menu's jobs, from the Launcher's start: the menu, app info, uninstall, export. */
@RunWith(RobolectricTestRunner.class)
public class IconMenuTest {

    private Launcher launcher;

    @Before
    public void startLauncher() {
        Start.installApps();
        launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
    }

    @Test
    public void iconDraggedOntoInfoTargetOpensAppInfo() {
        View icon = iconOf("org.example.calculator");
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        launcher.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        idle(ViewConfiguration.getLongPressTimeout() + 50);
        View target = launcher.findViewById(R.id.info_target);
        assertEquals(View.VISIBLE, target.getVisibility());

        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        launcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, x, y, 0));
        launcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 950, MotionEvent.ACTION_UP, x, y, 0));
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("org.example.calculator", started.getData().getSchemeSpecificPart());
        assertEquals(View.GONE, target.getVisibility());

        // A drag let go anywhere else opens nothing.
        iconOf("org.example.clock").performLongClick();
        launcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 990, MotionEvent.ACTION_UP, 5, launcher.getWindow().getDecorView().getHeight() - 5, 0));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    private View iconOf(String pkg) {
        ViewGroup page = ((CellLayout) launcher.getWorkspace().getChildAt(0)).getShortcutsAndWidgets();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (((ShortcutInfo) page.getChildAt(i).getTag()).intent.getComponent().getPackageName().equals(pkg)) {
                return page.getChildAt(i);
            }
        }
        throw new AssertionError(pkg + " has no icon on the first page");
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
