/*
 * Runs the launcher's start the way a device would, under Robolectric with native graphics, and
 * also supplies install and lookup helpers that the other launcher tests share. The local servers
 * are reached once before the test. installApps then fills the shadow package manager with twenty
 * launchable apps, each with its own drawn icon, before the Launcher activity is built. The test
 * then waits for the dock to fill from the network, prints every visible text and renders the
 * whole window to a PNG file. Any test that builds the Launcher must install its apps first,
 * because the launcher reads the package manager as it starts.
 */
package com.lorretra.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: Robolectric creates LauncherApplication, then the home activity, the way
 * Android does, with the apps of APPS installed. Prints the texts on screen and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @BeforeClass
    public static void servers() {
        // Reaches the market, account and host-agent servers before any Launcher is built,
        // printing the two addresses, so the launcher finds them at start.
        System.out.println("market and post servers: " + LocalServer.market().baseUrl());
        System.out.println("account server: " + LocalServer.account().baseUrl());
        LocalServer.hostAgent();
    }

    /** Label and package of the apps installed on the device. */
    static final String[][] APPS = {
            {"Browser", "com.android.browser"}, {"Calculator", "org.example.calculator"},
            {"Calendar", "com.android.calendar"}, {"Camera", "com.android.camera"},
            {"Clock", "org.example.clock"}, {"Contacts", "com.android.contacts"},
            {"Files", "com.cyanogenmod.filemanager"}, {"Gallery", "com.android.gallery3d"},
            {"Mail", "org.example.mail"}, {"Maps", "org.example.maps"},
            {"Market", "com.lorretra.market"}, {"Messages", "org.example.messages"},
            {"Music", "org.example.music"}, {"Notes", "org.example.notes"},
            {"Phone", "com.android.dialer"}, {"Podcasts", "org.example.podcasts"},
            {"Recorder", "org.example.recorder"}, {"Settings", "com.android.settings"},
            {"Weather", "org.example.weather"}, {"Video Player", "org.example.video"},
    };

    /**
     * Installs APPS in the package manager, each with one MAIN/LAUNCHER activity and an icon of its
     * own (a coloured square with the label's initial), and returns their launch components.
     */
    static List<ComponentName> installApps() {
        // The shadow of the application's own package manager, so the apps installed here are the
        // ones the Launcher activity of the same test sees.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        List<ComponentName> components = new ArrayList<>();
        for (int i = 0; i < APPS.length; i++) {
            String label = APPS[i][0];
            String pkg = APPS[i][1];
            ApplicationInfo app = new ApplicationInfo();
            app.packageName = pkg;
            app.nonLocalizedLabel = label;
            // Resource id 1 is a placeholder that addDrawableResolution below maps to the drawn
            // icon for this package; the activity's icon uses the same id, so either lookup gets
            // that drawable.
            app.icon = 1;
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = app;
            pm.installPackage(info);
            // Every launch activity is named pkg.MainActivity; WorkspaceTest expects exactly this
            // component when it taps the Notes icon.
            ComponentName component = new ComponentName(pkg, pkg + ".MainActivity");
            ActivityInfo activity = pm.addActivityIfNotPresent(component);
            activity.nonLocalizedLabel = label;
            activity.icon = 1;
            // Without the MAIN action and LAUNCHER category the activity would not answer a
            // launcher query, and the app would get no icon.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(component, filter);
            // Hues are spread evenly round the colour wheel: with 20 apps each is 18 degrees from
            // the next, so Market, at i = 10, gets hue 180.
            pm.addDrawableResolution(pkg, 1, icon(label, Color.HSVToColor(new float[] {i * 360f / APPS.length, 0.6f, 0.85f})));
            components.add(component);
        }
        return components;
    }

    /** Installs the package at this version with one MAIN/LAUNCHER activity, pkg.Main, and returns it. */
    static ComponentName installLaunchable(String pkg, long versionCode) {
        // Flags 0, so the app is installed as an ordinary one that is not a system app.
        return installLaunchable(pkg, versionCode, 0);
    }

    /** The same, with these ApplicationInfo flags (FLAG_SYSTEM, ...). */
    static ComponentName installLaunchable(String pkg, long versionCode, int flags) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // The version is stored as a long version code, which is what later version comparisons
        // read.
        info.setLongVersionCode(versionCode);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // Unlike installApps, this gives the activity no label and no icon resolution, and names
        // it pkg.Main.
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        return main;
    }

    /** The launcher's icon of the package, on any workspace page. */
    static BubbleTextView iconOf(Launcher launcher, String pkg) {
        // Walks pages in order and children in order, so if a package has two icons, the first one
        // found wins. Every child must carry a ShortcutInfo tag whose intent has a component, or
        // the cast or the call throws.
        Workspace workspace = launcher.getWorkspace();
        for (int p = 0; p < workspace.getChildCount(); p++) {
            ViewGroup page = ((CellLayout) workspace.getChildAt(p)).getShortcutsAndWidgets();
            for (int i = 0; i < page.getChildCount(); i++) {
                ShortcutInfo info = (ShortcutInfo) page.getChildAt(i).getTag();
                if (info.intent.getComponent().getPackageName().equals(pkg)) {
                    return (BubbleTextView) page.getChildAt(i);
                }
            }
        }
        // An AssertionError fails the calling test and names the missing package.
        throw new AssertionError(pkg + " has no icon");
    }

    /**
     * Draws a 96 by 96 icon: a rounded square inset 4 pixels, so 88 pixels wide with a corner
     * radius of 20, and the white initial at size 52, centred at x 48 on baseline 66. The label
     * must not be empty, or substring throws.
     */
    private static BitmapDrawable icon(String label, int color) {
        Bitmap b = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        c.drawRoundRect(4, 4, 92, 92, 20, 20, p);
        p.setColor(Color.WHITE);
        p.setTextSize(52);
        p.setTextAlign(Paint.Align.CENTER);
        c.drawText(label.substring(0, 1), 48, 66, p);
        return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), b);
    }

    @Test
    public void start() throws Exception {
        installApps();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        // Today's choice comes from the market server: wait (5 s at most) for the dock's slots.
        for (int i = 0; i < 250 && launcher.hotseat.getLayout().getShortcutsAndWidgets().getChildCount() == 0; i++) {
            // Runs the tasks posted to the main thread, where the launcher delivers its network
            // results; the sleep gives background threads time to post them. If the dock never
            // fills, the loop ends after 250 turns without failing.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // A further pause and a final idle let results posted after the dock filled reach the
        // screen before it is drawn.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        View root = launcher.getWindow().getDecorView();
        printTexts(root);
        // createBitmap rejects a width or height of 0, which a window that has not been laid out
        // would give; Math.max keeps it at least 1 by 1.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory, so the target folder must exist or the
        // stream throws.
        try (FileOutputStream o = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        Thread.sleep(500);
        System.out.println("country code: " + LauncherApplication.getCountryCode());
        System.out.println("screen " + root.getWidth() + "x" + root.getHeight() + " written to target/start.png");
    }

    /**
     * Visits the view tree depth first, parent before children, and prints only TextViews that
     * isShown reports visible together with all their ancestors.
     */
    private static void printTexts(View v) {
        if (v instanceof TextView && v.isShown()) {
            System.out.println("text: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
