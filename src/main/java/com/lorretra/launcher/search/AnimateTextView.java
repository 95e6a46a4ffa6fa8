/*
 * Runs the launcher's search field and its dropdown popup. Typing is debounced by a timer, and a
 * network search then fills the fuzzy and mini-app result lists, or a no-result panel with
 * suggested apps; an empty field shows hot apps and the keyword history row instead. initPopup
 * builds the popup once and must run before openSearch, closeSearch or any history call, since
 * they use the views it looks up. While the popup shows, a pre-draw hook starts a background
 * thread that builds a blurred, brightened, rounded background from the wallpaper and a launcher
 * screenshot, shared through a lock-guarded bitmap field. Enter or submit sends the query to the
 * market app, records it in history and clicks the parent search view.
 */
package com.lorretra.launcher.search;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.download.event.DownloadMessageEvent;
import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.LauncherUtils;
import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.FuzzyBean;
import com.lorretra.launcher.bean.MiniAppInfo;
import com.lorretra.launcher.bean.SearchResultBean;
import com.lorretra.launcher.drawer.DrawerProgressView;
import com.lorretra.launcher.download.SearchDetailDownloadButton;
import com.lorretra.launcher.download.DownloadManager;
import com.lorretra.launcher.point.PointEventUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.MarketApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import searchlist.SearchCache;
import app.glide.DebounceTimer;

import app.launcher.DebugLog;
import app.launcher.DisplayUtils;
import app.launcher.LauncherChecker;
import app.launcher.MarketIntentLauncher;
import app.launcher.StackBlur;

/**
 * 搜索栏主视图，管理搜索输入、联想、历史记录等功能
 */
public class AnimateTextView extends EditText implements TextWatcher, View.OnKeyListener {
    /**
     * The back label's click handler picks the view to return to from this value; switchToFuzzy
     * and switchToRecommend set it.
     */
    private String currentMode = "recommend";   // 当前模式（recommend/fuzzy/result）

    /**
     * Set through setParent. openSearch and closeSearch dereference it without a null check, so it
     * must be set before either runs.
     */
    private XYSearch parentSearch;
    /**
     * Every result adapter gets this listener. It hides the search by clicking the parent view,
     * and does nothing if no parent has been set.
     */
    HideListener hideListener = new HideListener() {
        @Override
        public void hide() {
            if (parentSearch != null) {
                parentSearch.performClick();
            }
        }
    };
    /**
     * Inflated in initPopup. The blur thread reads its width and height, so it must already be
     * laid out when a blur is requested.
     */
    private View popupView;
    private Animator popupAnimator;
    /**
     * The field's own layout width and height, captured in initPopup; closeSearch animates the
     * field back to these values.
     */
    private int popupWidth;
    private int popupHeight;
    private PopupWindow popupWindow;
    private RecyclerView hotAppRecycler;
    private RecyclerView fuzzyRecycler; // 模糊结果
    private RecyclerView miniAppRecycler; // 小程序结果
    private RecyclerView guessRecycler; // 无搜索结果时的推荐
    private LinearLayout historyLayout;    // 搜索历史层
    private LinearLayout historyContainer; // 历史容器
    private View historySplitLine; // 历史横线
    /**
     * Number of entries read from the store on the last loadHistory.
     */
    int historyCount;
    /**
     * Snapshot of the chip count, taken at the start of addHistoryItem. isInHistory scans only
     * this many children, so the snapshot must be refreshed before that check runs.
     */
    int historyChildCount;
    /**
     * Fallback keyword for searchCurrentText when the field is empty.
     */
    String historyKeyword;
    private LinearLayout screenShotLayout;

    // 应用详情视图
    private LinearLayout detailLayout;

    private ImageView qrImageView;
    private ImageView removeHistoryIcon;
    // 无搜索结果
    private LinearLayout noResultLayout;
    private LinearLayout moreResultLayout;
    private LinearLayout toMarketLayout;
    private TextView backTextView;

    private TextView appNameTextView;
    private TextView downloadTimesTextView;
    private TextView appDescriptionTextView;
    private ImageView appIconImageView;


    private DrawerProgressView downloadProgressBar;
    private SearchDetailDownloadButton downloadButton;
    private boolean searchActive;
    private AppRecommendAdapter hotAdapter;
    private AppRecommendAdapter guessAdapter;
    private FuzzySearchAdapter fuzzyAdapter;
    private MiniAppAdapter associateAdapter;
    private List<FuzzyBean.FuzzyInfo> fuzzyInfos = new ArrayList<>();
    /**
     * Set before a history chip writes the field, so that onTextChanged does not also start a
     * debounced search. It is cleared when the direct search's callback finishes or the network
     * check fails.
     */
    boolean ignoreTextChange = false;
    private int hotAppCount = 0;
    /**
     * hotAppCount and hotApps are not read by the methods here; hot items go straight into
     * hotAdapter.
     */
    private List hotApps = new ArrayList<>();
    /**
     * blurCount is not read by the methods here.
     */
    int blurCount = 0;

    /**
     * Static, so one toast is shared by every instance; it is created once and shown again on each
     * network error.
     */
    private static Toast sToast;
    private String currentText;
    /**
     * Keyword sent to the market when the "more results" row is clicked. An empty value makes that
     * click do nothing.
     */
    private String moreKeyword = "";
    /**
     * Captured once in initPopup, so a later rotation does not change the padding that closeSearch
     * chooses.
     */
    private boolean isLandscape;

    /**
     * Written by the blur thread and read on the UI thread, always inside bitmapLock. Null means
     * the next pre-draw pass must build a new blur.
     */
    public volatile Bitmap blurredBackground;
    public Bitmap rawBackground;
    /**
     * While true, onPreDraw holds back frames and openSearch's hook starts no second thread. It is
     * set inside the worker and cleared on every exit path, including the final UI-thread
     * runnable.
     */
    volatile boolean isBlurring = false;
    private final Object bitmapLock = new Object();


    /**
     * When skipSetup is set, the constructor returns before adding the text watcher, key listener
     * or EventBus subscription, so the field stays inert.
     */
    public AnimateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (LauncherApplication.skipSetup)
            return;
        // The same hint color is restored on hover exit and in closeSearch.
        setHintTextColor(getResources().getColor(R.color.search_history_hint_bg_color));
        setShadowLayer(2, 0, 0, Color.parseColor("#7f7f7f"));
        addTextChangedListener(this);
        // Registered here and again on each attach; released when the view is detached.
        EventBus.getDefault().register(this);
        setOnKeyListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus refuses to register a subscriber twice, so attaching after the constructor has
        // already registered is skipped.
        if (!LauncherApplication.skipSetup && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops download events from reaching a view that is off screen;
        // onAttachedToWindow registers it again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Drops the first seven characters, the length of the "$fuzzy$" prefix, and compares the rest
     * with each chip's text. For example, "$fuzzy$qq" matches a chip showing "qq". Keywords
     * shorter than seven characters return false without scanning.
     */
    private boolean isInHistory(String keyword) {
        if (!TextUtils.isEmpty(keyword) && keyword.length() >= 7) {
            String text = keyword.substring(7);
            for (int i = 0; i < historyChildCount; i++) {
                View child = historyContainer.getChildAt(i);
                if (child instanceof TextView && ((TextView) child).getText().toString().equals(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Inflates one history chip as a single line ending in an ellipsis. measure(0, 0) measures it
     * with unspecified specs, so its measured width is the natural wrap size.
     */
    private TextView createHistoryView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = (TextView) LayoutInflater.from(this.getContext()).inflate(R.layout.search_history_textview,
                null);
        textView.setMinWidth(25);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The left margin comes from the launcher's resources and is a dimension offset rounded to
        // whole pixels.
        layoutParams.leftMargin = Launcher.getInstance().getResources().getDimensionPixelOffset(
                R.dimen.new_common_padding_8);
        textView.setShadowLayer(0, 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.measure(0, 0);
        return textView;
    }

    /**
     * Clearing the keyword as well as hiding the row means a stale row cannot send an old query.
     */
    private void clearMoreResult() {
        moreKeyword = "";
        moreResultLayout.setVisibility(GONE);
    }

    /**
     * Rebuilds chips from the stored list, oldest entries being added first. A stored entry whose
     * text already has a chip is removed from the store instead of shown twice. Entries are added
     * with isInitData true, so loading does not save them again. An empty list hides the row and
     * its divider.
     */
    private void loadHistory() {
        List<String> historyList = SearchCache.getHistory(Launcher.getInstance());
        historyCount = historyList.size();
        // This branch only hides. When entries exist the row is not made visible here;
        // showHistoryLayout does that when switching to the recommend view.
        if (historyList.size() <= 0) {
            historyLayout.setVisibility(GONE);
            historySplitLine.setVisibility(GONE);
            return;
        } else {
            for (int i = 0; i < historyCount; ++i) {
                String keyword = historyList.get(i);
                if (!TextUtils.isEmpty(keyword) && isInHistory(keyword)) {
                    boolean isFuzzy = keyword.startsWith("$fuzzy$");
                    keyword = keyword.substring(7);
                    SearchCache.removeHistory(Launcher.getInstance(), keyword, "", isFuzzy);
                } else if (!TextUtils.isEmpty(keyword)) {
                    boolean isFuzzy = keyword.startsWith("$fuzzy$");
                    addHistoryItem(keyword, true);
                }
            }
        }
    }

    /**
     * Hot and guess lists use five-column grids; mini-app and fuzzy results use vertical lists.
     * Every adapter starts empty and is filled later by replaceItems. Each adapter gets
     * hideListener so that tapping an item can close the search.
     */
    private void initRecyclers() {
        // Hot Apps
        GridLayoutManager hotLayoutManager = new GridLayoutManager(Launcher.getInstance(), 5);
        hotAppRecycler.setLayoutManager(hotLayoutManager);
        List initialHotApps = new ArrayList<>();
        hotAdapter = new AppRecommendAdapter(Launcher.getInstance(), initialHotApps, "launcher-search_hot", this, false);
        hotAdapter.setHideListener(hideListener);
        hotAppRecycler.setAdapter(hotAdapter);

        // Guess Like
        GridLayoutManager guessLayoutManager = new GridLayoutManager(Launcher.getInstance(), 5);
        guessRecycler.setLayoutManager(guessLayoutManager);
        List initialGuessInfos = new ArrayList<>();
        guessAdapter = new AppRecommendAdapter(Launcher.getInstance(), initialGuessInfos, "launcher-search_guess", this, true);
        guessAdapter.setHideListener(hideListener);
        guessRecycler.setAdapter(guessAdapter);

        // Mini Apps
        LinearLayoutManager miniAppLayoutManager = new LinearLayoutManager(Launcher.getInstance());
        miniAppRecycler.setLayoutManager(miniAppLayoutManager);
        List initialMiniApps = new LinkedList<>();
        associateAdapter = new MiniAppAdapter(Launcher.getInstance(), initialMiniApps, this, "launcher-search_associate");
        associateAdapter.setHideListener(hideListener);
        miniAppRecycler.setAdapter(associateAdapter);

        // Fuzzy Search
        LinearLayoutManager fuzzyLayoutManager = new LinearLayoutManager(Launcher.getInstance());
        fuzzyRecycler.setLayoutManager(fuzzyLayoutManager);
        List<FuzzyBean.FuzzyInfo> initialFuzzyInfos = new ArrayList<>();
        fuzzyAdapter = new FuzzySearchAdapter(Launcher.getInstance(), initialFuzzyInfos, this, "launcher-search_associate");
        fuzzyAdapter.setHideListener(hideListener);
        fuzzyRecycler.setAdapter(fuzzyAdapter);

        // A search chosen inside a fuzzy row goes to the market app with the widget-search source,
        // not to this field.
        fuzzyAdapter.setItemListener(new FuzzySearchAdapter.FuzzyItemListener() {
            @Override
            public void onSearch(String keyword) {
                MarketIntentLauncher.searchMarket(getContext(), "launcher-widget_search", keyword);
            }
        });
        ((SearchIndicatorRecyclerView) fuzzyRecycler).setListener();
    }


    /**
     * Without a network the method shows the toast and clears ignoreTextChange, so typing works
     * normally again. Otherwise it loads results asynchronously. On Android, Retrofit delivers the
     * callback on the main thread, which is what lets the handlers touch views directly.
     */
    private void requestSearch(final String keyword, boolean useNetOnly, String materialList, long dur) {
        if (!LauncherChecker.isNetworkAvailable(this.getContext())) {
            this.ignoreTextChange = false;
            this.showNetworkError();
        } else {
            MarketApi.loadSearchResult(keyword, new Callback<AppBean>() {
                // A failed request only logs and frees the text watcher; the views keep whatever
                // they last showed.
                public void onFailure(Call<AppBean> call, Throwable t) {
                    AnimateTextView.this.ignoreTextChange = false;
                    Log.e("yb", "direct search failed ....");
                }

                public void onResponse(Call<AppBean> call, Response<AppBean> response) {
                    // If the user emptied the field while the request was in flight, the response
                    // is dropped so it cannot cover the recommend view.
                    if(getText() != null && getText().toString().isEmpty()) {
                        AnimateTextView.this.ignoreTextChange = false;
                        return;
                    }
                    fuzzyAdapter.clearItems();
                    associateAdapter.clearItems();

                    List<AppBean.AppInfo> apps = null;
                    List<MiniAppInfo> miniapps = null;
                    // An unsuccessful response can have a null body. The exception is caught, both
                    // lists stay null, and the flow ends in the no-result branch.
                    try {
                        apps = response.body().getApps();
                        miniapps = response.body().getMiniapps();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AnimateTextView.this.ignoreTextChange = false;
                    if ((apps != null && !apps.isEmpty()) || (miniapps != null && !miniapps.isEmpty())) {
                        if (apps == null) apps = new ArrayList<>();
                        associateAdapter.setKeyword(keyword);
                        fuzzyAdapter.setKeyword(keyword);
                        List<AppBean.AppInfo> fuzzyAppInfos = new LinkedList<>();
                        // Populate fuzzyInfos from apps
                        for (int i = 0; i < apps.size() && i < 5; i++) {
                            FuzzyBean.FuzzyInfo fuzzyInfo = new FuzzyBean.FuzzyInfo();
                            fuzzyInfo.setAppInfo(apps.get(i));
                            fuzzyInfos.add(fuzzyInfo);
                        }
                        List<MiniAppInfo> miniAppInfos = new LinkedList<>();
                        // Mini apps fill only the slots left after the apps, out of five. With 3
                        // apps and 4 mini apps, remaining is 2, so the loop adds two and breaks.
                        // With five or more apps, no mini apps are shown.
                        if (miniapps != null && !miniapps.isEmpty() && apps.size() < 5) {
                            // Fill the remaining slots up to 5 with mini apps
                            int remaining = 5 - apps.size();
                            for (int i = 0; i < miniapps.size(); i++) {
                                miniAppInfos.add(miniapps.get(i));
                                if (miniAppInfos.size() >= remaining) break;
                            }
                        }

                        // switchToFuzzy acts only while the field still has text, and it leaves
                        // the mini-app list and the "more" row to the steps below.
                        switchToFuzzy(); // This will set visibility for recyclers
                        // The "more results" row appears when the server returned over five items
                        // in total. With 3 apps and 4 mini apps, the total of 7 shows it.
                        // showMoreResultLayout still declines if the fuzzy list is hidden.
                        if (apps.size() > 5 || apps.size() + (miniapps == null ? 0 : miniapps.size()) > 5) {
                            showMoreResultLayout(keyword);
                        }else{
                            clearMoreResult();
                        }

                        // When no mini apps are kept, the list's items were already cleared above
                        // and its visibility is left unchanged.
                        if (!miniAppInfos.isEmpty()) {
                            associateAdapter.replaceItems(miniAppInfos);
                            miniAppRecycler.setVisibility(VISIBLE);

                        }

                        // fuzzyInfos acts as a scratch list: it is de-duplicated by name, handed
                        // to the adapter, then emptied for the next response.
                        removeDuplicates(fuzzyInfos);
                        fuzzyAdapter.replaceItems(fuzzyInfos);
                        fuzzyInfos.clear();

                    } else {
                        // Both lists were empty or missing. Keywords are reset so that adapters do
                        // not highlight a stale query, and the no-result panel may fetch
                        // suggestions.
                        fuzzyAdapter.clearItems();
                        associateAdapter.clearItems();
                        fuzzyAdapter.setKeyword("");
                        associateAdapter.setKeyword("");
                        AnimateTextView.this.switchToNoResult(keyword);
                    }

                }
            });
        }
    }

    /**
     * Prefers the field's text and falls back to historyKeyword. The "$fuzzy$" prefix makes
     * addHistoryItem tag the chip "fuzzy", and isInitData false makes it save the entry to the
     * store.
     */
    private void searchCurrentText() {
        if (!TextUtils.isEmpty(this.historyKeyword) || !TextUtils.isEmpty(this.getText())) {
            String fuzzyKeyword = "";
            if (!(this.getText().toString()).isEmpty()) {
                fuzzyKeyword = "$fuzzy$" + this.getText();
            } else {
                fuzzyKeyword = "$fuzzy$" + this.historyKeyword;
            }
            addHistoryItem(fuzzyKeyword, false);
        }

    }

    /**
     * 有历史记录时显示历史层
     */
    private void showHistoryLayout() {
        // The row shows only when at least one chip exists.
        if (historyContainer.getChildCount() >= 1) {
            historyLayout.setVisibility(VISIBLE);
            historySplitLine.setVisibility(VISIBLE);
        }
    }

    /**
     * Removes later entries whose name equals an earlier one, keeping the first occurrence and
     * changing the list in place. For each i, j scans down from the end, so removing index j never
     * shifts the indices still to be checked. The name is the app's name when app info is present,
     * otherwise the entry's own name. For example, names [A, B, A, A] become [A, B] after i = 0
     * removes indices 3 and 2. Every element must be a FuzzyBean.FuzzyInfo.
     */
    public static List removeDuplicates(List list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                String sj = ((FuzzyBean.FuzzyInfo) list.get(j)).getAppInfo() != null ? ((FuzzyBean.FuzzyInfo) list.get(j)).getAppInfo().getName() : ((FuzzyBean.FuzzyInfo) list.get(j)).getName();
                String si = ((FuzzyBean.FuzzyInfo) list.get(i)).getAppInfo() != null ? ((FuzzyBean.FuzzyInfo) list.get(i)).getAppInfo().getName() : ((FuzzyBean.FuzzyInfo) list.get(i)).getName();
                if (sj.equals(si)) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * Fills the "guess you like" grid. A failed or empty response leaves the grid unchanged.
     */
    private void requestSuggestions(String keyword) {
        MarketApi.loadGuessLike(keyword, new Callback<SearchResultBean>() {
            @Override
            public void onResponse(Call<SearchResultBean> call, Response<SearchResultBean> response) {
                if (response.isSuccessful() && response.body() != null && guessAdapter != null) {
                    guessAdapter.replaceItems(response.body().getInfos());
                }
            }

            @Override
            public void onFailure(Call<SearchResultBean> call, Throwable t) {
            }
        });
    }

    /**
     * Shows the fuzzy list and hides the recommend, history, detail and no-result views.
     */
    private void switchToFuzzy() {
        if (!TextUtils.isEmpty(getText().toString())) {
            fuzzyRecycler.setVisibility(VISIBLE);
            hotAppRecycler.setVisibility(GONE);
            historyLayout.setVisibility(GONE);
            historySplitLine.setVisibility(GONE);
            detailLayout.setVisibility(GONE);
            noResultLayout.setVisibility(GONE);
            currentMode = "fuzzy";
        }
    }

    private void switchToRecommend() {
        // The null checks let text changes that arrive before initPopup skip the view switch.
        if (fuzzyRecycler != null & hotAppRecycler != null & historyLayout != null) {
            fuzzyRecycler.setVisibility(GONE);
            miniAppRecycler.setVisibility(GONE);
            hotAppRecycler.setVisibility(VISIBLE);
            detailLayout.setVisibility(GONE);
            noResultLayout.setVisibility(GONE);
            moreResultLayout.setVisibility(GONE);
            showHistoryLayout();
            currentMode = "recommend";
            // Empties the scratch list so a late search cannot mix in rows from an earlier one.
            fuzzyInfos.clear();
        }
    }

    /**
     * A hidden fuzzy list means no results are on screen, so the row and its keyword are not set.
     */
    private void showMoreResultLayout(String keyword) {
        if (fuzzyRecycler.getVisibility() == GONE) {
            return;
        }
        moreKeyword = keyword;
        moreResultLayout.setVisibility(VISIBLE);
    }

    private void showNetworkError() {
        if (AnimateTextView.sToast == null) {
            AnimateTextView.sToast = Toast.makeText(this.getContext(), "请检测网络连接", Toast.LENGTH_SHORT);
        }
        AnimateTextView.sToast.show();
    }

    /**
     * Hides every other panel, including the "more" row.
     */
    private void switchToNoResult(String keyword) {
        noResultLayout.setVisibility(VISIBLE);
        toMarketLayout.setVisibility(VISIBLE);
        fuzzyRecycler.setVisibility(GONE);
        miniAppRecycler.setVisibility(GONE);
        hotAppRecycler.setVisibility(GONE);
        detailLayout.setVisibility(GONE);
        historyLayout.setVisibility(GONE);
        historySplitLine.setVisibility(GONE);
        moreResultLayout.setVisibility(GONE);

        // Suggestions are fetched only while the guess grid is still empty, so they load at most
        // once until the adapter is cleared. The back label passes an empty keyword, which never
        // triggers a request.
        if (!guessAdapter.hasItems() && !TextUtils.isEmpty(keyword)) {
            requestSuggestions(keyword);
        }
    }

    /**
     * Created lazily by onTextChanged and set to null when the field becomes empty.
     */
    private SearchTimer searchTimer;

    /**
     * The screenshot is taken on the calling thread before the worker starts. The worker either
     * reuses an existing blur or composes wallpaper and screenshot, cuts out the popup's screen
     * area, then blurs, brightens and rounds it. Views are touched only through runOnUiThread.
     */
    public void updateBlurBackground(boolean isUpdate) {
        if (isUpdate && !isBlurring) {
            Bitmap curBitmap = Launcher.getInstance().getScreenshot();
            // 在后台线程生成模糊背景
            new Thread(new Runnable() {
                public void run() {
                    int cropWidth;
                    int cropHeight;
                    isBlurring = true;
                    Bitmap blurredTmp;
                    int w;
                    int h;
                    Bitmap resultBitmap;
                    final Bitmap blurred;
                    // Reads a snapshot under the lock, so the rest of the worker uses one
                    // consistent bitmap even if the UI thread clears the field meanwhile.
                    synchronized (bitmapLock) {
                        blurredTmp = blurredBackground;
                    }

                    Bitmap tmpRound;
                    // Fast path: the cached blur is cut to the popup's current size from its
                    // top-left corner, rounded by 2dp and set as the background. This requires the
                    // cache to be at least as large as the popup, which onPreDraw enforces by
                    // discarding a shorter one.
                    if (blurredTmp != null) {
                        final Bitmap rounded = XYSearch.roundBitmap(
                                Bitmap.createBitmap(blurredTmp, 0, 0, popupView.getWidth(), popupView.getHeight()),
                                DisplayUtils.dpToPx(2, getContext()));
                        Launcher.getInstance().runOnUiThread(new Runnable() {
                            public void run() {
                                popupView.setBackground(new BitmapDrawable(rounded));
                            }
                        });
                        isBlurring = false;
                        return;
                    }
                    w = DisplayUtils.getScreenWidth(Launcher.getInstance());
                    h = DisplayUtils.getScreenHeight(Launcher.getInstance());
                    // location holds the position openSearch recorded: the field's screen x and
                    // the popup's top y.
                    DebugLog.printDebug(location[0] + "x" + location[1]);
                    rawBackground = null;
                    Drawable wallpaperDrawable = LauncherUtils.getWallpaperDrawable(Launcher.getInstance());
                    // Without a wallpaper the worker gives up, and the popup keeps its shape
                    // drawable.
                    if (wallpaperDrawable == null) {
                        isBlurring = false;
                        return;
                    }
                    rawBackground = LauncherUtils.drawableToBitmap(wallpaperDrawable);

                    // A wallpaper wider than the screen is cropped to the screen's width and
                    // height before compositing.
                    if (rawBackground.getWidth() > w) {
                        rawBackground = LauncherUtils.cropBitmap(rawBackground, w, h);
                    }
                    int bitmapWith = rawBackground.getWidth();
                    int bitmapHeight = rawBackground.getHeight();

                    // The launcher screenshot is drawn over the wallpaper, so the blur reflects
                    // what the screen shows.
                    resultBitmap = LauncherUtils.overlayBitmap(rawBackground, curBitmap);

                    // A narrower bitmap is scaled by screen width over bitmap width, and the
                    // recorded position is moved to match. x becomes half of scaled width minus
                    // half of screen width. y is multiplied by scaled height over screen height;
                    // for example y 200 with scaled height 2400 and screen height 1920 becomes
                    // 250.
                    if (bitmapWith < w) {
                        resultBitmap = LauncherUtils.scaleBitmap(resultBitmap,
                                (float) w / bitmapWith);
                        bitmapWith = resultBitmap.getWidth();
                        bitmapHeight = resultBitmap.getHeight();
                        location[0] = resultBitmap.getWidth() / 2 - w / 2;
                        location[1] = location[1] * resultBitmap.getHeight() / h;
                    }
                    // A portrait screen with a landscape bitmap gets a center crop. x shifts by
                    // the half-width difference and y is rescaled as above. A null crop aborts the
                    // blur.
                    if (h > w) {
                        if (bitmapHeight < bitmapWith) {
                            resultBitmap = LauncherUtils.cropCenter(resultBitmap, w, h, bitmapWith,
                                    bitmapHeight);
                            if (resultBitmap == null) {
                                isBlurring = false;
                                return;
                            }
                            location[0] = location[0] + (resultBitmap.getWidth() / 2 - w / 2);
                            location[1] = location[1] * resultBitmap.getHeight() / h;
                        }
                    }
                    // The cut is as wide as the popup and at least 60% of the screen tall. On a
                    // 1920-pixel screen that is 1152 pixels unless the popup is taller. The extra
                    // height lets the fast path and the pre-draw check reuse the blur while the
                    // popup grows up to that size.
                    cropWidth = popupView.getMeasuredWidth();
                    cropHeight = Math.max((int) (h * 0.6), popupView.getMeasuredHeight());

                    tmpRound = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(tmpRound);
                    // Shifting the canvas by the negated position puts the popup's screen area at
                    // the new bitmap's origin.
                    canvas.translate(-location[0], -location[1]);
                    canvas.drawBitmap(resultBitmap, 0, 0, null);

                    // The composite is recycled as soon as it has been drawn into the crop,
                    // freeing its memory before the blur allocates more.
                    resultBitmap.recycle();
                    Bitmap blurredRaw = StackBlur.getInstance().fastBlur(tmpRound);
                    blurred = Bitmap.createBitmap(blurredRaw.getWidth(), blurredRaw.getHeight(), Bitmap.Config.ARGB_8888);
                    ColorMatrix cMatrix = new ColorMatrix();
                    // The fifth column of each row is an offset in the 0–255 range. Every pixel
                    // gets 30 more red, green, blue and alpha, which lightens the blur slightly.
                    cMatrix.set(new float[] {
                            1, 0, 0, 0, 30,
                            0, 1, 0, 0, 30,
                            0, 0, 1, 0, 30,
                            0, 0, 0, 1, 30
                    });

                    Paint paint = new Paint();
                    paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
                    Canvas cc = new Canvas(blurred);
                    cc.drawBitmap(blurredRaw, 0, 0, paint);
                    //模糊后的背景圆角

                    blurredTmp = XYSearch.roundBitmap(blurred,
                            DisplayUtils.dpToPx(2, getContext()));
                    blurredRaw.recycle();
                    // Published under the lock, so the UI thread and onPreDraw never read a partly
                    // assigned value.
                    synchronized (bitmapLock) {
                        blurredBackground = blurredTmp;
                    }
                    // On the UI thread the cached blur is cut to the popup's current size, rounded
                    // and applied. If the popup has no height yet or the cache was cleared, only
                    // isBlurring is reset, and the next pre-draw pass asks again.
                    Launcher.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            Bitmap bm;
                            synchronized (bitmapLock) {
                                bm = blurredBackground;
                            }
                            if (popupView.getHeight() <= 0 || bm == null) {
                                isBlurring = false;
                                return;
                            }
                            Bitmap visibleRound = XYSearch.roundBitmap(
                                    Bitmap.createBitmap(bm, 0, 0, popupView.getWidth(), popupView.getHeight()),
                                    DisplayUtils.dpToPx(2, getContext()));
                            popupView.setBackground(new BitmapDrawable(visibleRound));
                            isBlurring = false;
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * savedHeight is the popup height when a blur was last requested; a different height triggers
     * a new blur. savedWidth is not read by the methods here.
     */
    private int savedWidth = 0;
    private int savedHeight = 0;

    /**
     * Drops both bitmaps, so the next pre-draw pass rebuilds the blur from scratch.
     */
    public void clearBackground() {
        synchronized (bitmapLock) {
            blurredBackground = null;
        }
        rawBackground = null;
    }

    /**
     * The string carries the seven-character prefix, and a keyword already shown as a chip is
     * ignored. Chips are inserted at index 0, so the newest sits first and the oldest last. The
     * row's width budget is the container's width once it is laid out; before layout it is the
     * search_520 integer minus 25, taken as dp.
     */
    public void addHistoryItem(String string, boolean isInitData) {
        historyChildCount = historyContainer.getChildCount();
        if (!TextUtils.isEmpty(string) && isInHistory(string)) {
            return;
        }
        int maxWidth = DisplayUtils.dpToPx(Launcher.getInstance().getResources().getInteger(R.integer.search_520)-25, getContext());
        if (historyContainer.getWidth() != 0) {
            maxWidth = historyContainer.getWidth();
        }
        boolean isFuzzy = string.startsWith("$fuzzy$");
        int childWith = 0;
        // Sums every existing chip's natural width plus a 15-pixel gap each, for comparison with
        // the budget.
        for (int i = 0; i < historyChildCount; i++) {
            View view = historyContainer.getChildAt(i);
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                imageView.measure(0, 0);
                childWith += imageView.getMeasuredWidth() + 15;
            } else {
                TextView textView = (TextView) view;
                textView.measure(0, 0);
                childWith += textView.getMeasuredWidth() + 15;
            }

        }
        final TextView textView = createHistoryView();
        // The tag records the chip's kind; the click handler and the removal path read it back.
        if (isFuzzy) {
            textView.setTag("fuzzy");
        } else {
            textView.setTag("recommend");
        }
        textView.setText(string.substring(7));
        // For example, with a 1000-pixel budget, chips already using 900 pixels and a new chip 80
        // pixels wide, 900 + 80 + 15 = 995 fits. A 90-pixel chip would not fit and would trigger
        // eviction.
        if (childWith + textView.getMeasuredWidth() + 15 <= maxWidth) {
            historyContainer.addView(textView, 0);
            // Chips rebuilt from the store are not saved again; only new searches are written.
            if (!isInitData) {
                SearchCache.saveHistory(Launcher.getInstance(), string, isFuzzy);
            }
            // ignoreTextChange stops setText from starting the debounce timer, and the search runs
            // directly instead. Both kinds report a click and a search event; they differ only in
            // the arguments to the click header.
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    String keyword = textView.getText().toString();
                    ignoreTextChange = true;
                    if (textView.getTag().equals("fuzzy")) {
                        AnimateTextView.this.setText(keyword);
                        AnimateTextView.this.requestSearch(keyword, true, "", 0);
                        AnimateTextView.this.setSelection(keyword.length());
                        MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-search_history","1",keyword,"-1","-1"));
                        MarketApi.reportHeader(PointEventUtils.getSearchHeader(keyword, "7", "-1"));
                    } else {
                        AnimateTextView.this.setText(keyword);
                        AnimateTextView.this.requestSearch(keyword, true, "", 0);
                        AnimateTextView.this.setSelection(keyword.length());
                        MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-search_history","1",keyword,"-1","-1","-1","-1"));
                        MarketApi.reportHeader(PointEventUtils.getSearchHeader(keyword, "7", "-1"));
                    }
                }
            });
        } else {
            // When the row is full, the oldest (last) view is removed from the container together
            // with its store entry. The same keyword is then retried, which repeats until it fits.
            TextView firstView = (TextView) historyContainer.getChildAt(historyChildCount - 1);
            String firstTag = (String) firstView.getTag();
            boolean isView1Fuzzy = false;
            if (!TextUtils.isEmpty(firstTag)) {
                if ("fuzzy".equals(firstTag)) {
                    isView1Fuzzy = true;
                } else {
                    isView1Fuzzy = false;
                }
            }
            historyContainer.removeView(firstView);
            SearchCache.removeHistory(Launcher.getInstance(),
                    firstView.getText().toString(), "", isView1Fuzzy);
            // The recursion takes a fresh child count and width sum, so each pass evicts one more
            // chip.
            addHistoryItem(string, isInitData);
        }
    }

    /**
     * setText("") runs onTextChanged, which returns to the recommend view for the next open.
     * Dismissing the popup fires its dismiss listener, which drops the blur. Padding is chosen
     * from the orientation captured in initPopup.
     */
    public void closeSearch() {
        setShadowLayer(2, 0, 0, Color.parseColor("#7f7f7f"));
        setText("");
        this.searchActive = false;
        this.parentSearch.setSearchClickable(false);
        this.setCursorVisible(false);
        parentSearch.firstLayout = true;
        parentSearch.blurBackground(true);
        this.parentSearch.updateLineMargin();
        parentSearch.showHint();
        this.setHintTextColor(getResources().getColor(R.color.search_history_hint_bg_color));
        Launcher.getInstance().hideSoftInput(this);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        if (isLandscape) {
            setPadding(getResources().getDimensionPixelOffset(R.dimen.search_10), 0,
                    getResources().getDimensionPixelOffset(R.dimen.search_10), 0);
        } else {

            setPadding(getResources().getDimensionPixelOffset(R.dimen.xyf_margin_padding_10dp), 0,
                    getResources().getDimensionPixelOffset(R.dimen.xyf_margin_padding_15dp), 0);
        }

        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        // Animates over 300 ms from the search_520 width, taken as dp, down to popupWidth. Once
        // the field's width is at or below popupWidth it is pinned there; otherwise it follows the
        // animated value. The height works the same way against popupHeight, or is a fifteenth of
        // the value: 780 gives 52.
        ValueAnimator animator = ValueAnimator.ofInt(
                DisplayUtils.dpToPx(this.getResources().getInteger(R.integer.search_520), getContext()), popupWidth);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int n = ((Integer) animation.getAnimatedValue()).intValue();
                if (params.width <= popupWidth) {
                    params.width = popupWidth;
                } else {
                    params.width = n;
                }

                if (params.height <= popupHeight) {
                    params.height = popupHeight;
                } else {
                    params.height = (n / 15);
                }

                setLayoutParams(params);
            }
        });
        animator.setDuration(300);
        animator.start();

    }

    public boolean isSearchActive() {
        return this.searchActive;
    }

    /**
     * Inflates the popup and looks up all its views; every other method relies on these fields.
     * The field must already have RelativeLayout parameters, since the cast and the captured width
     * and height come from them. The popup is as wide as the field, and its height wraps its
     * content.
     */
    public void initPopup() {
        this.popupView = LayoutInflater.from(Launcher.getInstance()).inflate(R.layout.search_pop_layout, null);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        popupWidth = params.width;
        popupHeight = params.height;
        this.popupWindow = new PopupWindow(this.popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int[] loc = new int[2];
        this.getLocationOnScreen(loc);
        popupWindow.setAnimationStyle(R.style.popmenu_animation);
        this.hotAppRecycler = this.popupView.findViewById(R.id.hotAppRecycler);
        this.fuzzyRecycler = this.popupView.findViewById(R.id.fuzzyRecycler);
        this.miniAppRecycler = this.popupView.findViewById(R.id.rcvMiniApp);
        this.guessRecycler = this.popupView.findViewById(R.id.guessYouLikeRecyclerView);
        this.historyLayout = this.popupView.findViewById(R.id.historyLayout);
        this.historyContainer = this.popupView.findViewById(R.id.historyLayout_container);
        this.historySplitLine = this.popupView.findViewById(R.id.historylayout_split_line);
        this.screenShotLayout = this.popupView.findViewById(R.id.screenShotLayout);
        this.detailLayout = this.popupView.findViewById(R.id.search_detail_layout);
        this.noResultLayout = this.popupView.findViewById(R.id.search_no_result_layout);
        this.moreResultLayout = this.popupView.findViewById(R.id.search_more_result_layout);
        this.backTextView = this.popupView.findViewById(R.id.backTextView);
        this.appNameTextView = this.popupView.findViewById(R.id.appNameTextView);
        this.toMarketLayout = this.popupView.findViewById(R.id.toMarketTextView);
        this.downloadTimesTextView = this.popupView.findViewById(R.id.downloadTimesTextView);
        this.appDescriptionTextView = this.popupView.findViewById(R.id.appDescriptionTextView);
        this.appIconImageView = this.popupView.findViewById(R.id.appIconImageView);
        this.qrImageView = this.popupView.findViewById(R.id.qrImageView);
        this.removeHistoryIcon = this.popupView.findViewById(R.id.iv_remove_history);
        this.downloadProgressBar = this.popupView.findViewById(R.id.app_btn_progress);
        this.downloadButton = this.popupView.findViewById(R.id.app_btn_state);

        // Clears the chips and the store. loadHistory then finds an empty list and hides the row
        // and divider.
        removeHistoryIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                historyContainer.removeAllViews();
                SearchCache.clearHistory(getContext());
                loadHistory();
            }
        });
        // Back returns to the view that currentMode names; from the recommend view it also empties
        // the field.
        backTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                switch (currentMode) {
                    case "result":
                        switchToNoResult("");
                        break;
                    case "fuzzy":
                        switchToFuzzy();
                        break;
                    case "recommend":
                        switchToRecommend();
                        setText("");
                        break;
                    default:
                        break;
                }
            }
        });
        // Opens the market and then clicks the parent view to hide the search.
        toMarketLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MarketIntentLauncher.openMarket(getContext(), true);
                if (parentSearch != null) {
                    parentSearch.performClick();
                }
            }
        });
        initRecyclers();
        loadHistory();
        // It chooses the field padding used when the search closes.
        isLandscape = Launcher.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Only acts when a search has set moreKeyword, and sends that keyword to the market app.
        moreResultLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!moreKeyword.isEmpty()) {
                    MarketIntentLauncher.searchMarket(getContext(), "launcher-widget_search", moreKeyword);
                    if (parentSearch != null) {
                        parentSearch.performClick();
                    }
                }
            }
        });
    }

    /**
     * Keeps at most the first ten apps whose apptype is 1, in server order. A failure or an empty
     * list leaves the hot grid as it was.
     */
    public void loadHotApps() {
        MarketApi.loadHotList(new Callback<AppBean>() {
            @Override
            public void onResponse(Call<AppBean> call, Response<AppBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<AppBean.AppInfo> apps = response.body().getApps();
                    if (apps != null && !apps.isEmpty()) {
                        List<AppBean.AppInfo> hotList = new ArrayList<>();
                        for (AppBean.AppInfo info : apps) {
                            if (info.getApptype() == 1 && hotList.size() < 10) {
                                hotList.add(info);
                            }
                        }
                        hotAdapter.replaceItems(hotList);
                    }
                }
            }

            @Override
            public void onFailure(Call<AppBean> call, Throwable t) {
            }
        });
    }


    /**
     * openSearch fills this with the field's screen position and then moves y below the field. The
     * blur thread later reads and rescales it.
     */
    private int[] location = new int[2];
    /**
     * Kept so a second openSearch removes the earlier hook before adding a new one, instead of
     * stacking them.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    /**
     * 打开搜索弹窗
     */
    public void openSearch() {
        setShadowLayer(0, 0, 0, Color.parseColor("#7f7f7f"));
        if(hotAdapter !=null && !hotAdapter.hasItems())
            loadHotApps();

        this.searchActive = true;
        parentSearch.setSearchClickable(true);
        parentSearch.firstLayout=false;
        Launcher.getInstance().showSoftInput(this);
        if (this.popupWindow != null) {
            if (preDrawListener != null) {
                this.popupView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            }
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    // Returning false cancels this frame; the hook waits until the popup has a
                    // size.
                    if (AnimateTextView.this.popupView.getHeight() <= 0 || AnimateTextView.this.popupView.getWidth() <= 0) {
                        return false;
                    }
                    synchronized (bitmapLock) {
                        // A cached blur shorter than the popup is dropped, since cutting a region
                        // larger than the bitmap would throw in Bitmap.createBitmap.
                        if (blurredBackground!= null && popupView.getHeight() !=0 && (blurredBackground.getHeight() < popupView.getHeight())) {
                            blurredBackground = null;
                        }
                        // While the popup shows, a height change or a missing blur starts a new
                        // blur and skips this frame.
                        if ((popupWindow.isShowing()) && (savedHeight != popupView.getHeight() || blurredBackground == null)) {
                            savedHeight = popupView.getHeight();
                            updateBlurBackground(true);
                            return false;
                        }
                    }

                    // Frames stay held while a blur is running, so the popup is not drawn without
                    // its background.
                    return isBlurring ? false : true;
                }
            };
            this.popupView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);

            // On dismiss the blur is dropped and the shape drawable restored, so reopening starts
            // from a plain background.
            this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    synchronized (bitmapLock) {
                        blurredBackground = null;
                    }
                    popupView.setBackgroundResource(R.drawable.search_content_bg_shape);
                }
            });
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
            // The target popup width: the search_520 integer converted from dp to pixels.
            int  width = DisplayUtils.dpToPx(this.getResources().getInteger(R.integer.search_520), getContext());
            this.setCursorVisible(true);
            parentSearch.updateLineView();

            setPadding(getResources().getDimensionPixelOffset(R.dimen.search_15), 0,
                    getResources().getDimensionPixelOffset(R.dimen.search_15), 0);
            this.popupWindow.setWidth(params.width);
            this.getLocationOnScreen(location);
            int x = location[0];

            // x is always replaced by the value that centers a popup of that width on the display.
            // For example, a 1920-pixel display and a 1040-pixel width give (1920 − 1040) / 2 =
            // 440.
            int nowWidth = Launcher.getInstance().getWindowManager().getDefaultDisplay().getWidth();
            int searchWidth = this.getMeasuredWidth();
            x = (nowWidth - width) / 2 == x ? x : (nowWidth - width) / 2;

            // 弹窗位于搜索框下方，记录的纵坐标也随之下移
            location[1] += params.height + 4;
            // With the top left gravity, x and y are absolute screen coordinates.
            this.popupWindow.showAtLocation(this, Gravity.TOP | Gravity.LEFT, x, location[1]);
            // The animator is loaded fresh on every open and targets the popup view.
            this.popupAnimator = AnimatorInflater.loadAnimator(Launcher.getInstance(), R.animator.search_pop_animator);
            popupAnimator.setTarget(popupView);
            this.popupAnimator.start();
            MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-search"));
        }
    }

    /**
     * Searches the field's text, or the hint when the field is empty. The history entry is
     * recorded before the parent click closes the search and empties the field. Clearing activated
     * undoes the state set by a touch on the right-hand icon area.
     */
    public void onSearchSubmit() {
        if(getText().length() != 0) {
            MarketIntentLauncher.searchMarket(getContext(), "launcher-widget_search", getText().toString());
        } else if (!TextUtils.isEmpty(getHint())) {
            MarketIntentLauncher.searchMarket(getContext(), "launcher-widget_search", getHint().toString());
        }
        // Kept in the history before the popup closes and empties the field, as Enter does.
        searchCurrentText();
        if(parentSearch != null){
            parentSearch.performClick();
        }

        setActivated(false);
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    /**
     * Runs on the main thread. Events from the market source, events while the detail panel is
     * hidden, and events for any package other than the one stored in the app-name view's tag are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadMessageEvent event) {
        String source = event.getSource();
        if (!TextUtils.isEmpty(source) && source.equals("market")) {
            return;
        } else if (detailLayout.getVisibility() != VISIBLE) {
            return;
        }
        if (!event.getPackageName().equals(this.appNameTextView.getTag())) {
            return;
        }
        int state = event.getState();
        int current = event.getProgress();
        // Downloading shows the progress bar with the current progress. Every other state shows
        // the button with that state.
        if (state != DownloadManager.STATUS_DOWNLOADING) {
            downloadProgressBar.setVisibility(GONE);
            downloadButton.setVisibility(VISIBLE);
            downloadButton.setButtonStatus(state);
        } else {
            downloadProgressBar.setVisibility(VISIBLE);
            downloadButton.setVisibility(GONE);
            downloadProgressBar.setProcess(current);
        }

    }

    /**
     * Hover exit restores the hint color. An inactive field shows its hint as -1, which is opaque
     * white. An active field reports hover only between the total right padding and the plain
     * right padding, the area of the right compound drawable.
     */
    public boolean onHoverEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            this.setHovered(false);
            setHintTextColor(getResources().getColor(
                    R.color.search_history_hint_bg_color));
            return false;
        } else if (!this.searchActive) {
            setHintTextColor(-1);
            this.setHovered(false);
            return false;
        } else {
            float nX = motionEvent.getX();
            if (nX > getWidth() - getTotalPaddingRight() && nX < getWidth() - getPaddingRight()){
                this.setHovered(true);
                return true;
            } else {
                this.setHovered(false);
                return false;
            }
        }
    }

    /**
     * Key code 66 is Enter. Acting only on ACTION_DOWN keeps one press from searching twice. The
     * method returns false, so the event still reaches the field's default handling.
     */
    public boolean onKey(View view, int n, KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == 66 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if(getText().length() != 0) {
                MarketIntentLauncher.searchMarket(getContext(), "launcher-widget_search", getText().toString());
            } else if (!TextUtils.isEmpty(getHint())) {
                MarketIntentLauncher.searchMarket(getContext(), "launcher-widget_search", getHint().toString());
            }
            searchCurrentText();
            if(parentSearch != null){
                parentSearch.performClick();
            }
        }
        return false;
    }
    /**
     * lastText mirrors the latest input; the methods here do not read it.
     */
    String lastText = "";
    /**
     * An empty field cancels any pending search and shows the recommend view. Any other text
     * restarts a 100 ms debounce, so quick keystrokes lead to one search for the final text. A
     * programmatic change during ignoreTextChange is skipped entirely.
     */
    public void onTextChanged(CharSequence text, int n, int n2, int n3) {
        if (ignoreTextChange)
            return;
        String input = text.toString();
        currentText = input;
        lastText = input;
        if (input.length() == 0) {
            if(searchTimer !=  null){
                searchTimer.cancel();
                searchTimer =null;
            }
            switchToRecommend();
        } else {
            if (searchTimer != null) {
                if (searchTimer.isRunning()) {
                    searchTimer.cancel();
                    searchTimer.updateTiming(100, 100);
                    searchTimer.start();
                } else {
                    searchTimer.start();
                }
            }else {
                searchTimer = new SearchTimer(100, 100);
                searchTimer.start();
            }
        }
    }

    /**
     * An inactive field consumes no touch, so touches do not move the cursor or open the keyboard
     * through the field. When active, a press inside the right drawable area marks it activated
     * and is consumed; everything else gets EditText's usual handling.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.searchActive) {
            return this.searchActive ? super.onTouchEvent(motionEvent) : false;
        } else {
            if (motionEvent.getAction() != MotionEvent.ACTION_UP
                    && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                float nX = motionEvent.getX();
                if (nX > getWidth() - getTotalPaddingRight() && nX < getWidth() - getPaddingRight()){
                    this.setActivated(true);
                    return true;
                }
            }
            return this.searchActive ? super.onTouchEvent(motionEvent) : false;

        }
    }


    /**
     * 联想搜索防抖计时器
     */
    class SearchTimer extends DebounceTimer {

        /**
         * Total time and tick interval, in milliseconds, are passed to DebounceTimer;
         * onTextChanged uses 100 for both.
         */
        public SearchTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // 过滤非法字符
        @Override
        public void onFinish() {
            // Searches with currentText, the input captured at the last change. Text with a
            // backslash or a space starts no search. Text containing any symbol from the class
            // below goes to the no-result panel. Other text runs a network search, and an emptied
            // field shows the recommend view.
            searchTimer.setRunning(false);
            if (currentText.indexOf("\\") == -1
                    && currentText.indexOf(" ") == -1) {
                String regEx = "[`@#$%^&*+=|{}'',\\[\\]<>/?@#￥%……&*（）——+|{}【】‘”“’。，？]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(currentText);
                if(AnimateTextView.this.length() !=0 ){
                    if ( currentText.equals("") || m.find()){
                        AnimateTextView.this.switchToNoResult(currentText);
                    } else {
                        AnimateTextView.this.requestSearch(currentText, true, "", 0);
                    }
                } else {
                    switchToRecommend();
                }
            }
        }

        /**
         * Only the finish matters, so ticks do nothing.
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }
    }


    /**
     * Must be called before openSearch or closeSearch.
     */
    public void setParent(XYSearch mainSearch) {
        this.parentSearch = mainSearch;
    }

    /**
     * Implemented by the field's own hideListener, which the adapters call to close the search.
     */
    public interface HideListener {
        void hide();
    }

}
