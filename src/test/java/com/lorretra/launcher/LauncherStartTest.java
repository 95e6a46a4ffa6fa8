/*
 * Checks the start order under Robolectric. The sandbox's application must be a
 * LauncherApplication and registered as its singleton, and LauncherHolder must exist before any
 * activity does. Building the Launcher through setup and visible must then register it as the
 * Launcher singleton, with its workspace on screen.
 */
package com.lorretra.launcher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
    /** The Launcher's search bar reads the market server at start. */
    @BeforeClass
    public static void servers() {
        LocalServer.market();
    }

    @Test
    public void applicationThenLauncherComeUp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LauncherApplication);
        assertSame(RuntimeEnvironment.getApplication(), LauncherApplication.getInstance());
        assertNotNull(LauncherHolder.getInstance());
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        assertSame(launcher, Launcher.getInstance());
        assertTrue(launcher.findViewById(R.id.workspace).isShown());
    }
}
