/*
 * Declares the single Retrofit POST that sends a raw request body to the market service script.
 */
package app.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MarketPostApi {
    @POST("new_market/service.php")
    Call<ResponseBody> postData(@Body RequestBody body);
}
