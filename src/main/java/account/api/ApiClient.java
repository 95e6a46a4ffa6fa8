package account.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClient {

    private static AccountApi service;

    public static AccountApi getService() {
        if (service == null) {
            service = createRetrofit().create(AccountApi.class);
        }
        return service;
    }

    private static Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .client(HttpClientFactory.getInstance().getClient())
                .baseUrl("https://account.service.example/")
                .addConverterFactory(GsonConverterFactory.create())

                .build();
    }

}
