/*
 * Tests the home screen built from Start's twenty installed apps: every launchable app becomes one
 * icon with an image, no page holds more icons than the grid has cells, and a swipe turns the
 * page. Tapping an icon must start its activity, or show an error toast once that activity is
 * gone. An icon's decorations must draw: the corner mark, the count badge, the opened dot and the
 * pressed outline. The checks read pixels from views drawn into bitmaps through small helpers that
 * tap, draw and search a rectangle for a colour. A new Launcher is built for each test after the
 * apps are installed, and static launcher flags that a test changes are restored afterwards.
 */
package com.lorretra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs: the installed apps as icons on pages, tapping one, its decorations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkspaceTest {
    /** The Launcher's search bar reads the market server at start. */
    @BeforeClass
    public static void servers() {
        LocalServer.market();
    }

    private List<ComponentName> installed;
    private Launcher launcher;

    @Before
    public void startLauncher() {
        // The returned components are kept so the first test can check that every installed app
        // got an icon.
        installed = Start.installApps();
        launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
    }

    @Test
    public void everyLaunchableAppIsAnIconAndPagesTurn() {
        Workspace workspace = launcher.getWorkspace();
        GridSettings grid = LauncherHolder.getInstance().getGridSettings();
        Set<String> labels = new HashSet<>();
        Set<ComponentName> components = new HashSet<>();
        for (int p = 0; p < workspace.getChildCount(); p++) {
            ViewGroup page = ((CellLayout) workspace.getChildAt(p)).getShortcutsAndWidgets();
            // A page can never hold more icons than the grid has cells; a 4 by 5 grid allows at
            // most 20.
            assertTrue(page.getChildCount() <= grid.countX * grid.countY);
            for (int i = 0; i < page.getChildCount(); i++) {
                BubbleTextView icon = (BubbleTextView) page.getChildAt(i);
                // Index 1 of the compound drawables is the top one, the image drawn above the
                // title.
                assertNotNull(icon.getCompoundDrawables()[1]);
                labels.add(icon.getText().toString());
                components.add(((ShortcutInfo) icon.getTag()).intent.getComponent());
            }
        }
        assertTrue(components.containsAll(installed));
        // Both sides count distinct components, so an app shown twice would count once, while an
        // app missing from the pages or an extra one would break the equality.
        assertEquals(LauncherQuery.queryLaunchers(launcher, null).size(), components.size());
        for (String[] app : Start.APPS) {
            assertTrue(app[0], labels.contains(app[0]));
        }
        // A second page must exist, or the swipe below would have nowhere to go.
        assertTrue(workspace.getChildCount() > 1);

        // A swipe to the left turns to the second page.
        int y = workspace.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        // The three events share the down time t and move from 80 to 20 percent of the width
        // within 100 ms, a swipe to the left. The scroll must then equal exactly one page width,
        // with no looper idling.
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, workspace.getWidth() * 0.8f, y, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, workspace.getWidth() * 0.5f, y, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, workspace.getWidth() * 0.2f, y, 0));
        assertEquals(1, workspace.getCurrentPage());
        assertEquals(workspace.getWidth(), workspace.getScrollX());
    }

    @Test
    public void tappingAnIconStartsItsAppOrTellsItCannot() {
        BubbleTextView icon = Start.iconOf(launcher, "org.example.notes");
        tap(icon);
        // getNextStartedActivity removes the intent it returns, so the later null check sees only
        // what the second tap started.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName("org.example.notes", "org.example.notes.MainActivity"), started.getComponent());

        // Once its launch activity is gone (an update dropped it) the launcher says it cannot start it.
        shadowOf(launcher.getPackageManager()).removeActivity(started.getComponent());
        tap(icon);
        // No activity is started the second time; the latest toast must carry the open error
        // title.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals(launcher.getString(R.string.open_error_title), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void iconDrawsCornerBadgeOpenedDotAndPressOutline() {
        BubbleTextView icon = Start.iconOf(launcher, "org.example.notes");
        int mark = launcher.getColor(R.color.opened_point);
        // Before any decoration, the opened-dot colour must appear nowhere on the icon, so its
        // presence later is caused by the changes below.
        assertFalse(contains(draw(icon), mark, 0, 0, icon.getWidth(), icon.getHeight()));

        // A recommended, newly installed app with a corner mark and five notices.
        boolean special = LauncherApplication.isSpecialChannel;
        // isSpecialChannel is static and shared with other tests; the finally restores it even if
        // applying the info throws.
        LauncherApplication.isSpecialChannel = true;
        try {
            launcher.cornerDrawableIds = Collections.singletonMap("org.example.notes", 6);
            ShortcutInfo info = (ShortcutInfo) icon.getTag();
            info.itemType = ItemInfo.ITEM_TYPE_RECOMMEND;
            info.launchType = 1;
            info.status = 1;
            // The changed info is applied to the view again so that it takes the recommend type,
            // launch type and status just set.
            icon.applyFromShortcutInfo(info, launcher.iconCache, false);
        } finally {
            LauncherApplication.isSpecialChannel = special;
        }
        icon.setTipsCount(5);
        // Runs the work posted by setTipsCount and the apply call before the icon is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap drawn = draw(icon);

        int size = LauncherUtils.iconWidth;
        // The icon image is centred horizontally and starts at the top padding: a view 100 wide
        // with an image of size 60 gives left 20.
        int left = (icon.getWidth() - size) / 2;
        int top = icon.getPaddingTop();
        Bitmap corner = BitmapFactory.decodeResource(launcher.getResources(), R.drawable.corner_hot);
        // The pixel a quarter down and three quarters across the image, inside its top right
        // quarter, must equal the centre pixel of the corner_hot drawable.
        assertEquals(corner.getPixel(corner.getWidth() / 2, corner.getHeight() / 2),
                drawn.getPixel(left + size * 3 / 4, top + size / 4));
        // The count badge at the icon's top right corner, the opened dot left of the title.
        assertTrue(contains(drawn, mark, left + size, top - 2, icon.getWidth(), top + size / 4));
        // The title is centred, so its left edge is half the view's width minus half the measured
        // width of the text.
        int titleLeft = (int) (icon.getWidth() / 2 - icon.getPaint().measureText(icon.getText().toString()) / 2);
        assertTrue(contains(drawn, mark, 0, icon.getCompoundPaddingTop(), titleLeft, icon.getHeight()));

        // Pressed, the icon gets an outline on its page, just outside the icon's image.
        CellLayout page = (CellLayout) icon.getParent().getParent();
        // Converts to page coordinates: the icon container's offset plus the icon's offset, 2
        // pixels left of the image and at its vertical middle.
        int x = ((View) icon.getParent()).getLeft() + icon.getLeft() + left - 2;
        int y = ((View) icon.getParent()).getTop() + icon.getTop() + top + size / 2;
        // Before the press, that spot on the page must be fully transparent.
        assertEquals(0, Color.alpha(draw(page).getPixel(x, y)));
        long t = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, icon.getWidth() / 2f, top + size / 2f, 0));
        // Android may hold back a view's pressed state by the tap timeout, so the main looper is
        // advanced by that time before the page is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout()));
        int outline = draw(page).getPixel(x, y);
        assertNotEquals(0, Color.alpha(outline));
        // The outline must be visible and more blue than red.
        assertTrue(Color.blue(outline) > Color.red(outline));
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the centre, 50 ms apart; the idle then runs the click that the view
        // posts to the main looper.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap draw(View view) {
        // The view must already be laid out with a non-zero size, or createBitmap throws.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    /** Whether any pixel of the rectangle has exactly the colour. */
    private static boolean contains(Bitmap b, int color, int l, int t, int r, int bottom) {
        // The rectangle is clipped to the bitmap, with the right and bottom edges excluded; an
        // empty or fully outside rectangle gives false. The match must be exact, alpha included.
        for (int y = Math.max(0, t); y < Math.min(bottom, b.getHeight()); y++) {
            for (int x = Math.max(0, l); x < Math.min(r, b.getWidth()); x++) {
                if (b.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }
}
