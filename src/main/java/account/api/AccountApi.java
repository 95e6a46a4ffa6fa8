/*
 * Retrofit declaration of three POST endpoints on the account service, each taking a prebuilt
 * request body; login and heartbeat share one script and return AccountInfo, points returns
 * ResultBean.
 */
package account.api;

import com.lorretra.account.bean.AccountInfo;
import com.lorretra.account.bean.ResultBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AccountApi {

    /**
     * 第三方登陆
     */
    @POST("v1/account.php?")
    Call<AccountInfo> postThirdLogin(@Body RequestBody body);

    /**
     * 账户请求（心跳）
     */
    @POST("v1/account.php")
    Call<AccountInfo> postAccount(@Body RequestBody body);

    /**
     * 积分请求
     */
    @POST("v1/point.php")
    Call<ResultBean> postPoint(@Body RequestBody body);

}
