/*
 * Builds lazily cached Retrofit services for two base URLs read from AppConfig: a market service
 * for GETs and a post service for uploads. Both go through buildRetrofit, which gives each service
 * its own OkHttp client carrying CommonParamsInterceptor. As a result, every request they send has
 * its channel, hver, gver and ver query values replaced with current ones, plus a countrycode when
 * the application has a non-empty one. Replies are decoded by one shared Gson converter, and
 * callbacks are posted to the main looper.
 */
package app.network;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorretra.launcher.LauncherApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.launcher.PackageUtils;

import config.AppConfig;

public abstract class ApiClient {

    /**
     * One Gson converter factory is shared by every Retrofit instance built here.
     */
    private static final Converter.Factory gsonConverterFactory = GsonConverterFactory.create();

    private static MarketPostApi postService;
    private static MarketService marketService;

    /**
     * Rewrites each outgoing URL. The four common parameters are removed first, so values passed
     * in through MarketService are dropped and one fresh copy of each is appended after the
     * remaining parameters. For example, ?action=x&gver=1&did=d becomes
     * ?action=x&did=d&channel=..&hver=..&gver=..&ver=.., followed by countrycode when present.
     */
    private static class CommonParamsInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl.Builder builder = request.url().newBuilder();
            builder.removeAllQueryParameters("channel")
                    .removeAllQueryParameters("hver")
                    .removeAllQueryParameters("gver")
                    .removeAllQueryParameters("ver");

            String channel = AppConfig.getChannel();
            String gVer = Build.VERSION.RELEASE;
            String hVer = AppConfig.getHostVersion();
            String ver = PackageUtils.getAppVersionName();

            // channel is percent-encoded by OkHttp, while hver, gver, ver and countrycode are
            // taken as already-encoded text.
            builder.addQueryParameter("channel", channel)
                    .addEncodedQueryParameter("hver", hVer)
                    .addEncodedQueryParameter("gver", gVer)
                    .addEncodedQueryParameter("ver", ver);
            if(!TextUtils.isEmpty(LauncherApplication.getCountryCode())){
                builder.addEncodedQueryParameter("countrycode", LauncherApplication.getCountryCode());
            }
            HttpUrl httpUrl = builder.build();
            return chain.proceed(request.newBuilder().url(httpUrl).build());
        }
    }

    /**
     * The first call fixes the post base URL for the life of the process, because later calls
     * return the cached service without reading AppConfig again.
     */
    public static MarketPostApi getPostService() {
        MarketPostApi service = postService;
        if (service == null) {
            Retrofit retrofit = buildRetrofit(AppConfig.getPostBaseUrl());
            service = retrofit.create(MarketPostApi.class);
            postService = service;
        }
        return service;
    }

    /**
     * Each call creates a new OkHttp client with only a 10-second connect timeout set, so read and
     * write timeouts stay at OkHttp's defaults.
     */
    private static Retrofit buildRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(new CommonParamsInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
        // Callbacks come on the main thread, as Retrofit hands them on Android; off Dalvik it would
        // run them on OkHttp's threads.
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .client(client)
                .callbackExecutor(main::post)
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .build();
    }

    /**
     * The market base URL is read once, on the first call, just like the post URL in
     * getPostService.
     */
    public static MarketService getMarketService() {
        MarketService service = marketService;
        if (service == null) {
            Retrofit retrofit = buildRetrofit(AppConfig.getMarketBaseUrl());
            service = retrofit.create(MarketService.class);
            marketService = service;
        }
        return service;
    }
}
