/*
 * Shows a row of promoted items (suggested apps, links, native ads) in the dock's cell layout,
 * served by the TodayChoiceAds singleton, and paints a blurred, brightened slice of the wallpaper
 * behind it. loadItems asks TodayChoiceAds for pending positions, moves as many as fit in one row
 * to ready, and addItem creates one HotseatAdView per cell, binding the ready item for that index.
 * The items list pairs each bound view with its slot id and is the shared state: clicks look the
 * slot up to dispatch an action, then refill the view from the pending pool or drop it.
 * onFinishInflate must run before anything touching layout or closeLayout, and setup must run
 * before touch events arrive, since interception reads launcher.
 */
package com.lorretra.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lorretra.download.event.DownloadMessageEvent;
import com.lorretra.launcher.bean.AdTodayChoiceBean;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.InstallReceiverEvent;
import com.lorretra.launcher.download.DownloadManager;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ads.AdUtils;
import app.ads.TodayChoiceAds;
import app.vip.AccountManager2;
import callback.HotseatListener;
import config.AppConfig;
import app.launcher.AppBeanConverter;
import app.launcher.DisplayUtils;
import app.launcher.MarketIntentLauncher;
import app.launcher.StackBlur;
import app.network.MarketApi;
import pl.droidsonroids.gif.GifDrawable;

/**
 * Implements HotseatListener so that TodayChoiceAds, once setup registers it, can call onSave,
 * onReload and onClear.
 */
public class Hotseat extends FrameLayout implements HotseatListener {
    /**
     * Cache of the finished blur from updateBackground; once set, later calls reapply it instead
     * of rendering again.
     */
    public Bitmap blurredBackground;
    private CellLayout layout;
    private View closeLayout;
    private ImageView adCornerView;
    private int gridSize;
    private final boolean landscape;
    private Launcher launcher;
    /**
     * Raw list of Pair(HotseatAdView, Integer slot id); bindItem appends and updateItem replaces
     * in place, so positions follow bind order and a view whose ad was never bound has no entry.
     */
    private final List items = new LinkedList();
    private final boolean transposeLayout;
    /**
     * Set by addItem and cleared by reset; showCloseButton shows nothing while it is false.
     */
    private boolean hasItemsAdded;
    /**
     * True while a background render is under way; updateBackground calls made meanwhile only set
     * the plain shape or no background and return.
     */
    boolean loadingBackground = false;

    public Hotseat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Hotseat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.transposeLayout = context.getResources().getBoolean(R.bool.hotseat_transpose_layout_with_orientation);
        this.landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The default EventBus keeps a reference to each registered subscriber until unregister is
        // called.
        EventBus.getDefault().register(this);
    }

    private void refreshCloseButton() {
        showCloseButton();
    }

    /**
     * Index is a position in items, not a cell. Returns false and leaves the view untouched when
     * the pending pool is empty.
     */
    private boolean reloadItem(int index) {
        TodayChoiceAds.AdItem nextAd = TodayChoiceAds.getInstance().pollPending();
        if (nextAd == null) {
            return false;
        }
        updateItem(index, (HotseatAdView) ((Pair) this.items.get(index)).first, nextAd);
        return true;
    }

    /**
     * Returns before adding an items entry when the icon bitmap is missing, so such a view stays
     * without a slot and getItemId gives -1 for it.
     */
    private void bindItem(final HotseatAdView view, TodayChoiceAds.AdItem adItem) {
        if (view == null || adItem == null || adItem.getIcon() == null) {
            return;
        }
        Bitmap iconBitmap = adItem.getIcon();
        if (adItem.getMarkId() == 0) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
            // Items with mark id 0 sit 3 px lower: the bottom margin goes from 10 to 7 in
            // portrait, or from 17 to 14 in landscape.
            lp.bottomMargin -= 3;
            view.setLayoutParams(lp);
        }
        view.setText(adItem.getTips());
        // Any URL containing ".gif" anywhere takes the GIF path; there no static icon is set
        // first, so the view has no top drawable until the file arrives.
        if (TextUtils.isEmpty(adItem.getIconUrl()) || !adItem.getIconUrl().contains(".gif")) {
            view.setCompoundDrawables(null, LauncherUtils.createIconDrawable(iconBitmap, adItem.getMarkId()), null, null);
        } else {
            MarketApi.loadImage(adItem.getIconUrl(), new CustomTarget<File>() {
                @Override
                public void onLoadCleared(Drawable errorDrawable) {
                }

                @Override
                public void onResourceReady(File object, Transition<? super File> target) {
                    // Glide hands over the downloaded file here; the work runs later, after the
                    // items entry below has been added.
                    onFileReady(object, target);
                }

                public void onFileReady(File file, Transition<? super File> target) {
                    try {
                        Drawable drawable = new GifDrawable(file);
                        // setCompoundDrawables draws with the drawable's own bounds, so without
                        // explicit bounds the GIF would have zero size.
                        drawable.setBounds(0, 0, LauncherUtils.iconSize, LauncherUtils.iconSize);
                        view.setCompoundDrawables(null, drawable, null, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // The entry is added at once, before any GIF load finishes, so clicks already resolve to
        // this slot.
        items.add(new Pair(view, adItem.getSlot()));
    }

    private void hideCloseButton() {
        if (closeLayout.getVisibility() == View.VISIBLE) {
            closeLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void showCloseButton() {
        if (closeLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // Shown only once a cell has been added since the last reset and only in the overseas
        // build.
        if (hasItemsAdded && LauncherApplication.isOverseas) {
            closeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks the view tree depth first; paused true stops every GifDrawable among each
     * HotseatAdView's compound drawables, false starts them again.
     */
    private void setGifsPlaying(View view, boolean paused) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setGifsPlaying(viewGroup.getChildAt(i), paused);
            }
        } else if (view instanceof HotseatAdView) {
            Drawable[] drawables = ((HotseatAdView) view).getCompoundDrawables();
            if (drawables != null) {
                for (int i4 = 0; i4 < drawables.length; i4++) {
                    if (drawables[i4] instanceof GifDrawable) {
                        if (paused) {
                            ((GifDrawable) drawables[i4]).stop();
                        } else {
                            ((GifDrawable) drawables[i4]).start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops any GIF already on the view before its drawable is replaced, then overwrites the entry
     * at index with the new ad's slot, keeping the list's length.
     */
    private void updateItem(int index, HotseatAdView view, TodayChoiceAds.AdItem adItem) {
        if (view == null || adItem == null || adItem.getIcon() == null) {
            return;
        }
        setGifsPlaying(view, true);
        view.setText(adItem.getTips());
        if (TextUtils.isEmpty(adItem.getIconUrl()) || !adItem.getIconUrl().contains(".gif")) {
            view.setCompoundDrawables(null, LauncherUtils.createIconDrawable(adItem.getIcon(), adItem.getMarkId()), null, null);
        } else {
            MarketApi.loadImage(adItem.getIconUrl(), new CustomTarget<File>() {
                public void onFileReady(File file, Transition<? super File> imageTarget) {
                    try {
                        Drawable gifDrawable = new GifDrawable(file);
                        gifDrawable.setBounds(0, 0, LauncherUtils.iconSize, LauncherUtils.iconSize);
                        view.setCompoundDrawables(null, gifDrawable, null, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadCleared(Drawable errorDrawable) {
                }

                @Override
                public void onResourceReady(File object, Transition<? super File> target) {
                    onFileReady(object, target);
                }
            });
        }
        items.set(index, new Pair<>(view, adItem.getSlot()));
    }

    /**
     * Cell for index i: with no transposition, i = 2 gives (2, 0); transposed with 5 rows, i = 0
     * gives (0, 4).
     */
    private void addItem(int i) {
        HotseatAdView view = new HotseatAdView(getContext());
        // The view is built in code rather than inflated, so its inflate hook is called by hand to
        // set it up.
        view.onFinishInflate();
        view.bind(null, "");
        view.setOnClickListener(view1 -> {
            onClickItem(view1);
        });
        view.setOnHoverListener((view1, event) -> {
            return onHoverItem(view1, event);
        });

        int cellX = getCellX(i);
        int cellY = getCellY(i);
        CellLayout.LayoutParams lp = new CellLayout.LayoutParams(cellX, cellY, 1, 1);
        if (landscape) {
            lp.bottomMargin = 17;
        } else {
            lp.bottomMargin = 10;
        }
        // Fixed cells keep their place in the CellLayout.
        lp.isFixed = true;
        layout.addViewToCell(view, lp);
        TodayChoiceAds.AdItem fromPendingPool = TodayChoiceAds.getInstance().pollReady(i);
        if (fromPendingPool != null) {
            bindItem(view, fromPendingPool);
        }
        // Set even when no ready ad was found and the cell stays empty.
        hasItemsAdded = true;
    }

    /**
     * Scans every favorites row and returns false as soon as any container column equals -101; any
     * failure in the query, such as a null cursor or a missing column, counts as empty.
     */
    private boolean isHotseatEmpty() {
        try {
            Cursor cursor = Launcher.getInstance().getContentResolver().query(Favorites.CONTENT_URI, null, null, null, null);
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("container");
            while (cursor.moveToNext()) {
                if (cursor.getInt(columnIndexOrThrow) == -101) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Looks the view up by identity. Fixed items keep their slot after the click; others are
     * refilled from the pending pool and their old slot released, or, when the pool is empty,
     * removed from items and the layout.
     */
    private void removeItem(HotseatAdView view) {
        int i = 0;
        int size = items.size();
        while (i < size) {
            if (((Pair) items.get(i)).first != view) {
                i++;
            } else {
                int itemId = (Integer) ((Pair) this.items.get(i)).second;
                // The click action always runs before any refill, using the slot the user saw.
                handleItemClick(itemId);
                if (isItemFixed(itemId)) {
                    return;
                }
                if (!reloadItem(i)) {
                    items.remove(i);
                    layout.removeView(view);
                    return;
                }
                TodayChoiceAds.getInstance().removePosition(itemId);
                return;
            }
        }
    }

    /**
     * Returns -1 when the view has no entry, for example a cell addItem left unbound.
     */
    private int getItemId(HotseatAdView view) {
        for (int i = 0; i < items.size(); i++) {
            if (((Pair) items.get(i)).first == view) {
                return (Integer) ((Pair) items.get(i)).second;
            }
        }
        return -1;
    }

    /**
     * Chooses the action by the bean type stored for the slot; an unknown slot or an unlisted type
     * does nothing.
     */
    private void handleItemClick(int itemId) {
        Object findItemByPosition = TodayChoiceAds.getInstance().findItemByPosition(itemId);
        if (findItemByPosition == null) {
            return;
        }
        if (findItemByPosition instanceof AdTodayChoiceBean.AppBean) {
            AdTodayChoiceBean.AppBean appBean = (AdTodayChoiceBean.AppBean) findItemByPosition;
            AppBean.AppInfo appInfo = AppBeanConverter.fromTodayChoice(appBean);
            if (LauncherApplication.isOverseas) {
                if (Launcher.getInstance().dragLayer != null) {
                    String thumb = appInfo.getScreenshotsUrl();
                    // In the overseas build, an app with screenshots opens the launcher's own
                    // app-info screen; without screenshots or a drag layer it falls through to the
                    // generic ad click.
                    if (!TextUtils.isEmpty(thumb) && thumb.split(",").length > 0) {
                        Launcher.getInstance().showLoadingDialog(false);
                        Launcher.getInstance().openAppInfo(appInfo);
                        return;
                    }
                }
                AdUtils.handleAdClick(appInfo, "launcher-today_choice", -1,false);
            } else {
                // The domestic build starts the download and opens the market detail page
                // together.
                DownloadManager.getInstance(getContext()).startDownload(appBean, "launcher-today_choice");
                MarketIntentLauncher.openAppDetail(Launcher.getInstance(), appBean.getId(), appBean.getFrom(), "launcher-today_choice", "1");
            }
        } else if (findItemByPosition instanceof AdTodayChoiceBean.ActivityBean) {
            AdTodayChoiceBean.ActivityBean activityBean = (AdTodayChoiceBean.ActivityBean) findItemByPosition;
            MarketIntentLauncher.openLink(Launcher.getInstance(), activityBean.getActivityUrl(), activityBean.getType());
        } else if (findItemByPosition instanceof AdTodayChoiceBean.MarketLinkBean) {
            MarketIntentLauncher.openMarketPage(Launcher.getInstance(), ((AdTodayChoiceBean.MarketLinkBean) findItemByPosition).getLink());
        } else if (findItemByPosition instanceof AdTodayChoiceBean.MarketDrawBean) {
            AdTodayChoiceBean.MarketDrawBean marketDrawBean = (AdTodayChoiceBean.MarketDrawBean) findItemByPosition;
            MarketIntentLauncher.openMarketDetail(Launcher.getInstance(), marketDrawBean.getId(), marketDrawBean.getFrom(), "launcher-today_choice", "32", marketDrawBean.getLink());
        } else if (findItemByPosition instanceof AdTodayChoiceBean.AdMobBean) {
            // Native ad objects are shown by the Launcher and the click reported with "-1"
            // placeholders where no ids exist.
            NativeAd nativeAd = (NativeAd) ((AdTodayChoiceBean.AdMobBean) findItemByPosition).getObject();
            Launcher.getInstance().showAdMob(nativeAd, itemId);
            AdUtils.reportAdmobClick(nativeAd.getHeadline(), "-1", "launcher-today_choice", itemId);
        } else if (findItemByPosition instanceof AdTodayChoiceBean.AppLovinNativeBean) {
            MaxAd maxAd = (MaxAd) ((AdTodayChoiceBean.AppLovinNativeBean) findItemByPosition).getObject();
            Launcher.getInstance().showAppLovin(maxAd, itemId);
            AdUtils.reportApplovinClick("-1", "-1", "launcher-today_choice", itemId);
        }
    }

    private boolean shouldTranspose() {
        // Cells run down a single column only when the resource flag asks for it and the device is
        // in landscape.
        return this.landscape && this.transposeLayout;
    }

    /**
     * Swaps the close button's background between the hover and normal drawables; returning false
     * lets the view's other hover handling run.
     */
    View.OnHoverListener hoverListener = new View.OnHoverListener() {
        @Override
        public boolean onHover(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                getCloseLayout(Hotseat.this).setBackground(getResources().getDrawable(R.drawable.hotseat_hover));
            } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                getCloseLayout(Hotseat.this).setBackground(getResources().getDrawable(R.drawable.hotseat_normal));
            }
            return false;
        }
    };

    private void onItemHover(HotseatAdView btv, MotionEvent event) {
        // Launcher.hoverActive stays true for every hover action except exit.
        Launcher.getInstance().hoverActive = event.getAction() != MotionEvent.ACTION_HOVER_EXIT;
        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_MOVE:
                refreshCloseButton();
                return;

            case MotionEvent.ACTION_HOVER_ENTER:
                // On enter the tips give way to the hover detail string, and focus plus marquee
                // let a long string scroll.
                btv.setText(getResources().getString(R.string.xyaz_ad_hover_details));
                btv.setFocusableInTouchMode(true);
                btv.requestFocus();
                btv.setFocusable(true);
                btv.startMarquee();
                btv.setStayPressed(true);
                TodayChoiceAds.getInstance().scheduleTick();
                return;

            case MotionEvent.ACTION_HOVER_EXIT:
                int itemId = getItemId(btv);
                // A view with no slot keeps the hover text, since there are no tips to restore.
                if (itemId < 0) {
                    return;
                }
                btv.setText(TodayChoiceAds.getInstance().getTipsAt(itemId));
                btv.setFocusable(false);
                btv.setFocusableInTouchMode(false);
                TodayChoiceAds.getInstance().restartTimer();
                return;
        }
    }

    /**
     * True only for the four market bean types with a fixed value above 0; native ads and unknown
     * slots are never fixed.
     */
    private boolean isItemFixed(int itemId) {
        Object data = TodayChoiceAds.getInstance().findItemByPosition(itemId);
        if (data == null) {
            return false;
        }
        if (data instanceof AdTodayChoiceBean.AppBean) {
            return ((AdTodayChoiceBean.AppBean) data).getFixed() > 0;
        }
        if (data instanceof AdTodayChoiceBean.ActivityBean) {
            return ((AdTodayChoiceBean.ActivityBean) data).getFixed() > 0;
        }
        if (data instanceof AdTodayChoiceBean.MarketLinkBean) {
            return ((AdTodayChoiceBean.MarketLinkBean) data).getFixed() > 0;
        }
        if (data instanceof AdTodayChoiceBean.MarketDrawBean) {
            return ((AdTodayChoiceBean.MarketDrawBean) data).getFixed() > 0;
        }
        return false;
    }

    private void onClickItem(View view) {
        removeItem((HotseatAdView) view);
    }

    private boolean onHoverItem(View view, MotionEvent event) {
        onItemHover((HotseatAdView) view, event);
        // Returning false leaves the event to the view's own hover handling.
        return false;
    }

    /**
     * Does nothing before inflation has found the layout.
     */
    public void setPlaybackPaused(boolean paused) {
        if (layout == null) {
            return;
        }
        setGifsPlaying(layout, paused);
    }

    void reset() {
        items.clear();
        if (layout != null) {
            // removeAllViewsInLayout skips the requestLayout that removeAllViews would trigger.
            layout.removeAllViewsInLayout();
        }
        final boolean isHotseatEmpty = isHotseatEmpty();
        // With launcher set and no matching favorites row, the hotseat doubles to two cell
        // heights, e.g. a 96 px cell gives 192 px.
        if (launcher != null && isHotseatEmpty) {
            layout.getShortcutsAndWidgets().getCellContentWidth();
            int cellHeight = layout.getShortcutsAndWidgets().getCellContentHeight();
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = cellHeight + cellHeight;
            setLayoutParams(layoutParams);
        }
        // The blurred bitmap cache survives reset; only the background drawable is cleared.
        hasItemsAdded = false;
        setBackground(null);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSave() {
        saveItems();
    }

    @Override
    public void onReload() {
        // reset runs first because loadItems returns at once while items is non-empty.
        reset();
        loadItems();
    }

    @Override
    public void onClear() {
        int size = items.size();
        // Walks from the end so each removal leaves the lower indices valid.
        for (int i = size - 1; i >= 0; i--) {
            layout.removeView((View) ((Pair) items.get(i)).first);
            items.remove(i);
        }
        closeLayout.setVisibility(View.GONE);
        adCornerView.setVisibility(View.GONE);
        updateBackground();
    }

    public void onStatusChanged(String status) {
    }

    /**
     * Static accessors for the anonymous listeners, which call them with Hotseat.this.
     */
    static View getCloseLayout(Hotseat hotseat) {
        return hotseat.closeLayout;
    }

    static void hideCloseButtonOf(Hotseat hotseat) {
        hotseat.hideCloseButton();
    }

    static void showCloseButtonOf(Hotseat hotseat) {
        hotseat.showCloseButton();
    }

    /** The slot of the app shows a download's state text, or its tips again for none (0). */
    public void showDownloadState(String packageName, int statusText) {
        // Every entry whose slot holds an AppBean with the same package is updated;
        // TextUtils.equals lets a null name match only a null package. A non-zero statusText goes
        // to setText(int), so it is used as a string resource id.
        for (Object entry : items) {
            int itemId = (Integer) ((Pair) entry).second;
            Object item = TodayChoiceAds.getInstance().findItemByPosition(itemId);
            if (item instanceof AdTodayChoiceBean.AppBean && TextUtils.equals(packageName, ((AdTodayChoiceBean.AppBean) item).getPackageName())) {
                HotseatAdView view = (HotseatAdView) ((Pair) entry).first;
                if (statusText == 0) {
                    view.setText(TodayChoiceAds.getInstance().getTipsAt(itemId));
                } else {
                    view.setText(statusText);
                }
            }
        }
    }

    public CellLayout getLayout() {
        return layout;
    }

    public void updateBackground() {
        // While a render runs, no second thread is started; the view gets the plain shape, or no
        // background when the user is logged in overseas or ads are off.
        if (loadingBackground) {
            if ((LauncherApplication.isOverseas && AccountManager2.isLoggedIn()) || !AppConfig.isAdEnabled()) {
                setBackground(null);
            } else {
                setBackground(getResources().getDrawable(R.drawable.kr_hotseat_bg_shape));
            }
            return;
        }
        // The flag is set here on the UI thread, before the thread starts, so a second call in
        // quick succession takes the branch above.
        if (blurredBackground == null) {
            loadingBackground = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With a cached bitmap the thread only posts it back to the UI thread, again
                // honoring the account and ad checks.
                if (blurredBackground != null) {
                    Launcher.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ((LauncherApplication.isOverseas && AccountManager2.isLoggedIn()) || !AppConfig.isAdEnabled()) {
                                setBackground(null);
                            } else {
                                setBackground(new BitmapDrawable(blurredBackground));
                            }
                        }
                    });
                    return;
                }
                loadingBackground = true;
                try {
                    // Runs off the UI thread, so this pause and the ones below do not block
                    // drawing.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Drawable bg = LauncherUtils.getWallpaperDrawable(Launcher.getInstance());
                // No wallpaper: the background is cleared and the flag reset on the UI thread.
                if (bg == null) {
                    Launcher.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setBackground(null);
                            loadingBackground = false;
                        }
                    });
                    return;
                }
                int sw = DisplayUtils.getScreenWidth(Launcher.getInstance());
                int sh = DisplayUtils.getScreenHeight(Launcher.getInstance());

                int[] loc = new int[2];
                int cnt = 0;
                // Read the on-screen position of the hotseat, retrying up to three times while x is not 0.
                do {
                    getLocationOnScreen(loc);
                    if (loc[1] + getMeasuredHeight() != sh) {
                        getLocationOnScreen(loc);
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    cnt++;
                } while (loc[0] != 0 && cnt < 3);
                Bitmap input = LauncherUtils.drawableToBitmap(bg);
                // A wallpaper wider than the screen is cropped to screen size first.
                if (input.getWidth() > sw) {
                    input = LauncherUtils.cropBitmap(input, sw, sh);
                }
                int inputWidth = input.getWidth();
                int inputHeight = input.getHeight();
                // A narrower wallpaper is scaled up to screen width and the hotseat position
                // mapped into it: a 720 px wide image on a 1080 px screen is scaled by 1.5, x
                // becomes the centering offset, and y is scaled by image height over screen
                // height.
                if (inputWidth < sw) {
                    float factor = (float) sw / inputWidth;
                    input = LauncherUtils.scaleBitmap(input, factor);
                    inputHeight = input.getHeight();
                    inputWidth = input.getWidth();
                    loc[0] = input.getWidth() / 2 - sw / 2;
                    loc[1] = input.getHeight() * loc[1] / sh;

                    int tmp = input.getHeight() - loc[1];
                    // Pins the hotseat to the bitmap's bottom when the rows left under it are
                    // fewer than its height: with image height 2400, y 2300 and hotseat 200, the
                    // 100 rows left give y = 2200.
                    if (tmp > 0 && tmp < getMeasuredHeight()) {
                        loc[1] = input.getHeight() - getMeasuredHeight();
                    }
                }
                // Portrait screen with a landscape wallpaper: fit the wallpaper to the screen first
                if (sh > sw && inputHeight < inputWidth) {
                    input = LauncherUtils.cropCenter(input, sw, sh, inputWidth, inputHeight);

                    // If the center crop fails, the render gives up with no background change and
                    // clears the flag.
                    if (input == null) {
                        loadingBackground = false;
                        return;
                    }

                    loc[0] = input.getWidth() / 2 - sw / 2;
                    loc[1] = input.getHeight() * loc[1] / sh;

                    int tmp = input.getHeight() - loc[1];
                    if (tmp > 0 && tmp < getMeasuredHeight()) {
                        loc[1] = input.getHeight() - getMeasuredHeight();
                    }
                }

                int width = getMeasuredWidth();
                int height = getMeasuredHeight();
                Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                // Shifting the canvas by the hotseat's position copies just the wallpaper region
                // behind it into a hotseat-sized bitmap.
                canvas.translate(-loc[0], -loc[1]);
                canvas.drawBitmap(input, 0, 0, null);
                input.recycle();
                input = output;
                StackBlur.getInstance();
                // Blur radius 25 over the hotseat-sized bitmap.
                input = StackBlur.blurWithRenderScript(input, 25, getContext());
                blurredBackground = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
                ColorMatrix colorMatrix = new ColorMatrix();
                int brightness = 20;
                // The matrix keeps each channel and adds 20 to red, green, blue and alpha, clamped
                // at 255, so a pixel (100, 100, 100) becomes (120, 120, 120).
                float[] array = {1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, brightness};
                colorMatrix.set(array);
                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                Canvas brightCanvas = new Canvas(blurredBackground);
                brightCanvas.drawBitmap(input, 0, 0, paint);
                input.recycle();
                Launcher.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The account and ad state are checked again at apply time; the bitmap
                        // stays cached even when it is not shown.
                        if ((LauncherApplication.isOverseas && AccountManager2.isLoggedIn()) || !AppConfig.isAdEnabled()) {
                            loadingBackground = false;
                            return;
                        }
                        setBackground(new BitmapDrawable(blurredBackground));
                        loadingBackground = false;
                    }
                });
            }
        }).start();
    }

    int getCellX(int rank) {
        // For rank 3: column 3 normally, column 0 when transposed.
        return shouldTranspose() ? 0 : rank;
    }

    int getCellY(int rank) {
        // Transposed ranks fill from the bottom row: with 5 rows, rank 0 is row 4 and rank 4 is
        // row 0.
        return shouldTranspose() ? layout.getCountY() - (rank + 1) : 0;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDownloadEvent(DownloadMessageEvent messageEvent) {
        // Runs on a background thread; the event handles its own status and notification.
        messageEvent.handleStatus();
        messageEvent.notifyDownload();
    }

    /** The close button and ad corner as the build and the account decide them (again after a login). */
    void updateAccountViews() {
        // In the domestic build with ads enabled none of the branches match, so visibility stays
        // as it was.
        if (LauncherApplication.isOverseas && AccountManager2.isLoggedIn()) {
            adCornerView.setVisibility(View.GONE);
            closeLayout.setVisibility(View.INVISIBLE);
        } else if (!AppConfig.isAdEnabled()) {
            adCornerView.setVisibility(View.GONE);
            closeLayout.setVisibility(View.INVISIBLE);
        } else if (LauncherApplication.isOverseas) {
            adCornerView.setVisibility(View.VISIBLE);
            closeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields must be found before updateAccountViews and reset below, which read them.
        GridSettings settings = LauncherHolder.getInstance().getGridSettings();
        gridSize = settings.cellSize;
        layout = findViewById(R.id.layout);
        closeLayout = findViewById(R.id.layout_close);
        adCornerView = findViewById(R.id.iv_ad_corner);
        ViewGroup.MarginLayoutParams layoutParams;
        if (closeLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = (ViewGroup.MarginLayoutParams) closeLayout.getLayoutParams();
        } else {
            layoutParams = new ViewGroup.MarginLayoutParams(closeLayout.getLayoutParams());
        }
        // The top margin centers the 22 dp button in the hotseat height, less 5 px: a 200 px
        // hotseat with 66 px for 22 dp gives (200 - 66) / 2 - 5 = 62; the right margin is 34 dp.
        layoutParams.setMargins(0, (settings.hotseatHeight - DisplayUtils.dpToPx(22, getContext())) / 2 - 5, DisplayUtils.dpToPx(34, getContext()), 0);
        closeLayout.setLayoutParams(layoutParams);
        // Starts hidden; updateAccountViews may then reveal it for the overseas build.
        closeLayout.setVisibility(View.INVISIBLE);
        closeLayout.setOnHoverListener(hoverListener);
        updateAccountViews();
        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountManager2.openLogin("hotseat");
            }
        });
        layout.setPadding(settings.getPaddingLeft(), settings.getPaddingTop(), settings.getPaddingRight(), settings.getPaddingBottom());
        // Transposed portrait gets a single column of (int) cellWidth cells, otherwise one row of
        // that many.
        if (settings.transposeGrid && !settings.isLandscape()) {
            layout.setGridSize(1, (int) settings.cellWidth);
        } else {
            layout.setGridSize((int) settings.cellWidth, 1);
        }
        layout.setIsHotseat(true);
        layout.setVisibility(View.VISIBLE);
        reset();

        // Entering the inner grid shows the close button and marks hover active; leaving restarts
        // the ad timer.
        layout.setOnHoverListener(new OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                    showCloseButtonOf(Hotseat.this);
                    TodayChoiceAds.getInstance().scheduleTick();
                    Launcher.getInstance().hoverActive = true;
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    TodayChoiceAds.getInstance().restartTimer();
                    Launcher.getInstance().hoverActive = false;
                }
                return false;
            }
        });
        setOnHoverListener(new OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                // Entering the outer frame, outside the grid, hides the close button again.
                if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                    hideCloseButtonOf(Hotseat.this);
                }
                return false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInstallReceiverEvent(InstallReceiverEvent event) {
        event.getPackageName();
        switch (event.getStatus()) {
            case "install":
                break;
            case "uninstall":
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Interception is left to the workspace; launcher must already be set by setup.
        return launcher.getWorkspace().shouldInterceptTouch();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each layout pass calls updateBackground; after the first render it reapplies the cached
        // bitmap instead of blurring again.
        updateBackground();
    }

    int transposeIndex(int rank, int orderInRank) {
        if (this.layout != null) {
            // Transposed, order 1 in a 5-row grid maps to 5 - 1 - 1 = 3; with no layout the result
            // is 0.
            return shouldTranspose() ? (layout.getCountY() - orderInRank) - 1 : rank;
        }
        return 0;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        // Long presses are handled by the inner grid, which covers the cells.
        this.layout.setOnLongClickListener(l);
    }

    public void setup(Launcher launcher) {
        this.launcher = launcher;
        setOnKeyListener(new HotseatKeyListener());
        // Registering this as the listener lets TodayChoiceAds call onSave, onReload and onClear.
        TodayChoiceAds.getInstance().setListener(this);
    }

    void loadItems() {
        // Loads only into an empty hotseat; callers reset first to reload.
        if (items.size() > 0) {
            return;
        }
        TodayChoiceAds instance = TodayChoiceAds.getInstance();
        instance.rebuildPendingPositions();
        int positionSize = instance.getPendingPositions().size();
        // Cells shown are the smaller of the row width and the pending count: 5 columns and 3
        // pending positions give 3 views.
        int min = Math.min(this.layout.getCountX(), positionSize);
        instance.moveToReady(min);
        ViewGroup shortcutAndWidgetContainer = this.layout.getShortcutsAndWidgets();
        int childCount = shortcutAndWidgetContainer == null ? 0 : shortcutAndWidgetContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = shortcutAndWidgetContainer.getChildAt(i);
            // Each existing child must be a BubbleTextView tagged with a ShortcutInfo whose intent
            // has a component, or the casts throw.
            String packageName = ((ShortcutInfo) ((BubbleTextView) childAt)
                    .getTag()).getIntent().getComponent().getPackageName();
            // For each package a remove broadcast and then an add broadcast go out, both with the
            // package name under "packagename".
            Intent intent = new Intent("com.micrvovirt.mremove");
            Bundle bundle = new Bundle();
            bundle.putString("packagename", packageName);
            intent.putExtras(bundle);
            getContext().sendBroadcast(intent);
            Intent intent2 = new Intent("com.micrvovirt.madd");
            intent2.putExtras(bundle);
            getContext().sendBroadcast(intent2);
        }
        for (int i = 0; i < min; i++) {
            addItem(i);
        }
    }

    public boolean acceptsDrop(int direction) {
        // Nothing can be dropped onto the hotseat.
        return false;
    }

    public void saveItems() {
        TodayChoiceAds.getInstance().getPendingPositions();
        int size = items.size();
        // Each entry whose view can be refilled from the pending pool returns its old slot to
        // pending positions, so it can be shown again later.
        for (int i = 0; i < size; i++) {
            int itemId = (Integer) ((Pair) items.get(i)).second;
            if (reloadItem(i)) {
                TodayChoiceAds.getInstance().getPendingPositions().add(itemId);
            }
        }
        TodayChoiceAds.getInstance().restartTimer();
    }
}
