/*
 * Holds one lazily built AccountApi, created on the first getService call and reused after that.
 * Its Retrofit uses CountryCodeClient's network client, AppConfig's account base URL and Gson to
 * parse response bodies.
 */
package account.api;

import app.network.CountryCodeClient;
import config.AppConfig;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClient {

    private static AccountApi service;

    public static AccountApi getService() {
        // Base URL and client are read only here, so later AppConfig changes don't reach the
        // cached service.
        if (service == null) {
            service = createRetrofit().create(AccountApi.class);
        }
        return service;
    }

    private static Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .client(CountryCodeClient.getNetworkClient())
                .baseUrl(AppConfig.getAccountBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())

                .build();
    }

}
