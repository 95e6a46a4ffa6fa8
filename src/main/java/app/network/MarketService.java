/*
 * Declares the market GET endpoints for Retrofit; ApiClient builds them against the market base
 * URL, so each path here is relative to it. Each method returns a Call whose body Gson decodes
 * into the named bean. Each parameter becomes a query value named by its @Query annotation, and a
 * null argument leaves that name out, as Retrofit skips null query values. Most paths carry a
 * fixed action; getAdShot, getAdVideo, getTodayChoice and getFloatImage take it as a parameter.
 * ApiClient's interceptor replaces channel, hver, gver and ver before sending.
 */
package app.network;

import com.lorretra.launcher.bean.AdFloatWhiteList;
import com.lorretra.launcher.bean.AdLocationBean;
import com.lorretra.launcher.bean.AdPopBean;
import com.lorretra.launcher.bean.AdTodayChoiceBean;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.BlackAppBean;
import com.lorretra.launcher.bean.FloatBannerBean;
import com.lorretra.launcher.bean.FloatImage;
import com.lorretra.launcher.bean.SearchListBean;
import com.lorretra.launcher.bean.SearchResultBean;
import com.lorretra.launcher.bean.WhiteAppBean;
import com.lorretra.launcher.bean.XYGuessBean;
import com.lorretra.launcher.googleplay.GoogleStrategiesBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MarketService {
    /**
     * The order gver, channel, hver, ver differs from most methods, and MarketApi passes its
     * arguments to match it.
     */
    @GET("new_market/service.php?action=getpopwhitelist")
    Call<AdFloatWhiteList> getPopWhiteList(@Query("gver") String gver, @Query("channel") String ch,
                                           @Query("hver") String hver, @Query("ver") String ver);

    /**
     * Served from the v2 script, unlike getPopWhiteList, which uses new_market/service.php.
     */
    @GET("new_market/v2/service.php?action=getadvertiserinfo")
    Call<AdLocationBean> getAdvertiserInfo(@Query("channel") String ch,
                                           @Query("hver") String hver, @Query("gver") String gver,
                                           @Query("ver") String ver);

    /**
     * Hits index.php with the action supplied by the caller. did and user are sent as given, since
     * the interceptor only replaces the four common values. MarketApi passes GetAdShot as the
     * action.
     */
    @GET("new_market/index.php")
    Call<AdPopBean> getAdShot(@Query("action") String action, @Query("channel") String ch,
                              @Query("hver") String hver, @Query("gver") String gver,
                              @Query("ver") String ver, @Query("did") String did,
                              @Query("user") String user);

    //广告黑名单接口
    @GET("new_market/service.php?action=getadblacklist")
    Call<BlackAppBean> getAdBlackList(@Query("gver") String gver, @Query("channel") String ch,
                                      @Query("hver") String hver, @Query("ver") String ver);

    //获取预装应用
    @GET("new_market/v2/service.php?action=getpreinstallapp")
    Call<AppBean> getPreinstallApps(@Query("channel") String ch,
                                      @Query("hver") String hver, @Query("gver") String gver,
                                      @Query("ver") String ver);

    //获取首页推荐应用
    @GET("new_market/v2/index.php?action=GetHomeRecommend")
    Call<AppBean> getHomeRecommend(@Query("position") int position,@Query("from") String from,@Query("channel") String ch,
                                   @Query("hver") String hver, @Query("gver") String gver,
                                   @Query("ver") String ver);

    /**
     * Decoded as AppBean, like the other app-list endpoints.
     */
    @GET("new_market/service.php?action=getsearchrecommend")
    Call<AppBean> getSearchRecommend(@Query("channel") String ch,
                                     @Query("hver") String hver, @Query("gver") String gver,
                                     @Query("ver") String ver);

    /**
     * Shares v2/index.php with getTodayChoice; the action value selects which reply the server
     * builds, yet this one decodes as AppBean.
     */
    @GET("new_market/v2/index.php")
    Call<AppBean> getAdVideo(@Query("action") String action,@Query("channel") String ch,
                             @Query("hver") String hver, @Query("gver") String gver,
                             @Query("ver") String ver, @Query("did") String did);

    //模糊搜索
    @GET("new_market/service.php?action=getfuzzysearchapps")
    Call<XYGuessBean> getFuzzySearchApps(@Query("keyword") String keyword,@Query("channel") String ch,
                                         @Query("hver") String hver, @Query("gver") String gver,
                                         @Query("ver") String ver);

    /**
     * position is sent as its decimal string, and MarketApi passes "i18n" as from.
     */
    @GET("new_market/v2/index.php?action=GetHomeRecommend2")
    Call<AppBean> getHomeRecommend2(@Query("position") int position,@Query("from") String from,@Query("channel") String ch,
                                    @Query("hver") String hver, @Query("gver") String gver,
                                    @Query("ver") String ver);

    //猜您喜欢
    @GET("new_market/v2/service.php?action=getguesslike")
    Call<SearchResultBean> getGuessLike(@Query("keyword") String keyword);

    //搜索结果列表
    @GET("new_market/v2/service.php?action=getsearchresult")
    Call<AppBean> getSearchResult(@Query("keyword") String keyword);

    /**
     * MarketApi calls this with the action GetAdInstall and a did value.
     */
    @GET("new_market/v2/index.php")
    Call<AdTodayChoiceBean> getTodayChoice(@Query("action") String action, @Query("channel") String ch,@Query("hver") String hver, @Query("gver") String gver,
                                           @Query("ver") String ver, @Query("did") String did);

    /**
     * Takes gver first, matching the argument order in MarketApi.loadAdWhiteList.
     */
    @GET("new_market/v2/service.php?action=getadwhitelist")
    Call<WhiteAppBean> getAdWhiteList(@Query("gver") String gver, @Query("channel") String ch,
                                      @Query("hver") String hver, @Query("ver") String ver);

    /**
     * The only endpoint here that MarketApi runs synchronously, from fetchSearchFloatingInfos.
     */
    @GET("new_market/service.php?action=getsearchfloating")
    Call<SearchListBean> getSearchFloating(@Query("channel") String ch,
                                           @Query("hver") String hver, @Query("gver") String gver,
                                           @Query("ver") String ver);

    //获取浮标图片接口
    @GET("new_market/service.php")
    Call<FloatImage> getFloatImage(@Query("action") String action, @Query("channel") String ch,
                                       @Query("hver") String hver, @Query("gver") String gver,
                                       @Query("ver") String ver, @Query("did") String did);

    //GP
    @GET("new_market/v2/service.php?action=getgooglestragegy")
    Call<GoogleStrategiesBean> getGoogleStrategy(@Query("channel") String ch,
                                   @Query("hver") String hver, @Query("gver") String gver,
                                   @Query("ver") String ver);

    //获取热搜应用接口
    @GET("new_market/v2/service.php?action=gethotlist")
    Call<AppBean> getHotList(@Query("channel") String ch,
                             @Query("hver") String hver, @Query("gver") String gver,
                             @Query("ver") String ver);

    /**
     * Returns the same AppBean shape as getHotList, under the getsearchrankapp action.
     */
    @GET("new_market/v2/service.php?action=getsearchrankapp")
    Call<AppBean> getSearchRankApps(@Query("channel") String ch,
                                             @Query("hver") String hver, @Query("gver") String gver,
                                             @Query("ver") String ver);

    /**
     * Fixed action GetAdInstall2 on v2/index.php, separate from the GetAdInstall action sent
     * through getTodayChoice.
     */
    @GET("new_market/v2/index.php?action=GetAdInstall2")
    Call<AppBean> getAdInstall2(@Query("channel") String ch,
                                @Query("hver") String hver, @Query("gver") String gver,
                                @Query("ver") String ver);

    /** The floating bar's banners. */
    @GET("new_market/service.php?action=getfloatbanner")
    Call<FloatBannerBean> getFloatBanner(@Query("channel") String ch,
                                         @Query("hver") String hver, @Query("gver") String gver,
                                         @Query("ver") String ver);
}
