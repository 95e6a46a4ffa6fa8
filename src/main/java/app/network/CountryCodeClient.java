/*
 * Sends the country-code lookup as a plain OkHttp GET whose URL is assembled by hand from the
 * market base URL, host version, OS release and app version. The caller's OkHttp callback receives
 * the raw response on OkHttp's threads. This path does not go through ApiClient, so neither the
 * common-parameter interceptor nor Retrofit's main-thread delivery applies. Two lazily built
 * clients share 10-second connect, read and write timeouts, and only the default one is used by
 * the lookup.
 */
package app.network;

import android.os.Build;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.launcher.PackageUtils;

import config.AppConfig;

public abstract class CountryCodeClient {

    private static OkHttpClient defaultClient;
    private static OkHttpClient interceptorClient;

    /**
     * The call is asynchronous, and the callback receives both transport failures and responses of
     * any HTTP status.
     */
    private static void enqueueGet(String url, Callback callback) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.method("GET", null);
        Request request = builder.build();
        getDefaultClient().newCall(request).enqueue(callback);
    }

    private static OkHttpClient getDefaultClient() {
        OkHttpClient client = defaultClient;
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
            defaultClient = client;
        }
        return client;
    }

    /**
     * Unlike the default client, this one carries a network interceptor that forwards each request
     * unchanged; the field is reassigned on every call, with the same instance once built.
     */
    public static OkHttpClient getNetworkClient() {
        OkHttpClient client = interceptorClient;
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new PassThroughInterceptor())
                    .build();
        }
        interceptorClient = client;
        return client;
    }

    /**
     * No channel or countrycode is added here, unlike requests made through ApiClient.
     */
    public static void fetchCountryCode(Callback callback) {
        StringBuilder url = new StringBuilder(AppConfig.getMarketBaseUrl());
        url.append("new_market/service.php?action=getcountrycode");
        url.append("&hver=");
        url.append(AppConfig.getHostVersion());
        url.append("&gver=");
        url.append(Build.VERSION.RELEASE);
        url.append("&ver=");
        url.append(PackageUtils.getAppVersionName());
        enqueueGet(url.toString(), callback);
    }

    private static class PassThroughInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request());
        }
    }
}
