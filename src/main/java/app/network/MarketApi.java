/*
 * Wraps the MarketService and MarketPostApi endpoints in static helpers and adds Glide-based image
 * loading. Most loaders read the channel, host version, OS release and app version name at call
 * time, pass them to the matching MarketService method and enqueue the call. The caller's Retrofit
 * callback later runs on the main thread with the decoded bean or the failure.
 * fetchSearchFloatingInfos and the Bitmap loaders instead block the calling thread and return null
 * on the failures they catch. reportHeader posts a JSON body and ignores the outcome.
 */
package app.network;

import android.graphics.Bitmap;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.bean.SearchListBean;
import com.lorretra.launcher.point.CommonHeader;
import com.lorretra.launcher.LauncherUtils;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;

import app.ads.ArchiveAdReader;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.launcher.PackageUtils;
import app.launcher.StringUtils;

import com.google.gson.Gson;

import config.AppConfig;

public abstract class MarketApi {

    /**
     * Arguments are positional, so their order must match each MarketService signature; the
     * interceptor rewrites these four values afterwards, so only the other query values reach the
     * server exactly as passed here.
     */
    public static void loadAdvertiserInfo(Callback callback){
        String ch = AppConfig.getChannel();
        String hver = AppConfig.getHostVersion();
        String gver = Build.VERSION.RELEASE;
        String ver = PackageUtils.getAppVersionName();
        ApiClient.getMarketService().getAdvertiserInfo(ch, hver, gver, ver).enqueue(callback);
    }

    public static void loadAdShot(Callback callback){
        String ch = AppConfig.getChannel();
        String hver = AppConfig.getHostVersion();
        String gver = Build.VERSION.RELEASE;
        String ver = PackageUtils.getAppVersionName();
        // Unlike the four common values, did and user are not touched by the interceptor, so they
        // reach the server exactly as computed here.
        String did = StringUtils.computeKey();
        // user is "0" when ArchiveAdReader reports the user as flagged and "1" otherwise.
        String user = ArchiveAdReader.isUserFlagged()?"0":"1";
        ApiClient.getMarketService().getAdShot("GetAdShot",ch,hver,gver,ver,did,user).enqueue(callback);
    }

    /*广告黑名单*/
    public static void loadAdBlackList(Callback callback){
        String ch = AppConfig.getChannel();
        String gver = Build.VERSION.RELEASE;
        String hver = AppConfig.getHostVersion();
        String ver = PackageUtils.getAppVersionName();
        // gver comes first here because getAdBlackList declares it first.
        ApiClient.getMarketService().getAdBlackList(gver, ch, hver, ver).enqueue(callback);
    }

    public static void loadPreinstallApps(Callback callback){
        String channel = AppConfig.getChannel();
        String hver = AppConfig.getHostVersion();
        String gver = Build.VERSION.RELEASE;
        String ver = PackageUtils.getAppVersionName();
        ApiClient.getMarketService().getPreinstallApps(channel, hver, gver, ver).enqueue(callback);
    }

    /**
     * position and the fixed source "i18n" are sent as given, while the other values are replaced
     * by the interceptor before sending.
     */
    public static void loadHomeRecommend(int position, Callback callback){
        String gver = Build.VERSION.RELEASE;
        String hver = AppConfig.getHostVersion();
        String ver = PackageUtils.getAppVersionName();
        ApiClient.getMarketService().getHomeRecommend(position,"i18n",AppConfig.getChannel(),hver,gver,ver).enqueue(callback);
    }

    public static void loadFloatImage(Callback callback){
        String ch = AppConfig.getChannel();
        String hver = AppConfig.getHostVersion();
        String gver = Build.VERSION.RELEASE;
        String ver = PackageUtils.getAppVersionName();
        String did = StringUtils.computeKey();
        // The action name is passed as a query value because getFloatImage's path carries none.
        ApiClient.getMarketService().getFloatImage("getfloatimage", ch, hver, gver, ver, did).enqueue(callback);
    }

    public static void loadFloatBanner(Callback callback){
        String gver = Build.VERSION.RELEASE;
        String ver = PackageUtils.getAppVersionName();
        ApiClient.getMarketService().getFloatBanner(AppConfig.getChannel(), AppConfig.getHostVersion(), gver, ver).enqueue(callback);
    }

    public static void loadGoogleStrategy(Callback callback){
        String ch = AppConfig.getChannel();
        String hver = AppConfig.getHostVersion();
        String gver = Build.VERSION.RELEASE;
        String ver = PackageUtils.getAppVersionName();
        ApiClient.getMarketService().getGoogleStrategy(ch, hver, gver, ver).enqueue(callback);
    }


    /**
     * Runs the request synchronously on the caller's thread, which on Android must not be the main
     * thread. Any exception is printed and yields null. That includes the NullPointerException
     * thrown when a non-success response has no body. A successful reply also yields null when the
     * bean's list is null.
     */
    public static List<SearchListBean.SearchListInfo> fetchSearchFloatingInfos() {
        List<SearchListBean.SearchListInfo> list = null;
        String ch = AppConfig.getChannel();
        String gver = Build.VERSION.RELEASE;
        String hver = AppConfig.getHostVersion();
        String ver = PackageUtils.getAppVersionName();
        Call<SearchListBean> call = ApiClient.getMarketService().getSearchFloating(ch, hver, gver, ver);
        try {
            // execute() blocks until the response arrives or the client's timeouts expire.
            Response<SearchListBean> ret = call.execute();
            SearchListBean slb = ret.body();
            list = slb.getInfos();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same as loadHomeRecommend but against the GetHomeRecommend2 action.
     */
    public static void loadHomeRecommend2(int position, Callback callback){
        String gver = Build.VERSION.RELEASE;
        String hver = AppConfig.getHostVersion();
        String ver = PackageUtils.getAppVersionName();
        ApiClient.getMarketService().getHomeRecommend2(position,"i18n",AppConfig.getChannel(),hver,gver,ver).enqueue(callback);
    }

    /**
     * gver goes first again, matching getPopWhiteList's parameter order.
     */
    public static void loadPopWhiteList(Callback callback){
        String ch = AppConfig.getChannel();
        String hver = AppConfig.getHostVersion();
        String ver = PackageUtils.getAppVersionName();
        String gver = Build.VERSION.RELEASE;
        ApiClient.getMarketService().getPopWhiteList(gver, ch, hver, ver).enqueue(callback);
    }

    public static void loadSearchRecommend(Callback callback){
        String ch = AppConfig.getChannel();
        String gver = Build.VERSION.RELEASE;
        String hver = AppConfig.getHostVersion();
        String ver = PackageUtils.getAppVersionName();
        ApiClient.getMarketService().getSearchRecommend(ch, hver, gver, ver).enqueue(callback);
    }

    /**
     * GetAdVideo is sent as the action on v2/index.php, and the reply decodes as AppBean.
     */
    public static void loadAdVideo(Callback callback){
        String ch = AppConfig.getChannel();
        String hver = AppConfig.getHostVersion();
        String gver = Build.VERSION.RELEASE;
        String ver = PackageUtils.getAppVersionName();
        String did = StringUtils.computeKey();
        ApiClient.getMarketService().getAdVideo("GetAdVideo",ch,hver,gver,ver,did).enqueue(callback);
    }

    public static void loadFuzzySearch(String keyword, Callback callback){
        String ch = AppConfig.getChannel();
        String hver = AppConfig.getHostVersion();
        String gver = Build.VERSION.RELEASE;
        String ver = PackageUtils.getAppVersionName();
        ApiClient.getMarketService().getFuzzySearchApps(keyword, ch, hver, gver, ver).enqueue(callback);
    }

    /**
     * Only the keyword is passed; the interceptor still appends channel, hver, gver, ver and, when
     * known, countrycode.
     */
    public static void loadGuessLike(String keyword, Callback callback){
        ApiClient.getMarketService().getGuessLike(keyword).enqueue(callback);
    }


    public static void loadHotList(Callback callback) {
        String ch = AppConfig.getChannel();
        String hver = AppConfig.getHostVersion();
        String gver = Build.VERSION.RELEASE;
        String ver = PackageUtils.getAppVersionName();
        ApiClient.getMarketService().getHotList(ch, hver, gver, ver).enqueue(callback);
    }

    public static void loadSearchRankApps(Callback callback) {
        String channel = AppConfig.getChannel();
        String hver = AppConfig.getHostVersion();
        String gver = Build.VERSION.RELEASE;
        String ver = PackageUtils.getAppVersionName();
        ApiClient.getMarketService().getSearchRankApps(channel, hver, gver, ver).enqueue(callback);
    }

    public static void loadSearchResult(String keyword, Callback callback){
        ApiClient.getMarketService().getSearchResult(keyword).enqueue(callback);
    }

    public static void loadAdInstall2(Callback callback){
        String ch = AppConfig.getChannel();
        String hver = AppConfig.getHostVersion();
        String gver = Build.VERSION.RELEASE;
        String ver = PackageUtils.getAppVersionName();
        ApiClient.getMarketService().getAdInstall2(ch,hver,gver,ver).enqueue(callback);
    }

    public static void loadAdInstall(Callback callback){
        String ch = AppConfig.getChannel();
        String hver = AppConfig.getHostVersion();
        String gver = Build.VERSION.RELEASE;
        String ver = PackageUtils.getAppVersionName();
        String did = StringUtils.computeKey();
        // The GetAdInstall action is served by getTodayChoice and decoded as AdTodayChoiceBean,
        // not through a method named after it.
        ApiClient.getMarketService().getTodayChoice("GetAdInstall", ch,hver,gver,ver, did).enqueue(callback);
    }

    public static void loadAdWhiteList(Callback callback){
        String ch = AppConfig.getChannel();
        String hver = AppConfig.getHostVersion();
        String ver = PackageUtils.getAppVersionName();
        String gver = Build.VERSION.RELEASE;
        ApiClient.getMarketService().getAdWhiteList(gver, ch, hver, ver).enqueue(callback);
    }

    /**
     * Fetches url through Glide as a File with center-crop options and delivers it to imageTarget.
     * Glide requires into() to run on the main thread, and any exception thrown here is only
     * printed.
     */
    public static void loadImage(String url, CustomTarget<File> imageTarget) {
        try {
            RequestOptions requestOptions = new RequestOptions();
            RequestOptions rectOptions = requestOptions.centerCrop();
            RequestBuilder<File> builder = Glide.with(LauncherApplication.getAppContext())
                    .asFile()
                    .load(url)
                    .apply(rectOptions);
            builder.into(imageTarget);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks for the image, so per Glide it must not run on the main thread. It asks Glide for
     * twice iconSize, center-cropped, then scales to an iconSize square with filtering and rounds
     * the corners with 12. For example, an iconSize of 96 fetches 192×192 and returns 96×96. The
     * result is null when any load error was caught.
     */
    public static Bitmap loadRoundedBitmap(String url) {
        Bitmap bitmap = null;
        try {
            RequestOptions requestOptions = new RequestOptions();
            RequestOptions rectOptions = requestOptions.centerCrop();
            RequestBuilder<Bitmap> builder = Glide.with(LauncherApplication.getAppContext())
                    .asBitmap()
                    .load(url)
                    .apply(rectOptions);
            bitmap = builder
                            .submit(LauncherUtils.iconSize * 2, LauncherUtils.iconSize * 2)
                            .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap != null ? LauncherUtils.roundCorners(Bitmap.createScaledBitmap(bitmap, LauncherUtils.iconSize, LauncherUtils.iconSize, true), 12) : null;
    }

    /**
     * Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the bitmap keeps the source dimensions. The
     * call blocks like loadRoundedBitmap. Only InterruptedException and ExecutionException are
     * caught and turned into null; other exceptions reach the caller.
     */
    public static Bitmap loadBitmap(String url) {
        try {
            return Glide.with(LauncherApplication.getAppContext())
                    .asBitmap()
                    .load(url)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same blocking load as loadBitmap but at width × height; the final expression returns bitmap
     * unchanged, which is null after a caught failure.
     */
    public static Bitmap loadBitmapSized(String url, int width, int height) {
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(LauncherApplication.getAppContext())
                    .asBitmap()
                    .load(url)
                    .submit(width, height)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return bitmap != null ? bitmap : null;
    }

    /**
     * Does nothing unless AppConfig enables reporting; otherwise the header is serialized with a
     * fresh Gson instance and posted as UTF-8 JSON through the post service.
     */
    public static void reportHeader(CommonHeader header) {
        if (!AppConfig.isReportEnabled()) return;
        String json = new Gson().toJson(header);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // Both callbacks are empty, so delivery failures and server replies are discarded.
        ApiClient.getPostService().postData(body).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, Throwable t) {

            }

            @Override
            public void onResponse(Call call, Response response) {

            }
        });
    }
}
