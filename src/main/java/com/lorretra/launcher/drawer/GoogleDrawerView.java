/*
 * Builds a two-page drawer of hot games (page 0) and hot apps (page 1) in a ViewPager with a
 * two-tab indicator, plus a search box that opens a market search and keeps a list of recent
 * queries. setupViews finds the child views, bindViews wires the listeners and builds both grids,
 * onShow creates the history popup once and resets the search state, and initContent fetches the
 * first page of each list through MarketApi into the matching HotListAdapter. currentPage and
 * lastPage are shared by the tab adapter, the page listener and the indicator animation, which
 * keeps tab taps and swipes in step. Queries go into the shared SearchCache.history list and are
 * saved to preferences, and searches, page shows and tab clicks are reported as analytics headers.
 */
package com.lorretra.launcher.drawer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.FloatImage;
import com.lorretra.launcher.bean.XYHistoryBean;
import com.lorretra.launcher.LauncherHolder;
import com.lorretra.launcher.point.CommonHeader;
import com.lorretra.launcher.point.PointEventUtils;
import com.safedk.android.utils.Logger;

import launcher.drawer.HotTabs;

import config.AppConfig;

import j4.HotListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.network.MarketApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.ToastUtils;

import searchlist.SearchCache;

/**
 * Registers itself as contentViewPager's page listener in initHotLists; of the three callbacks
 * only onPageSelected has a body.
 */
public class GoogleDrawerView extends DrawerContentView implements ViewPager.OnPageChangeListener {
    private ViewPager contentViewPager;//内容ViewPager
    private RecyclerView indicatorRecyclerView;
    private TextView indicatorTextView;//指示器TextView
    private TabAdapter tabAdapter;
    private PagePagerAdapter pageAdapter;
    private ImageView searchIconView;
    private EditText searchEditText;
    private View searchPopupContent;
    private DrawerHistoryAdapter historyAdapter;
    private PopupWindow historyPopup;
    private View overlayView;
    private RelativeLayout searchEditLayout;

    /**
     * Selected page, 0 for games and 1 for apps; TabAdapter reads it to colour the active tab, and
     * onShow reads it to pick which page's show event to report.
     */
    private int currentPage = 0;
    /**
     * Page the indicator sits on. slideIndicator animates from this value, so callers must update
     * it only after calling slideIndicator.
     */
    private int lastPage = 0;
    /**
     * Set when a request starts and cleared in both the success and failure callbacks of loadApps
     * and loadGames.
     */
    private boolean appLoading = false;
    private boolean gameLoading = false;
    /**
     * Set once a response returns fewer than 20 items; nothing shown here resets it.
     */
    private boolean appListEnded = false;
    private boolean gameListEnded = false;

    private HotListAdapter hotAppAdapter;

    private ImageView backButton;

    /**
     * Returns the text after the last slash, e.g. "img/ads/banner.png" gives "banner.png"; with no
     * slash lastIndexOf returns -1, so the whole string comes back, and null or empty input gives
     * "".
     */
    private String getFileName(String path) {
        if (TextUtils.isEmpty(path)) return "";
        return path.substring(path.lastIndexOf("/") + 1, path.length());
    }

    /**
     * Reverses showSearch. fillAfter is false, so the overlay's alpha returns to normal once the
     * fade ends, and GONE keeps it hidden. It needs historyPopup to exist, which initHistoryPopup
     * provides on the first onShow.
     */
    private void hideSearch() {
        searchEditText.clearFocus();
        searchEditLayout.setActivated(false);
        historyPopup.dismiss();

        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(200);
        animation.setFillAfter(false);
        overlayView.startAnimation(animation);
        overlayView.setVisibility(GONE);
    }

    /**
     * fillAfter keeps the overlay fully opaque after the 200 ms fade-in; the history popup opens
     * only when SearchCache.history has entries.
     */
    private void showSearch() {
        searchEditLayout.setActivated(true);
        searchEditText.requestFocus();
        showHistoryPopup();

        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        overlayView.startAnimation(animation);
        overlayView.setVisibility(VISIBLE);
    }

    // 动态平移Indicator动画
    private void slideIndicator(int toPosition) {
        // RELATIVE_TO_SELF values are multiples of the indicator's own width, so going from
        // lastPage 0 to 1 moves it one width right. fillAfter holds it there, because the
        // animation does not change the view's layout position.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                lastPage, TranslateAnimation.RELATIVE_TO_SELF, toPosition, TranslateAnimation.RELATIVE_TO_SELF,
                0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(100);
        animation.setFillAfter(true);
        indicatorTextView.startAnimation(animation);
        animation.start();
    }

    private HotListAdapter hotGameAdapter;

    private void initHotLists() {
        ArrayList<View> pageViewList = new ArrayList<>();
        //hot games tab
        hotGameAdapter = new HotListAdapter(getContext(),
                "launcher-drawer_hot_game");
        RecyclerView gameRecyclerView = new RecyclerView(Launcher.getInstance());
        gameRecyclerView.addItemDecoration(new SimpleItemDecoration(getContext()));
        gameRecyclerView.setHasFixedSize(true);
        gameRecyclerView.setItemViewCacheSize(0);
        // The 6 passed here never takes effect: the span count becomes 4 in portrait and 7 in any
        // other orientation.
        final GridLayoutManager gameLayoutManager = new GridLayoutManager(getContext(), 6);
        int ori = getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT){
            gameLayoutManager.setSpanCount(4);
        }else {
            gameLayoutManager.setSpanCount(7);
        }
        gameRecyclerView.setLayoutManager(gameLayoutManager);
        gameRecyclerView.setAdapter(hotGameAdapter);
        LayoutInflater.from(getContext()).inflate(R.layout.drawer_footer, gameRecyclerView, false);
        //hot app tab
        hotAppAdapter = new HotListAdapter(getContext(), "launcher-drawer_hot_app");
        RecyclerView appRecyclerView = new RecyclerView(Launcher.getInstance());
        appRecyclerView.addItemDecoration(new SimpleItemDecoration(getContext()));
        appRecyclerView.setHasFixedSize(true);
        appRecyclerView.setItemViewCacheSize(0);
        final GridLayoutManager appLayoutManager = new GridLayoutManager(getContext(), 6);
        if (ori == Configuration.ORIENTATION_PORTRAIT){
            appLayoutManager.setSpanCount(4);
        }else {
            appLayoutManager.setSpanCount(7);
        }
        appRecyclerView.setLayoutManager(appLayoutManager);
        appRecyclerView.setAdapter(hotAppAdapter);
        LayoutInflater.from(getContext()).inflate(R.layout.drawer_footer, appRecyclerView, false);
        // This order fixes the page indices (games at 0, apps at 1), which onPageSelected, onShow
        // and TabAdapter's divider rule all assume.
        pageViewList.add(gameRecyclerView);
        pageViewList.add(appRecyclerView);
        // 指示器RecyclerView初始化
        GridLayoutManager indicatorLayoutManager = new GridLayoutManager(Launcher.getInstance(), 2);
        indicatorRecyclerView.setLayoutManager(indicatorLayoutManager);
        pageAdapter = new PagePagerAdapter(pageViewList);
        // ContentViewPager初始化
        contentViewPager.setAdapter(pageAdapter);
        //tab适配器初始化
        tabAdapter = new TabAdapter();
        indicatorRecyclerView.setAdapter(tabAdapter);
        //设置分页滑动监听
        contentViewPager.addOnPageChangeListener(this);
        //TAB点击监听
        tabAdapter.setTabClickListener(new OnTabClickListener() {
            @Override
            public void onTabClick(View v, int position) {
                currentPage = position;
            }
        });
        gameRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        appRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Tapping the dimmed overlay closes search.
        overlayView.setOnClickListener(v -> hideSearch());
        // Header and footer rows span the full width, e.g. all 7 columns in landscape, while each
        // item takes one cell.
        gameLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (hotGameAdapter.isHeader(position) || hotGameAdapter.isFooter(position))
                    return gameLayoutManager.getSpanCount();
                return 1;
            }
        });
        appLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (hotAppAdapter.isHeader(position) || hotAppAdapter.isFooter(position))
                    return appLayoutManager.getSpanCount();
                return 1;
            }
        });
    }

    private void initHistoryPopup(){
        // Runs once, because later calls return as soon as the popup content exists. The popup
        // width is read from searchEditLayout at that first call, so it is the layout's measured
        // width at that moment.
        if (searchPopupContent != null) return;
        searchPopupContent = LayoutInflater.from(Launcher.getInstance()).inflate(R.layout.search_pop_layout2, null);
        int width = searchEditLayout.getWidth();
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        historyPopup = new PopupWindow(searchPopupContent, width, height);
        historyPopup.setOutsideTouchable(true);
        historyPopup.setTouchable(true);

        RecyclerView popupListView = searchPopupContent.findViewById(R.id.historyRecyclerView);
        List<XYHistoryBean> history = new ArrayList<>();
        // Starts empty; showHistoryPopup fills it from SearchCache.history each time search opens.
        historyAdapter = new DrawerHistoryAdapter(Launcher.getInstance(), history);
        popupListView.setLayoutManager(new LinearLayoutManager(Launcher.getInstance()));
        popupListView.setAdapter(historyAdapter);
        historyAdapter.setOnHistoryClickListener(new DrawerHistoryAdapter.OnHistoryClickListener() {
            @Override
            public void onHistoryClick(String history) {
                onSearchSubmit(history);
            }
        });
    }

    /**
     * Results from this request go into hotGameAdapter, the adapter of the games page at index 0;
     * loadApps fills hotAppAdapter. Page 0 replaces the items, and later pages append to them.
     */
    private void loadGames(int page) {
        // Set before the request so that it covers the whole asynchronous call.
        gameLoading = true;

        MarketApi.loadHomeRecommend2(page, new Callback<AppBean>() {
            @Override
            public void onFailure(Call<AppBean> call, Throwable t) {
                gameLoading = false;
            }

            @Override
            public void onResponse(Call<AppBean> call, Response<AppBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<AppBean.AppInfo> listBeanList = response.body().getApk();
                    if (hotGameAdapter != null && listBeanList != null) {
                        hotGameAdapter.addItems(listBeanList, page == 0);

                        // A page shorter than 20 items marks the list as finished: 12 items sets
                        // gameListEnded and hides the footer, while a full page of 20 leaves the
                        // footer showing.
                        if (listBeanList.size() < 20) {
                            gameListEnded = true;
                            hotGameAdapter.setShowFooter(false);
                        }

                        hotGameAdapter.notifyDataSetChanged();
                    }
                }
                // Also cleared when the response failed or had no body; in that case the list and
                // the end flag stay as they were.
                gameLoading = false;
            }
        });
    }

    /**
     * Same flow as loadGames, but it calls loadHomeRecommend and fills hotAppAdapter, the apps
     * page at index 1, using appLoading and appListEnded.
     */
    private void loadApps(int page) {
        appLoading = true;
        MarketApi.loadHomeRecommend(page, new Callback<AppBean>() {
            @Override
            public void onFailure(Call<AppBean> call, Throwable t) {
                appLoading = false;
            }

            @Override
            public void onResponse(Call<AppBean> call, Response<AppBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<AppBean.AppInfo> listBeanList = response.body().getApk();
                    if (hotAppAdapter != null && listBeanList != null) {
                        hotAppAdapter.addItems(listBeanList, page == 0);

                        if (listBeanList.size() < 20) {
                            appListEnded = true;
                            hotAppAdapter.setShowFooter(false);
                        }
                        hotAppAdapter.notifyDataSetChanged();
                    }
                }
                appLoading = false;
            }
        });
    }

    /**
     * Null or empty input does nothing. Otherwise the word is moved to the front of the history
     * and saved, the search UI closes, the market search opens, a click header carrying the query
     * is reported, and the box is cleared last. It calls hideSearch, so historyPopup must already
     * exist.
     */
    private void onSearchSubmit(String word){
        if (TextUtils.isEmpty(word)) return;
        recordHistory(Launcher.getInstance(), word);
        hideSearch();
        openMarketSearch(Launcher.getInstance(), word);
        recordHistory(Launcher.getInstance(), word);
        //搜索
        CommonHeader header = PointEventUtils.getClickHeader(
                "launcher-drawer_ad",
                "24",
                word,
                "-1",
                "-1",
                -1);
        MarketApi.reportHeader(header);
        searchEditText.setText("");
    }

    private void openMarketSearch(Context context, String keyWord) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Uri.encode escapes the query, e.g. "chess games" becomes "chess%20games", so spaces
            // or an "&" in it cannot break the query parameter.
            intent.setData(Uri.parse("market://search?q=" + Uri.encode(keyWord))); // q -> Query
            // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(context, intent);
        }
        catch (Exception e) {
            if (e instanceof ActivityNotFoundException) {
                ToastUtils.show(context, context.getString(R.string.search_no_google_play));
            }
            e.printStackTrace();
        }
    }

    /**
     * Serves a fixed list of prebuilt page views, adding and removing the same instances instead
     * of creating new ones.
     */
    public class PagePagerAdapter extends PagerAdapter {
        //界面列表
        private final List<View> pageViews;

        public PagePagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the stored view; instantiateItem adds the same instance back later.
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from HotTabs.getTabTitles(), indexed the same way as the pages.
            return (CharSequence) HotTabs.getTabTitles().get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Reuses the container's child at this index if there is one, otherwise adds the
            // stored page. Either way the returned object is the view itself, which
            // isViewFromObject compares by identity.
            View pageView = container.getChildAt(position);

            if (pageView == null) {
                pageView = pageViews.get(position);
                container.addView(pageView);
            }
            return pageView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

    public interface OnTabClickListener {
        //TAB点击监听器
        void onTabClick(View v, int position);
    }

    /**
     * Draws the two tab labels, using pageAdapter's titles, and routes taps to page changes.
     */
    public class TabAdapter extends RecyclerView.Adapter {
        //TAB点击接口
        private OnTabClickListener tabClickListener;

        //设置TAB点击监听
        public void setTabClickListener(OnTabClickListener listener) { tabClickListener = listener; }

        @Override
        public int getItemCount() { return 2; }

        class TabViewHolder extends RecyclerView.ViewHolder {
            private final TextView titleView;
            View lineView;

            TabViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tabTextView);
                lineView = itemView.findViewById(R.id.lineView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            TabViewHolder holder = (TabViewHolder) viewHolder;
            holder.titleView.setText(pageAdapter.getPageTitle(position));
            // The divider shows only on tab 0, so none trails the last tab.
            if (position == 1) {
                holder.lineView.setVisibility(GONE);
            } else {
                holder.lineView.setVisibility(VISIBLE);
            }
            // The current page's label is white and the other is light grey; notifyDataSetChanged
            // rebinds both to recolour them.
            if (currentPage == position) {
                holder.titleView.setTextColor(Color.WHITE);
            } else {
                holder.titleView.setTextColor(0xFFD9DBDC); //设置tab字体颜色
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Slide first and update lastPage afterwards, since slideIndicator starts from
                    // lastPage. If the page changes, setCurrentItem then fires onPageSelected,
                    // whose slide now starts and ends at the same place.
                    slideIndicator(position);
                    lastPage =position;
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(v, position);
                    }
                    contentViewPager.setCurrentItem(position,true);
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(Launcher.getInstance()).inflate(R.layout.item_home_tab, parent, false);
            return new TabViewHolder(view);
        }
    }

    public GoogleDrawerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * historyPopup exists only after onShow and the adapters only after bindViews, hence the null
     * checks; the view fields themselves must already be set by setupViews.
     */
    @Override
    public void release() {
        searchEditText.clearFocus();
        searchEditLayout.setActivated(false);
        overlayView.setVisibility(GONE);
        if(historyPopup!=null)
            historyPopup.dismiss();
        if(hotAppAdapter!=null)
            hotAppAdapter.release();
        if(hotGameAdapter!=null)
            hotGameAdapter.release();
    }

    /**
     * A null intent is ignored. Exceptions from startActivity reach the caller, and
     * openMarketSearch catches them.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }

    /**
     * Relies on setupViews having assigned every view field used here; initHotLists runs last,
     * once the listeners are wired.
     */
    @Override
    protected void bindViews() {
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(closeListener!=null)
                    closeListener.onClose();
            }
        });

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus reports a click and opens search. Losing focus does nothing here,
                // because closing goes through hideSearch.
                if (hasFocus){
                    //点击搜索
                    MarketApi.reportHeader(
                            PointEventUtils.getClickHeader(
                                    "launcher-drawer_search",
                                    "5"));
                    showSearch();
                }
            }
        });
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed on both key down and key up but submits only on ACTION_UP, so
                // one press submits once; returning false lets every other key reach the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER){
                    if(event.getAction() == KeyEvent.ACTION_UP) {
                        String input = searchEditText.getText().toString().trim();
                        onSearchSubmit(input);
                    }
                    return true;
                }
                return false;
            }
        });
        searchIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = searchEditText.getText().toString().trim();
                onSearchSubmit(input);
            }
        });
        initHotLists();
    }

    @Override
    protected void setupViews() {
        contentViewPager = findViewById(R.id.drawerContentViewPager);
        searchIconView = findViewById(R.id.searchIconImageView);
        indicatorTextView = findViewById(R.id.indicatorTextView);
        indicatorRecyclerView = findViewById(R.id.indicatorRecyclerView);
        searchEditText = findViewById(R.id.searchEditText);
        overlayView = findViewById(R.id.hideView);
        searchEditLayout = findViewById(R.id.searchEditLayout);
        backButton = findViewById(R.id.xyl_drawer_back2);
    }

    @Override
    public void onShow(FloatImage.ImagesBean imagesBean) {
        if (imagesBean != null) {
            CommonHeader header = PointEventUtils.getClickHeader(
                    "launcher-drawer_ad",
                    "-1",
                    getFileName(imagesBean.getImageurl()));
            MarketApi.reportHeader(header);
        }
        // Must come before the dismiss calls below, which use historyPopup.
        initHistoryPopup();
        searchEditText.clearFocus();
        searchEditLayout.setActivated(false);
        historyPopup.dismiss();
        overlayView.setVisibility(GONE);
        if(historyPopup!=null)
            historyPopup.dismiss();
        if(hotAppAdapter!=null) {
            hotAppAdapter.refresh();
            hotAppAdapter.notifyDataSetChanged();
        }
        if(hotGameAdapter!=null) {
            hotGameAdapter.refresh();
            hotGameAdapter.notifyDataSetChanged();
        }
        // Reports a show event for the current page only, using the same action names as
        // onPageSelected.
        if (AppConfig.isReportEnabled(0)) {
            //分页展示日志
            String action;
            if (currentPage == 0) {
                action = "launcher-drawer_hot_game";
            } else {
                action = "launcher-drawer_hot_app";
            }
            CommonHeader header = PointEventUtils.getShowHeader(action);
            MarketApi.reportHeader(header);
        }
    }

    @Override
    public void setData(FloatImage.ImagesBean imagesBean) {
        // When reporting is enabled, only reports a show event for the drawer ad.
        if (AppConfig.isReportEnabled(0)) {
            //展示日志
            CommonHeader header = PointEventUtils.getShowHeader(
                    "launcher-drawer_ad");
            MarketApi.reportHeader(header);
        }
    }

    @Override
    public void initContent() {
        loadApps(0);
        loadGames(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        slideIndicator(position);
        lastPage =position;
        tabAdapter.notifyDataSetChanged();

        //tab点击
        String action;
        if (position == 0) {
            action = "launcher-drawer_hot_game";
        } else {
            action = "launcher-drawer_hot_app";
        }
        CommonHeader header = PointEventUtils.getClickHeader(action);
        MarketApi.reportHeader(header);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Moves the word to the front without duplicating it, e.g. history [a, b, c] with "b" becomes
     * [b, a, c], then saves.
     */
    private void recordHistory(Context context, String before) {
        if (before == null) return;
        // An empty string is ignored, and so is null.
        if (before.length() > 0) {
            for (int i = 0; i < SearchCache.history.size(); i++) {
                XYHistoryBean bean = (XYHistoryBean) SearchCache.history.get(i);
                // The match is exact and case-sensitive, so "Chess" and "chess" are kept as
                // separate entries.
                if (bean.getHisInput().equals(before)) {
                    SearchCache.history.remove(i);
                    break;
                }
            }
            XYHistoryBean historyBean = new XYHistoryBean();
            historyBean.setHisInput(before);
            SearchCache.history.add(0, historyBean);
            saveHistory(context);
        }
    }

    /**
     * Stores at most the first 4 entries joined by "&", e.g. [b, a, c, d, e] is saved as "b&a&c&d"
     * under "xyw_history"; apply writes in the background.
     */
    private void saveHistory(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LauncherHolder.getPrefsName(), Context.MODE_PRIVATE);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < (SearchCache.history.size() > 4 ? 4 : SearchCache.history.size()); i++) {
            sb.append(((XYHistoryBean) SearchCache.history.get(i)).getHisInput()).append("&");
        }
        // Drops the trailing "&". The list is never empty here, because recordHistory adds an
        // entry just before calling this.
        sb.deleteCharAt(sb.length() - 1);
        sharedPreferences.edit().putString("xyw_history", sb.toString()).apply();
    }

    /**
     * Places the popup just under the search box: with the layout at screen (24, 180) and an edit
     * box 48 px high, it opens at (24, 228).
     */
    private void showHistoryPopup() {
        List<XYHistoryBean> historyList = SearchCache.history;
        if (historyList != null && historyList.size() > 0) {
            int keyHeight = searchEditText.getHeight();
            int[] location = new int[2];
            searchEditLayout.getLocationOnScreen(location);
            int[] offsetLocation = new int[]{ location[0], location[1] + keyHeight};
            historyPopup.showAtLocation(this, Gravity.TOP | Gravity.LEFT, offsetLocation[0], offsetLocation[1]);
            // Shows the whole in-memory list, which can hold more than the 4 entries that get
            // saved.
            historyAdapter.replaceItems(SearchCache.history);
        }
    }
}
