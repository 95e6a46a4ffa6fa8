/*
 * Drives the launcher's search bar. It wires click handlers on the inflated views, opens and
 * closes the active text field with focus and soft-keyboard changes, and gives the field a blurred
 * wallpaper crop as its background. Hint items are fetched on a background thread; a Timer then
 * posts each tick to the UI thread, where rotateSearchItem slides the next item in. currentIndex
 * and nameText's tag carry the rotation position, so the hint and game tap handlers act on
 * whatever item is showing. The blur is built once on a worker thread after the first layout and
 * cached in blurBitmap.
 */
package com.lorretra.launcher.search;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.LauncherUtils;
import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.SearchListBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.network.MarketApi;

import app.glide.ImageLoader;
import ui.KeyboardUtil;

import app.launcher.DisplayUtils;
import app.launcher.StackBlur;
import app.launcher.MarketIntentLauncher;
import app.launcher.DebugLog;

/**
 * Search bar for the launcher. It has two modes chosen by LauncherApplication.isOverseas: the abroad
 * mode shows abroadSearchText, its clear button and lineView2, and the other mode shows
 * searchText, its clear button and lineView. The other mode also cycles app hints through a Timer
 * that drops every tick onto the UI thread. The text field gets a blurred copy of the wallpaper
 * area behind it as its background.
 */
public class XYSearch extends FrameLayout implements View.OnClickListener {
    public AnimateTextView searchText;
    private AnimateAbroadTextView abroadSearchText;
    /**
     * True until the first onLayout runs. onLayout passes it to blurBackground and then clears it,
     * so only the first layout starts a blur.
     */
    public boolean firstLayout = true;
    /**
     * Blurred, lightened and rounded crop of the wallpaper. Once it is set, blurBackground reuses
     * it instead of building another.
     */
    public Bitmap blurBitmap;
    private ImageView clearButton;
    private ImageView abroadClearButton;
    private View lineView;
    private View abroadLineView;
    RelativeLayout contentLayout;
    private Launcher mLauncher;
    private ImageView iconView;
    private ImageView searchIcon;
    private TextView descriptionText;
    private TextView nameText;
    /**
     * Index of the next hint item to show. showFirstItem and each rotation step raise it, and it
     * wraps to 0 when it reaches the list size.
     */
    private int currentIndex = 0;
    private View hintLayout;
    /**
     * Fires the rotation ticks. startRotation cancels any earlier timer before making a new one,
     * and stopRotation cancels it.
     */
    Timer timer;
    /**
     * Written by the loader thread in loadSearchList and read on the UI thread; a null or empty
     * list means no rotation.
     */
    public List<SearchListBean.SearchListInfo> searchList;
    /**
     * Read only once in onFinishInflate, so updateLineMargin uses the orientation from inflate
     * time.
     */
    private boolean mLand;
    private View hintContainer, gameLayout;

    public XYSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Shows the active mode's clear button and divider and hides the other mode's, tints the
     * divider and sets its right margin to search_45. In the non-abroad mode lineView is made
     * INVISIBLE, not GONE, so it keeps its place in the layout without being drawn.
     */
    public void updateLineView() {
        if (LauncherApplication.isOverseas) {
            abroadClearButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.GONE);
            lineView.setVisibility(GONE);
            abroadLineView.setVisibility(View.VISIBLE);
            abroadLineView.setBackgroundColor(0x1cffffff);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) abroadLineView.getLayoutParams();
            params.rightMargin = ((int) getResources().getDimension(R.dimen.search_45));
            abroadLineView.setLayoutParams(params);
        } else {
            abroadClearButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(INVISIBLE);
            abroadLineView.setVisibility(GONE);
            lineView.setBackgroundColor(0x1cffffff);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
            params.rightMargin = ((int) getResources().getDimension(R.dimen.search_45));
            lineView.setLayoutParams(params);
        }
    }


    @Override
    public void onClick(View v) {
        // Opens the search only when neither text field is already open. contentLayout gives up
        // focus first so the field can take it, and the soft keyboard is shown in either mode.
        if (v.getId() == R.id.contentLayout) {
            if (!searchText.isSearchActive() && !abroadSearchText.isExpanded()) {
                contentLayout.clearFocus();
                if (LauncherApplication.isOverseas) {
                    abroadSearchText.setFocusableInTouchMode(true);
                    abroadSearchText.setFocusable(true);
                    abroadSearchText.requestFocus();
                    abroadSearchText.expand();
                } else {
                    searchText.setFocusableInTouchMode(true);
                    searchText.setFocusable(true);
                    searchText.requestFocus();
                    searchText.openSearch();
                    // The hint row leaves the field to what is typed; closeSearch shows it again.
                    hintLayout.setVisibility(GONE);
                    // requestSearchFocus removes this focus background again.
                    hintContainer.setBackgroundResource(R.drawable.edit_focus_bg_shape);
                }
                Launcher.getInstance().showSoftInput(this);
            }
        }
    }


    @Override
    protected void onFinishInflate() {
        searchText = findViewById(R.id.show_text);
        abroadSearchText = findViewById(R.id.abroadShowText);
        clearButton = findViewById(R.id.clearImageView);
        abroadClearButton = findViewById(R.id.clearImageView2);
        contentLayout = findViewById(R.id.contentLayout);
        lineView = findViewById(R.id.lineView);
        abroadLineView = findViewById(R.id.lineView2);
        descriptionText = findViewById(R.id.tv_hint_description);
        nameText = findViewById(R.id.tv_hint_name);
        iconView = findViewById(R.id.iv_hint);
        hintLayout = findViewById(R.id.rl_hint);
        hintContainer = findViewById(R.id.rl_p);
        gameLayout = findViewById(R.id.ll_game);
        searchIcon = findViewById(R.id.iv_search);
        contentLayout.setOnClickListener(this);

        if (LauncherApplication.isOverseas) {
            searchText.setVisibility(GONE);
            abroadSearchText.setVisibility(View.VISIBLE);
            abroadSearchText.setupPopup();
            abroadSearchText.setHint(Launcher.getInstance().getString(R.string.xyw_search_hint));
            abroadSearchText.setHintTextColor(getResources().getColor(R.color.search_text_color_default));
            abroadLineView.setVisibility(View.VISIBLE);

            lineView.setVisibility(GONE);
        } else {
            abroadLineView.setVisibility(GONE);
            lineView.setVisibility(INVISIBLE);
            abroadSearchText.setVisibility(GONE);
            searchText.setVisibility(View.VISIBLE);
            searchText.initPopup();
        }


        // A tap on the bar itself, outside contentLayout, closes the search: focus returns to
        // contentLayout, the keyboard is hidden and the open field collapses.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                requestSearchFocus();
                KeyboardUtil.hideKeyboard(mLauncher);
                setBackgroundColor(Color.TRANSPARENT);
                if (LauncherApplication.isOverseas) {
                    abroadSearchText.clearFocus();
                    abroadSearchText.collapse();
                } else {
                    searchText.clearFocus();
                    searchText.closeSearch();
                }
            }
        });

        searchIcon.setOnClickListener(this::onSearchIconClick);

        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                searchText.setText("");
            }
        });

        abroadClearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                abroadSearchText.setText("");
            }
        });

        // setOnClickListener above makes the root clickable, so this call must come after it. The
        // outside-tap handler fires only once setSearchClickable(true) is called.
        setSearchClickable(false);
        if (LauncherApplication.isOverseas) {
            abroadSearchText.setParent(this);
            abroadSearchText.clearFocus();
            Launcher.getInstance().hideSoftInput(abroadSearchText);
        } else {
            searchText.setParent(this);
            searchText.clearFocus();
            Launcher.getInstance().hideSoftInput(searchText);
        }

        // Focus is parked on contentLayout so that neither text field starts out focused.
        requestSearchFocus();
        Configuration configuration = Launcher.getInstance().getResources().getConfiguration();
        mLand = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;

        hintLayout.setOnClickListener(this::onHintClick);

        gameLayout.setOnClickListener(this::onGameClick);

        super.onFinishInflate();
    }

    /**
     * The search icon submits whatever the active mode's field holds.
     */
    private void onSearchIconClick(View view) {
        if (LauncherApplication.isOverseas) {
            abroadSearchText.submitSearch();
        } else {
            searchText.onSearchSubmit();
        }
    }

    private void onHintClick(View view) {
        onHintSelected();
    }

    /**
     * Opens the market detail page for the item whose index showFirstItem or rotateSearchItem last
     * stored in nameText's tag, so the tap matches the visible hint.
     */
    private void onGameClick(View view) {
        if (searchList != null && !searchList.isEmpty()) {
            MarketIntentLauncher.openAppDetail(getContext(), searchList.get((Integer) nameText.getTag()).getAppid(), searchList.get((Integer) nameText.getTag()).getAppfrom(), "launcher-search_guess", "1");
        }
    }


    /**
     * Moves focus off the text fields onto contentLayout and drops the focus background that
     * onClick put on hintContainer.
     */
    public void requestSearchFocus() {
        hintContainer.setBackground(null);
        contentLayout.setFocusableInTouchMode(true);
        contentLayout.setFocusable(true);
        contentLayout.setClickable(true);
        contentLayout.requestFocus();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        blurBackground(firstLayout);
        firstLayout = false;
    }


    /**
     * Hides the active mode's clear button and sets its divider's right margin by orientation:
     * search_item_corner in landscape and search_45 in portrait.
     */
    public void updateLineMargin() {
        if (LauncherApplication.isOverseas) {
            abroadClearButton.setVisibility(View.GONE);
            abroadLineView.setBackgroundColor(0x1cffffff);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) abroadLineView.getLayoutParams();
            if (mLand) {
                params.rightMargin = ((int) getResources().getDimension(R.dimen.search_item_corner));
            } else {
                params.rightMargin = ((int) getResources().getDimension(R.dimen.search_45));
            }
            abroadLineView.setLayoutParams(params);
        } else {
            clearButton.setVisibility(View.GONE);
            lineView.setBackgroundColor(0x1cffffff);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
            if (mLand) {
                params.rightMargin = ((int) getResources().getDimension(R.dimen.search_item_corner));
            } else {
                params.rightMargin = ((int) getResources().getDimension(R.dimen.search_45));
            }
            lineView.setLayoutParams(params);
        }
    }

    /**
     * Copies the shown item's name into searchText's hint, then clicks contentLayout. That click
     * goes through onClick and opens the search as a user tap would. Only searchText is touched,
     * not the abroad field.
     */
    public void onHintSelected() {
        hintLayout.setVisibility(GONE);
        searchText.setHint(nameText.getText().toString());
        searchText.requestFocus();
        contentLayout.performClick();
    }

    /**
     * Runs on the thread from startLoadThread. The index is reset so that showFirstItem, which
     * acts only at index 0, shows the new list's first item at once; the first timer tick comes
     * 5000 ms later.
     */
    private void loadSearchList() {
        searchList = MarketApi.fetchSearchFloatingInfos();
        currentIndex = 0;
        // startRotation shows and hides views: on the UI thread.
        post(() -> startRotation(5000));
    }

    /**
     * Shows item 0 and moves currentIndex to 1, so the first tick shows item 1. It does nothing
     * once the index is past 0, as after a stopRotation/startRotation pair, so the item on screen
     * stays.
     */
    private void showFirstItem() {
        if (currentIndex == 0) {
            ImageLoader.loadImageWithPlaceholder(getContext(), iconView, searchList.get(currentIndex).getIconUrl(), R.drawable.app_loading_icon);
            nameText.setText(searchList.get(currentIndex).getName());
            nameText.setTag(currentIndex);
            descriptionText.setText(searchList.get(currentIndex).getDescription());
            currentIndex++;
        }
    }

    /**
     * Runs on the UI thread on each timer tick. Example with three items: after showFirstItem the
     * index is 1, so ticks show items 1 and 2; the next tick finds index 3, wraps to 0 and shows
     * item 0.
     */
    private void rotateSearchItem() {
        if (paused)
            return;
        if (searchList == null || searchList.isEmpty()) {
            return;
        }

        // Covers a new, shorter list arriving while the index points past its end.
        if (currentIndex >= searchList.size()) {
            currentIndex = 0;
        }

        // With a single item there is nothing to cycle, so it is redrawn in place with no
        // animation.
        if (searchList.size() == 1) {
            ImageLoader.loadImageWithPlaceholder(getContext(), iconView, searchList.get(0).getIconUrl(), R.drawable.app_loading_icon);
            nameText.setText(searchList.get(0).getName());
            nameText.setTag(0);
            descriptionText.setText(searchList.get(0).getDescription());
            return;
        }

        int height = getResources().getDisplayMetrics().heightPixels;
        int hintHeight = hintLayout.getHeight();
        // slide the current hint up and out
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(hintLayout, "translationY", 0f, -1.0f * hintHeight);
        // Each slide lasts 200 ms and moves hintLayout by its own measured height.
        outAnimator.setDuration(200L);
        outAnimator.setInterpolator(new AccelerateInterpolator());


        // slide the next hint in from below
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(hintLayout, "translationY", hintHeight, 0f);
        inAnimator.setDuration(200L);
        inAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The item is swapped only when the out slide ends, while hintLayout sits above its slot.
        // The in slide then starts 10 ms later from one height below.
        outAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Stops if the view has no context or the hosting Activity is destroyed, so no
                // image load or text update runs after that point.
                if (getContext() == null) {
                    return;
                }
                if (((Activity) getContext()).isDestroyed()) {
                    return;
                }

                // The index is checked again here because searchList can be replaced during the
                // 200 ms slide.
                if (currentIndex >= searchList.size()) {
                    currentIndex = 0;
                }
                ImageLoader.loadImageWithPlaceholder(getContext(), iconView, searchList.get(currentIndex).getIconUrl(), R.drawable.app_loading_icon);
                nameText.setText(searchList.get(currentIndex).getName());
                nameText.setTag(currentIndex);
                descriptionText.setText(searchList.get(currentIndex).getDescription());
                currentIndex++;
                postDelayed(() -> startAnimator(inAnimator), 10L);
            }

            private void startAnimator(ObjectAnimator inAnimator) {
                inAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        outAnimator.start();
    }


    /**
     * Brings the hint row back and clears the hint that onHintSelected copied into searchText.
     */
    public void showHint() {
        hintLayout.setVisibility(View.VISIBLE);

        searchText.setHint("");
    }

    /**
     * In abroad mode it hides the hint row and its container and returns without a timer.
     * Otherwise it restarts a GIF icon and unpauses even when the list is empty. It then shows the
     * first item and schedules ticks: the first after delay ms, then every 10,000 ms, each posted
     * to the UI thread.
     */
    public void startRotation(final long delay) {
        if (LauncherApplication.isOverseas) {
            hintLayout.setVisibility(GONE);
            if (hintContainer != null)
                hintContainer.setVisibility(GONE);
            return;
        }

        if (iconView != null && iconView.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) iconView.getDrawable()).start();
        }

        paused = false;

        if (searchList == null || searchList.isEmpty()) {
            return;
        }

        // Only one Timer drives the rotation, so an earlier one is cancelled before the new one is
        // made.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Launcher.getInstance().runOnUiThread(() -> showFirstItem());

        timer = new Timer();
        try {
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    Launcher.getInstance().runOnUiThread(() -> tick());
                }

                private void tick() {
                    rotateSearchItem();
                }
            }, delay, 10_000);
        } catch (IllegalStateException exception) {
            // If scheduling throws IllegalStateException, a fresh Timer and task are scheduled
            // with the same delay and period.
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    Launcher.getInstance().runOnUiThread(() -> tick());
                }

                private void tick() {
                    rotateSearchItem();
                }
            }, delay, 10_000);

        }


    }

    /**
     * Starts true, so rotateSearchItem does nothing until startRotation runs; stopRotation sets it
     * back to true.
     */
    boolean paused = true;

    /**
     * Pauses the rotation and stops a GIF icon. The timer is cancelled but kept in the field;
     * startRotation cancels it again, which Timer allows, and then replaces it.
     */
    public void stopRotation() {
        paused = true;
        if (timer != null) {
            timer.cancel();
        }

        if (iconView != null && iconView.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) iconView.getDrawable()).stop();
        }
    }


    /**
     * True while a worker thread builds the blur; blurBackground starts no new thread while it is
     * set. The early returns and the final UI post clear it.
     */
    boolean loadingBlur = false;

    /**
     * Builds the field's background off the UI thread. It takes the wallpaper, fits it to the
     * screen, copies the part under the field, blurs it with radius 25, lightens it, rounds the
     * corners by 2 dp and posts the result to the field. A cached blurBitmap is posted as it is.
     */
    public void blurBackground(boolean firstLayout) {
        if (firstLayout && !loadingBlur) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (blurBitmap != null) {
                        Launcher.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (LauncherApplication.isOverseas) {
                                    abroadSearchText.setBackground(new BitmapDrawable(blurBitmap));
                                } else {
                                    searchText.setBackground(new BitmapDrawable(blurBitmap));
                                }
                            }
                        });
                        return;
                    }
                    loadingBlur = true;
                    try {
                        // Waits 300 ms on the worker thread before reading the field's screen
                        // position.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int[] location = new int[2];
                    if (LauncherApplication.isOverseas) {
                        abroadSearchText.getLocationOnScreen(location);
                    } else {
                        searchText.getLocationOnScreen(location);
                    }
                    DebugLog.printDebug(location[0] + "x" + location[1]);

                    // Without a wallpaper drawable the attempt ends and the background is left
                    // unchanged.
                    Drawable drawable = LauncherUtils.getWallpaperDrawable(Launcher.getInstance());
                    if (drawable == null) {
                        loadingBlur = false;
                        return;
                    }
                    Bitmap bitmap = LauncherUtils.drawableToBitmap(drawable);
                    int w = DisplayUtils.getScreenWidth(Launcher.getInstance());
                    int h = DisplayUtils.getScreenHeight(Launcher.getInstance());

                    // A wallpaper wider than the screen is first cut to screen size, so its
                    // offsets line up with screen coordinates.
                    if (bitmap.getWidth() > w) {
                        bitmap = LauncherUtils.cropBitmap(bitmap, w, h);
                    }
                    int bmpW = bitmap.getWidth();
                    int bmpH = bitmap.getHeight();

                    // Example: w=1080, h=2340 and a 720-wide wallpaper give a ratio of 1.5. If the
                    // scaled bitmap is 1080x2400, x becomes 540-540=0, and a field at y=200 maps
                    // to 2400*200/2340 = 205.
                    if (bmpW < w) {//横向拉伸
                        float ratio = (float) w / bmpW;
                        bitmap = LauncherUtils.scaleBitmap(bitmap, ratio);
                        bmpW = bitmap.getWidth();
                        bmpH = bitmap.getHeight();
                        location[0] = bitmap.getWidth() / 2 - w / 2;
                        location[1] = (int) (bitmap.getHeight() * location[1] / h);
                    }

                    // A landscape-shaped wallpaper on a portrait screen is center-cropped. x gains
                    // half the width left beyond the screen, and y is rescaled by the ratio of
                    // bitmap height to screen height, as above. A null crop ends the attempt.
                    if (h > w && bmpH < bmpW) {//竖向拉伸
                        bitmap = LauncherUtils.cropCenter(bitmap, w, h, bmpW, bmpH);
                        if (bitmap == null) {
                            loadingBlur = false;
                            return;
                        }
                        location[0] += bitmap.getWidth() / 2 - w / 2;
                        location[1] = (int) (bitmap.getHeight() * location[1] / h);
                    }

                    // bitmap2 has the field's measured size. Translating the canvas by the negated
                    // offset places the wallpaper pixel at the field's position at the origin, so
                    // the draw copies only the region behind the field.
                    Bitmap bitmap2;
                    if (LauncherApplication.isOverseas) {
                        bitmap2 = Bitmap.createBitmap(abroadSearchText.getMeasuredWidth(), abroadSearchText.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    } else {
                        bitmap2 = Bitmap.createBitmap(searchText.getMeasuredWidth(), searchText.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    }
                    Canvas canvas2 = new Canvas(bitmap2);
                    canvas2.translate(-location[0], -location[1]);
                    canvas2.drawBitmap(bitmap, 0, 0, null);

                    // The full wallpaper bitmap is recycled once its region has been copied,
                    // before the blur.
                    bitmap.recycle();

                    StackBlur blur = StackBlur.getInstance();
                    Bitmap bitmap3 = blur.blurWithRenderScript(bitmap2, 25, getContext());

                    blurBitmap = Bitmap.createBitmap(bitmap3.getWidth(), bitmap3.getHeight(), Bitmap.Config.ARGB_8888);


                    // adds 30 to every channel to lighten the blurred image
                    ColorMatrix cMatrix = new ColorMatrix();
                    cMatrix.set(new float[]{1, 0, 0, 0, 30, 0, 1,
                            0, 0, 30, 0, 0, 1, 0, 30, 0, 0, 0, 1, 30});

                    Paint paint = new Paint();
                    paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
                    // The color matrix filter is applied while bitmap3 is drawn into the new
                    // blurBitmap.
                    new Canvas(blurBitmap).drawBitmap(bitmap3, 0, 0, paint);

                    blurBitmap = roundBitmap(blurBitmap, DisplayUtils.dpToPx(2.0f, getContext()));

                    bitmap3.recycle();

                    // The background is set and loadingBlur is cleared on the UI thread, after
                    // blurBitmap is complete.
                    Launcher.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (LauncherApplication.isOverseas) {
                                abroadSearchText.setBackground(new BitmapDrawable(blurBitmap));
                            } else {
                                searchText.setBackground(new BitmapDrawable(blurBitmap));
                            }
                            loadingBlur = false;
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Returns a new bitmap with rounded corners and leaves the input as it is; null gives null.
     * The radius is clamped to half the shorter side: for 600x120, a radius of 6 stays 6 and a
     * radius of 100 becomes 60.
     */
    public static Bitmap roundBitmap(final Bitmap bitmap, final int cornerDips) {
        if (bitmap == null) {
            return null;
        }

        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        final int minWH = w > h ? h : w;
        final int maxRadius = minWH / 2;
        final int cornerRadius = cornerDips > maxRadius ? maxRadius : cornerDips;
        final Bitmap roundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(roundBitmap);

        final Paint paint = new Paint();
        final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(src);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // The opaque round rect acts as a mask. SRC_IN then draws the bitmap only where the mask
        // has pixels, so the corners stay transparent.
        canvas.drawRoundRect(rectF, (float) cornerRadius, (float) cornerRadius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, src, paint);

        return roundBitmap;
    }

    /**
     * Stores the Launcher that the outside-tap handler passes to KeyboardUtil.hideKeyboard.
     */
    public void setup(Launcher launcher) {
        mLauncher = launcher;
    }

    public void startLoading() {
        startLoadThread();
    }

    /**
     * Fetches the hint list on a new thread; loadSearchList posts the rotation start back to the
     * view.
     */
    public void startLoadThread() {
        Runnable runnable = () -> loadSearchList();
        new Thread(runnable).start();
    }

    /**
     * Controls whether the root's outside-tap handler can fire.
     */
    public void setSearchClickable(boolean clickable) {
        setClickable(clickable);
    }
}
