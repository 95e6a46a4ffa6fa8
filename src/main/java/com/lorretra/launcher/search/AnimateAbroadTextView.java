/*
 * Turns the launcher's search field into an expanding search box with a popup that offers recent
 * searches, typed suggestions and a row of promoted apps. Before expand or collapse is used,
 * setParent and then setupPopup must run. expand widens the field and then shows the popup. Typing
 * switches the popup from a two-column history grid (setupList) to a suggestion list (resetList,
 * requestSuggestions), and clearing the text switches it back. Submitting, or choosing an entry,
 * saves the key into the shared SearchCache history, opens a store search, a web search or an app
 * download, and then collapseses through closeSearch. The boolean loading is true while the
 * history grid is shown and false in suggestion mode, and late network results are dropped when it
 * is true.
 */
package com.lorretra.launcher.search;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.LauncherHolder;
import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.AdLocationBean;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.XYBaseBean;
import com.lorretra.launcher.bean.XYGuessBean;
import com.lorretra.launcher.bean.XYHistoryBean;
import com.lorretra.launcher.point.PointEventUtils;
import com.safedk.android.utils.Logger;

import app.ads.AdItem;
import app.ads.AdLauncherManager;
import app.ads.AdUtils;
import app.ads.AppListManager;
import app.ads.AppLists;
import app.ads.UrlLauncher;

import listeners.CacheListener;

import config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import app.network.MarketApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.glide.DebounceTimer;
import ui.KeyboardUtil;
import ui.ToastUtils;

import app.launcher.DisplayUtils;

import com.lorretra.launcher.widgets.XYWidgetAdapter;
import searchlist.SearchCache;

public class AnimateAbroadTextView extends EditText implements View.OnKeyListener, XYWidgetAdapter.WidgetClickListener, CacheListener {
    private View popupView;
    private PopupWindow popup;

    /**
     * 是否已展开
     */
    private boolean expanded;
    /**
     * Minutes that the promoted apps in SearchCache.cachedApps stay usable; cacheApps copies it
     * from AdLauncherManager.showIntervalMinutes. It starts at 0 on every new instance.
     */
    private int cacheTimeout;   //缓存失效时间单位分
    /**
     * Time in milliseconds when cacheApps last refilled SearchCache.cachedApps. It is per instance
     * while the cache is static, so a new view treats an older non-empty cache as expired.
     */
    private long lastSearchTime;  //缓存的时候
    private LinearLayout adContainer;
    private TextView adTitle, clearButton, historyTitle;
    private XYWidgetAdapter resultAdapter;
    private View footerSplit, footerSplit2;
    private RelativeLayout titleLayout;
    private RecyclerView contentList;
    private XYSearch searchBar;
    private boolean landscape;

    /**
     * True while the popup shows the history grid and false while it shows suggestions. setupList
     * sets it, resetList clears it, and the suggestion callbacks ignore results while it is set.
     */
    private boolean loading;
    /**
     * Collapsed size of the field, read from its layout params in setupPopup; collapse animates
     * back to these values.
     */
    private int defaultWidth, defaultHeight;


    /**
     * onFinish reads the field's current text instead of a captured value, so the query always
     * follows the latest keystroke that restarted the timer. Whitespace-only text sends no
     * request.
     */
    private DebounceTimer inputTimer = new DebounceTimer(200, 100) {
        @Override
        public void onFinish() {
            String input = getText().toString().trim();
            if (input.length() > 0)
                requestSuggestions(input);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    };

    public AnimateAbroadTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Outside the overseas build the constructor stops here, so there is no shadow, no hint
        // colour and no Enter handling.
        if (!LauncherApplication.isOverseas) return;

        setShadowLayer(2.0f, 0f, 0f, Color.parseColor("#7f7f7f"));
        setHintTextColor(getResources().getColor(R.color.search_text_color_default));

        setOnKeyListener(this);
    }

    /**
     * Returns the field to its collapsed look: it clears the text, restores the default shadow,
     * drawables and hint colour, hides the keyboard and the popup, and shrinks the layout back to
     * defaultWidth and defaultHeight. It needs searchBar from setParent, and it needs landscape
     * and the default size from setupPopup.
     */
    public void collapse() {
        setShadowLayer(2.0f, 0f, 0f, Color.parseColor("#7f7f7f"));

        // Clearing the text fires the TextWatcher's empty branch, so the popup content is rebuilt
        // as the history grid before the popup is dismissed.
        setText("");
        expanded = false;
        searchBar.setSearchClickable(false);
        setCursorVisible(false);

        searchBar.firstLayout = true;
        searchBar.blurBackground(true);
        setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ad_play), null, getResources().getDrawable(R.drawable.search_light_button), null);
        searchBar.updateLineMargin();
        setHintTextColor(getResources().getColor(R.color.search_text_color_default));

        Launcher.getInstance().hideSoftInput(this);

        if (popup != null) popup.dismiss();

        // Uses the orientation captured in setupPopup, not the current one, to pick the collapsed
        // side paddings.
        if (landscape)
            setPadding(getResources().getDimensionPixelOffset(R.dimen.search_10), 0, getResources().getDimensionPixelOffset(R.dimen.search_10), 0);
        else
            setPadding(getResources().getDimensionPixelOffset(R.dimen.xyf_margin_padding_10dp), 0, getResources().getDimensionPixelOffset(R.dimen.xyf_margin_padding_15dp), 0);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // The animation runs from the expanded width (the search_520 integer as dp, converted to
        // px) down to defaultWidth.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(DisplayUtils.dpToPx(getResources().getInteger(R.integer.search_520), getContext()), defaultWidth);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                // Once the width has reached or fallen below defaultWidth, it is pinned there;
                // until then it follows the animated value. Height is handled the same way, as a
                // fifteenth of the animated value: an animated value of 600 px gives a height of
                // 40 px until the default height is reached.
                if (layoutParams.width <= defaultWidth)
                    layoutParams.width = defaultWidth;
                else
                    layoutParams.width = currentValue;

                if (layoutParams.height <= defaultHeight)
                    layoutParams.height = defaultHeight;
                else
                    layoutParams.height = currentValue / 15;

                setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * Builds the popup and wires the field's listeners. It must run once while the field still has
     * its collapsed layout size, because that size becomes defaultWidth and defaultHeight. It also
     * registers this view with AppListManager so that onCacheChanged can refresh the promoted
     * apps.
     */
    public void setupPopup() {
        popupView = LayoutInflater.from(Launcher.getInstance()).inflate(R.layout.a_pop_search, null);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        defaultWidth = layoutParams.width;
        defaultHeight = layoutParams.height;

        // The popup starts at the collapsed width; expand resizes it to the expanded field width
        // before showing it.
        popup = new PopupWindow(popupView, defaultWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        popup.setAnimationStyle(R.style.popmenu_animation);

        int[] location = new int[2];
        this.getLocationOnScreen(location);

        AppListManager.getInstance().setListener(this);

        loading = false;
        this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);

        historyTitle = popupView.findViewById(R.id.xyw_history_title);
        titleLayout = popupView.findViewById(R.id.xyw_title_layout);
        clearButton = popupView.findViewById(R.id.xy_clear_data);
        contentList = popupView.findViewById(R.id.xyw_content);

        List<XYBaseBean> result = new ArrayList<>();
        resultAdapter = new XYWidgetAdapter(Launcher.getInstance(), result);
        resultAdapter.setWidgetClickListener(this);
        // Clicks and long clicks are turned off so the collapsed field does not take text
        // selection; onTouchEvent still handles the search button once expanded.
        this.setClickable(false);
        this.setLongClickable(false);
        this.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text hides the history header and switches to suggestion mode; empty
                // text restores the header and rebuilds the history grid.
                if (s.length() > 0) {
                    if (historyTitle.getVisibility() != View.GONE) {
                        historyTitle.setVisibility(View.GONE);
                        clearButton.setVisibility(View.GONE);
                        resultAdapter.hideVerticalLine();
                        titleLayout.setVisibility(View.GONE);
                    }

                    String str = null;
                    // Input is capped at 39 characters. setText re-enters this watcher with the
                    // cut text, which takes the 39-or-fewer branch, and the caret is moved to the
                    // end either way.
                    if (s.length() > 39) {
                        CharSequence charSequence = s.subSequence(0, 39);
                        str = charSequence.toString();
                        setText(str);
                    } else {
                        str = s.toString();
                    }
                    setSelection(str.length());
                    resetList(Launcher.getInstance(), contentList, resultAdapter, str);
                } else {
                    if (historyTitle.getVisibility() != View.VISIBLE) {
                        titleLayout.setVisibility(View.VISIBLE);
                        historyTitle.setVisibility(View.VISIBLE);
                        clearButton.setVisibility(View.VISIBLE);
                    }
                    setupList(Launcher.getInstance(), contentList, resultAdapter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.setOnKeyListener(this);

        titleLayout.setVisibility(View.VISIBLE);
        historyTitle.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.VISIBLE);
        setupList(Launcher.getInstance(), contentList, resultAdapter);
        // Clearing history empties the adapter and the static SearchCache.history, and writes an
        // empty string under the xyw_history preference so the cleared state persists.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultAdapter.clearData();
                resultAdapter.notifyDataSetChanged();
                titleLayout.setVisibility(View.GONE);
                historyTitle.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                if (footerSplit != null)
                    footerSplit.setVisibility(View.GONE);
                resultAdapter.hideVerticalLine();
                SearchCache.history.clear();
                Launcher.getInstance().getSharedPreferences(LauncherHolder.getPrefsName(), 0).edit().putString("xyw_history", "").apply();
            }
        });

        // Stored once here and read by collapse to choose the padding dimensions.
        landscape = Launcher.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? true : false;
    }

    /**
     * Refills the adapter's list with up to four history entries and hides the header when there
     * are none. It always cancels a pending suggestion timer. The grid layout, the footer and the
     * promoted-app slots are rebuilt only when switching from suggestion mode, because a repeat
     * call while loading is already true returns early.
     */
    private void setupList(Context context, RecyclerView contentList, XYWidgetAdapter resultAdapter) {
        List<XYBaseBean> datas = resultAdapter.getList();
        datas.clear();

        // show at most the last four searches
        for (int i = 0; i < (SearchCache.history.size() > 4 ? 4 : SearchCache.history.size()); i++)
            datas.add(SearchCache.history.get(i));

        if (datas.size() == 0) {
            titleLayout.setVisibility(datas.size() == 0 ? View.GONE : View.VISIBLE);
            historyTitle.setVisibility(datas.size() == 0 ? View.GONE : View.VISIBLE);
            clearButton.setVisibility(datas.size() == 0 ? View.GONE : View.VISIBLE);
        }

        // Cancelling here stops a suggestion request from firing after the text has been cleared
        // back to history mode.
        if (!inputTimer.isCancelled()) inputTimer.cancel();

        if (this.loading) return;
        this.loading = true;

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        contentList.setLayoutManager(layoutManager);

        XYWidgetAdapter adapter = resultAdapter;
        View footerView = LayoutInflater.from(context).inflate(R.layout.a_search_footer, contentList, false);
        adapter.setFooterView(footerView);
        contentList.setAdapter(adapter);
        setupFooter(context, footerView);

        // The footer spans both columns and every history item takes one, so history shows two per
        // row with the footer full-width below.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isFooter(position) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * Leaving history mode, it swaps to a one-column list with no footer and an empty adapter,
     * then clears loading. Each call restarts the debounce timer, so only a pause in typing
     * reaches requestSuggestions.
     */
    private void resetList(Context context, RecyclerView contentList, XYWidgetAdapter resultAdapter, String newText) {
        if (this.loading) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            contentList.setLayoutManager(layoutManager);
            resultAdapter.setFooterView(null);
            resultAdapter.clearData();
            contentList.setAdapter(resultAdapter);
            this.loading = false;
        }

        if (!inputTimer.isCancelled()) {
            inputTimer.cancel();
            inputTimer.start();
        } else {
            inputTimer.start();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                submitSearch();
            }
            return true;
        }
        return false;
    }

    /**
     * Looks up the footer views and pre-inflates six hidden ad slots, which updateAdViews later
     * fills by index. It then loads promoted apps from cache or from AppLists. The footer link
     * broadcasts com.lorretra.open_drawer and closes the search.
     */
    private void setupFooter(Context context, View footerView) {
        footerSplit = footerView.findViewById(R.id.xyw_footer_split);
        int size = resultAdapter.getList().size();
        // The divider above the ad area is hidden when the history list is empty.
        footerSplit.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        adTitle = footerView.findViewById(R.id.ad_footer_title);
        footerSplit2 = footerView.findViewById(R.id.xyw_footer_split2);
        adContainer = footerView.findViewById(R.id.xyw_ad_container);
        adContainer.removeAllViews();

        for (int i = 0; i < 6; i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.a_item_ad, null);
            itemView.setVisibility(View.GONE);
            adContainer.addView(itemView);
        }

        footerView.findViewById(R.id.xyw_go_gp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.lorretra.open_drawer");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.sendBroadcast(intent);
                closeSearch();
            }
        });

        loadCachedApps(context);
    }

    /**
     * Shows as many slots as there are apps, up to the six created in setupFooter, and hides the
     * rest. With 4 apps, slots 0 to 3 are filled and slots 4 and 5 are hidden. An empty list hides
     * the whole ad area; a null list or missing container changes nothing.
     */
    private void updateAdViews(Context context, List<AppBean.AppInfo> apps) {
        if (adContainer == null || apps == null) return;
        if (apps.size() == 0) {
            adContainer.setVisibility(View.GONE);
            footerSplit2.setVisibility(View.GONE);
            adTitle.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
            footerSplit2.setVisibility(View.VISIBLE);
            adTitle.setVisibility(View.VISIBLE);

            for (int i = 0; i < 6; i++) {
                // getChildAt relies on setupFooter having added exactly six children to
                // adContainer.
                View itemView = adContainer.getChildAt(i);
                if (i < apps.size()) {
                    itemView.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.xy_loading_pic);
                    ImageView mImageView = (ImageView) itemView.findViewById(R.id.xyw_ad_icon);
                    Glide.with(LauncherApplication.getAppContext())
                            .load(apps.get(i).getIconUrl())
                            .apply(options)
                            .into(mImageView);

                    ((TextView) itemView.findViewById(R.id.xyw_ad_name)).setText(apps.get(i).getName());

                    // A show event is reported per visible slot only when reporting type 0 is
                    // enabled and the app's channel is lorretra.
                    if (AppConfig.shouldReport(0)) {
                        if (apps.get(i).getChannel().equals("lorretra")) {
                            AdUtils.reportAdShow(apps.get(i), "launcher-widget_rank", i);
                        }
                    }

                    bindAdClick(i, itemView, apps);
                } else {
                    itemView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The channel is read from AppLists.appItems at the same index, not from appDatas. Only the
     * lorretra channel gets a click listener, so other channels and indexes past the end of
     * appItems stay unclickable.
     */
    private void bindAdClick(final int position, View itemView, final List<AppBean.AppInfo> appDatas) {
        if (position >= AppLists.appItems.size()) return;
        String channel = AppLists.appItems.get(position).getChannel();
        if (TextUtils.isEmpty(channel)) return;
        switch (channel) {
            case "lorretra":
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(Launcher.getInstance(), appDatas.get(position), position, "launcher-widget_rank", v);
                    }
                });
                break;
        }
    }

    /**
     * Hands the app to UrlLauncher for download and then collapses the search; a null app does
     * nothing.
     */
    private void launchApp(Context context, AppBean.AppInfo info, int position, String downloadFrom) {
        if (info == null) return;

        UrlLauncher.launchDownload(context, info, position, downloadFrom, true);
        closeSearch();
    }

    /**
     * Uses SearchCache.cachedApps while lastSearchTime plus cacheTimeout minutes is still in the
     * future. With cacheTimeout 30 the window is 1,800,000 ms after the last refill. Otherwise it
     * hides the ad area and rebuilds the cache from AppLists.appItems when that list has entries.
     */
    private void loadCachedApps(Context context) {
        if (SearchCache.cachedApps.size() > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            int timeout = cacheTimeout * 60 * 1000;
            if (lastSearchTime + timeout >= currentTimeMillis) {
                updateAdViews(context, SearchCache.cachedApps);
                return;
            } else {
                adContainer.setVisibility(View.GONE);
                adTitle.setVisibility(View.GONE);
                footerSplit2.setVisibility(View.GONE);
            }
        } else {
            adContainer.setVisibility(View.GONE);
            adTitle.setVisibility(View.GONE);
            footerSplit2.setVisibility(View.GONE);
        }
        if (AppLists.appItems != null && AppLists.appItems.size() > 0)
            cacheApps(AppLists.appItems);
    }

    /**
     * Converts each AdItem into an AppBean.AppInfo by copying its fields, replaces the static
     * cache wholesale, and stamps the refill time and timeout. A null or empty input empties the
     * cache, which hides the ad area.
     */
    private void cacheApps(List<AdItem> appsInfo) {
        if (appsInfo == null || appsInfo.size() == 0) {
            SearchCache.cachedApps.clear();
            updateAdViews(getContext(), SearchCache.cachedApps);
            return;
        }

        List<AppBean.AppInfo> list = new ArrayList<>();
        for (int i = 0; i < appsInfo.size(); i++) {
            AppBean.AppInfo app = new AppBean.AppInfo();
            app.setDownloadUrl(appsInfo.get(i).getDownloadUrl());
            app.setName(appsInfo.get(i).getName());
            app.setChannel(appsInfo.get(i).getChannel());
            app.setIconUrl(appsInfo.get(i).getIconUrl());
            app.setDisplayTime(appsInfo.get(i).getDisplayTime());
            app.setPackageName(appsInfo.get(i).getPackageName());
            app.setFrom(appsInfo.get(i).getFrom());
            app.setId(appsInfo.get(i).getId());
            app.setIconBitmap(appsInfo.get(i).getIconBitmap());

            list.add(app);
        }
        SearchCache.cachedApps.clear();
        SearchCache.cachedApps.addAll(list);
        lastSearchTime = System.currentTimeMillis();
        cacheTimeout = AdLauncherManager.showIntervalMinutes;

        updateAdViews(getContext(), SearchCache.cachedApps);
    }

    /**
     * Results are appended to the adapter, and resetList has already cleared it for the new query.
     * An empty app list, a failed response or a network failure all add the fallback entries
     * instead. A late response that arrives after returning to history mode is dropped through the
     * loading check.
     */
    private void requestSuggestions(final String key) {
        MarketApi.loadFuzzySearch(key, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                addFallbackEntries(key);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (loading) return;
                    XYGuessBean apps = (XYGuessBean) response.body();
                    if (apps.getApps() == null || apps.getApps().isEmpty() || resultAdapter == null) {
                        addFallbackEntries(key);
                    } else {
                        resultAdapter.addData(apps.getApps());
                    }
                } else
                    addFallbackEntries(key);
            }
        });
    }

    /**
     * Adds two entries whose names end in the fixed suffixes that onItemClick matches to tell
     * store search from web search. Their keys are recovered by stripping those suffixes.
     */
    private void addFallbackEntries(String key) {
        if (loading) return;
        List<AppBean.AppInfo> apps = new ArrayList<>();
        AppBean.AppInfo fallback = new AppBean.AppInfo();
        fallback.setName(key + " - Google Play Search");
        fallback.setIconUrl("");
        apps.add(fallback);

        AppBean.AppInfo webSearch = new AppBean.AppInfo();
        webSearch.setName(key + " - Google Web Search");
        apps.add(webSearch);

        fallback.setIconUrl("");
        resultAdapter.addData(apps);
    }

    /**
     * Opens the store search for the text through a market URI. A missing store app raises
     * ActivityNotFoundException and shows a toast; any other failure is only printed.
     */
    private void openGooglePlay(Context context, String text) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=" + Uri.encode(text)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        } catch (Exception e) {
            if (e instanceof ActivityNotFoundException) {
                ToastUtils.show(context, context.getString(R.string.search_no_google_play));
            }
            e.printStackTrace();
        }
    }

    /**
     * Opens a web search with the URL-encoded text; unlike openGooglePlay, it catches no
     * exception.
     */
    private void openGoogleWeb(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.google.com/search?q=" + Uri.encode(text)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
    }

    /**
     * Moves the key to the front of the history, removing the first equal entry so it does not
     * appear twice, and then persists it. Saving "a" into [b, a, c] gives [a, b, c]. Null or empty
     * text is ignored.
     */
    private void saveHistory(Context context, String text) {
        if (text == null) return;

        if (text.length() > 0) {
            for (int i = 0; i < SearchCache.history.size(); i++) {
                if (SearchCache.history.get(i).getHisInput().equals(text)) {
                    SearchCache.history.remove(i);
                    break;
                }
            }
            XYHistoryBean history = new XYHistoryBean();
            history.setHisInput(text);
            SearchCache.history.add(0, history);
            persistHistory(context);
        }
    }

    /**
     * Only called after saveHistory has added an entry, so the builder holds at least one key and
     * trailing '&'. Dropping the last character leaves, for example, "a&b&c".
     */
    private void persistHistory(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LauncherHolder.getPrefsName(), Context.MODE_PRIVATE);
        StringBuilder stringBuffer = new StringBuilder();
        // stored as at most four entries joined by '&'
        for (int i = 0; i < (SearchCache.history.size() > 4 ? 4 : SearchCache.history.size()); i++) {
            stringBuffer.append(SearchCache.history.get(i).getHisInput());
            stringBuffer.append("&");
        }
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        sharedPreferences.edit().putString("xyw_history", stringBuffer.toString()).apply();
    }

    /**
     * Dispatches a tapped entry by type and name suffix: store search, web search, an app to
     * download, or a history key to put back into the field. Every path through an AppInfo records
     * the name or key in history first.
     */
    @Override
    public void onItemClick(final Context context, XYBaseBean appInfo, final int position, final String downloadFrom, final View v) {
        if (appInfo instanceof AppBean.AppInfo) {
            AppBean.AppInfo app = (AppBean.AppInfo) appInfo;
            String name = app.getName();
            // Strips the 21-character suffix " - Google Play Search" to recover the typed key, so
            // "maps - Google Play Search" yields "maps".
            if (name.endsWith(" - Google Play Search")) {
                String key = name.substring(0, name.length() - 21);
                openGooglePlay(context, key);
                saveHistory(context, key);
                MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-widget_fuzzy", "24", key, app.getPackageName(), app.getId(), "-1", String.valueOf(position)));
                closeSearch();
            } else if (name.endsWith(" - Google Web Search")) {
                // Strips the 20-character suffix " - Google Web Search" in the same way.
                String key = name.substring(0, name.length() - 20);
                openGoogleWeb(context, key);
                saveHistory(context, key);
                MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-widget_fuzzy", "25", key, app.getPackageName(), app.getId(), "-1", String.valueOf(position)));
                closeSearch();
            } else {
                saveHistory(context, name);
                // The loop stops at the first advertiser whose module is launcher-search. isAdvert
                // is set only when that module exists and the tap came from the promoted-app row.
                // In that case only lorretra-channel apps are launched; every other case launches
                // directly.
                if (AppLists.adLocation != null && AppLists.adLocation.getAdvertisers() != null) {
                    boolean isAdvert = false;
                    for (int i = 0; i < AppLists.adLocation.getAdvertisers().size(); i++) {
                        AdLocationBean.AdModel item = AppLists.adLocation.getAdvertisers().get(i);
                        //判断当前模块是否为广告模块
                        if (item.getAdmodule().equals("launcher-search")) {
                            if (downloadFrom.equals("launcher-widget_rank")) isAdvert = true;
                            break;
                        }
                    }
                    if (isAdvert) {
                        switch (app.getChannel()) {
                            case "lorretra":
                                launchApp(context, app, position, downloadFrom);
                                break;
                        }
                    } else {
                        launchApp(context, app, position, downloadFrom);
                    }
                } else
                    launchApp(context, app, position, downloadFrom);
            }
        } else if (appInfo instanceof XYHistoryBean) {
            // setText fires the TextWatcher, so picking a history entry switches to suggestion
            // mode and starts a request for that key.
            String key = ((XYHistoryBean) appInfo).getHisInput();
            saveHistory(context, key);
            setText(key);
        }
    }

    /**
     * The cache callback may arrive off the main thread, so the refill and view updates are posted
     * to the UI thread.
     */
    @Override
    public void onCacheChanged() {
        Launcher.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cacheApps(AppLists.appItems);
            }
        });
    }


    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Hides the keyboard, hands focus back to the parent search bar, and then runs collapse.
     */
    public void closeSearch() {
        KeyboardUtil.hideKeyboard(Launcher.getInstance());
        searchBar.setBackgroundColor(Color.TRANSPARENT);
        searchBar.requestSearchFocus();
        this.clearFocus();
        collapse();
    }

    /**
     * Marks the field expanded and animates its width from the current size to the search_520
     * width, with height kept at a twelfth of the width. A 1040 px width gives an 86 px height.
     * When the animation ends, it applies the expanded look and shows the popup below the field.
     */
    public void expand() {
        setShadowLayer(0.0f, 0f, 0f, Color.parseColor("#7f7f7f"));

        expanded = true;
        searchBar.setSearchClickable(true);

        Launcher.getInstance().showSoftInput(this);

        searchBar.firstLayout = false;

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        final int targetWidth = DisplayUtils.dpToPx(getResources().getInteger(R.integer.search_520), getContext());
        ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.width, targetWidth);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                layoutParams.width = currentValue;
                layoutParams.height = currentValue / 12;
                setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
        // The listener is added after start(); it still receives onAnimationEnd because the 300 ms
        // run ends on a later frame.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // With no popup, because setupPopup never ran, the field stays at its expanded
                // size but keeps its collapsed styling and takes no focus.
                if (popup == null) return;

                setFocusable(true);
                setFocusableInTouchMode(true);
                requestFocus();
                setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ad_play), null, getResources().getDrawable(R.drawable.search_button_selector), null);
                setBackground(getResources().getDrawable(R.drawable.search_click_bg_shape));
                setHintTextColor(getResources().getColor(R.color.search_text_color_default));
                setTextColor(Color.BLACK);
                setCursorVisible(true);
                searchBar.updateLineView();

                setPadding(getResources().getDimensionPixelOffset(R.dimen.search_15), 0, getResources().getDimensionPixelOffset(R.dimen.search_15), 0);

                popup.setWidth(layoutParams.width);
                int[] location = new int[2];
                getLocationOnScreen(location);

                // center the popup horizontally on the screen
                int x = location[0];
                int screenWidth = Launcher.getInstance().getWindowManager().getDefaultDisplay().getWidth();
                int editTextWidth = getMeasuredWidth();
                // The check ends with x equal to (screenWidth - targetWidth) / 2 in every case. A
                // 1920 px screen and a 1040 px field give x = 440.
                if ((screenWidth - targetWidth) / 2 != x) {
                    x = (screenWidth - targetWidth) / 2;
                }

                // Adding the field's height puts the popup's top edge at the field's bottom edge.
                location[1] += layoutParams.height;

                popup.showAtLocation(AnimateAbroadTextView.this, Gravity.LEFT | Gravity.TOP, x, location[1]);

                Animator animator = AnimatorInflater.loadAnimator(Launcher.getInstance(), R.animator.search_pop_animator);
                animator.setTarget(popupView);
                animator.start();

                MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-search"));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Searches the store for the trimmed text, records it in history, reports the click, and
     * collapses. Empty or whitespace-only text does nothing.
     */
    public void submitSearch() {
        String mSearchText = getText().toString().trim();
        if (mSearchText.length() == 0) return;

        saveHistory(Launcher.getInstance(), mSearchText);

        openGooglePlay(Launcher.getInstance(), mSearchText);

        MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-widget_search", "24", mSearchText, "-1", "-1", -1));

        closeSearch();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While collapsed this always returns false, so the field takes no touches and the parent
        // handles them.
        if (!expanded) return expanded && super.onTouchEvent(event);

        // touches on the right compound drawable act as the search button
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The button zone is the right compound drawable plus its padding: x must lie between
            // getWidth() - getTotalPaddingRight() and getWidth() - getPaddingRight(). With a width
            // of 500, total right padding 80 and padding 20, that is 420 < x < 480. DOWN there
            // shows the button as activated, and UP there submits.
            int searchButtonRight = getTotalPaddingRight();
            if (event.getX() > getWidth() - searchButtonRight && event.getX() < getWidth() - getPaddingRight()) {
                setActivated(false);
                submitSearch();
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int searchButtonRight = getTotalPaddingRight();
            if (event.getX() > getWidth() - searchButtonRight && event.getX() < getWidth() - getPaddingRight()) {
                setActivated(true);
                return true;
            }
        }
        return expanded && super.onTouchEvent(event);
    }

    /**
     * Hover leaving the field restores the default hint colour. While collapsed, hovering turns
     * the hint white. While expanded, only hovering over the button zone marks the view hovered
     * and consumes the event.
     */
    @Override
    public boolean onHoverEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            setHovered(false);
            setHintTextColor(getResources().getColor(R.color.search_text_color_default));
            return false;
        }

        if (!expanded) {
            setHovered(false);
            setHintTextColor(Color.WHITE);
            return false;
        }

        int searchButtonRight = getTotalPaddingRight();

        if (event.getX() > getWidth() - searchButtonRight && event.getX() < getWidth() - getPaddingRight()) {
            setHovered(true);
            return true;
        } else {
            setHovered(false);
            return false;
        }
    }

    /**
     * Must be called before expand, collapse or closeSearch, which all use searchBar.
     */
    public void setParent(XYSearch parent) {
        searchBar = parent;
    }

    /**
     * Logs the call through Logger, then starts the activity; a null intent is skipped.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
