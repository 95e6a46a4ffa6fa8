/*
 * Builds signed account-service requests and sends them asynchronously through the shared
 * ApiClient service, reporting to a RequestCallback. Each method gathers fields from
 * AccountManager2, AppConfig or an AuthInfo, with the Android release as gver, joins them as
 * key=value pairs in a fixed alphabetical key order, hashes that exact string with StringUtils.md5
 * and appends it as sign. Outcomes map to codes: -2 when not logged in or the call fails in
 * transport, -1 for an unsuccessful HTTP status, empty body, nonzero rc or a thrown exception;
 * onSuccess fires only when rc is 0.
 */
package account.api;

import android.os.Build;

import com.lorretra.account.bean.AccountInfo;
import com.lorretra.account.bean.AuthInfo;
import com.lorretra.account.bean.RequestBean;
import com.lorretra.account.bean.ResultBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.vip.AccountManager2;
import com.google.gson.Gson;
import app.callback.RequestCallback;
import app.launcher.StringUtils;
import config.AppConfig;

public abstract class AccountRequests {

   public static boolean heartbeat(final RequestCallback callback) {

        // Checked before any field is read, so the callback gets onError synchronously and no
        // request is made.
        if (!AccountManager2.isLoggedIn()) {
            callback.onError(-2, "not login");
            return false;
        }
        String accesstoken = AccountManager2.getAccessToken();
        String action = "heartbeat";
        String channel = AppConfig.getChannel();
        String gver = Build.VERSION.RELEASE;
        // Both channel and hostchannel take the same AppConfig value here.
        String hostchannel = AppConfig.getChannel();
        String hver = AppConfig.getHostVersion();
        String username = AccountManager2.getUsername();

        // Key order is fixed and the string is hashed as-is, so reordering keys or changing a
        // value changes the sign; for accesstoken "t" the string starts
        // "accesstoken=t&action=heartbeat&channel=".
        String unsigned = "accesstoken=" + accesstoken + "&action=" + action
                + "&channel=" + channel + "&gver=" + gver + "&hostchannel=" + hostchannel
                + "&hver=" + hver + "&username=" + username;
        String sign = StringUtils.md5(unsigned);

        // The sign is appended after hashing, so it never covers itself.
        String body = unsigned + "&sign=" + sign;

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), body.toString());

        // enqueue returns at once; the outcome reaches the callback later through the Callback
        // below.
        ApiClient.getService().postAccount(requestBody).enqueue(new Callback<AccountInfo>() {

            @Override
            public void onFailure(Call<AccountInfo> call, Throwable t) {
                callback.onError(-2, t.getMessage());
            }

            @Override
            public void onResponse(Call<AccountInfo> call, Response<AccountInfo> response) {
                try {
                    if (response.isSuccessful()) {
                        AccountInfo body = response.body();
                        // A parsed body with nonzero rc counts as a failure just like a missing
                        // body.
                        if (body != null && body.getRc() == 0) {
                            callback.onSuccess(body);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached for every non-success path, including exceptions thrown by the
                // callback's own onSuccess.
                callback.onError(-1, "返回内容错误");
            }
        });
       // True only means the request was queued, not that the heartbeat succeeded; false means
       // onError has already been called.
       return true;

    }

    /**
     * Unlike the other requests there is no login check, and all identity fields come from the
     * given AuthInfo rather than AccountManager2.
     */
    public static void thirdPartyLogin(AuthInfo authInfo, final RequestCallback callback) {

        String accesstoken = authInfo.getAccesstoken();
        String action = authInfo.getAction();
        String channel = authInfo.getChannel();
        String gver = Build.VERSION.RELEASE;
        String openid = authInfo.getOpenid();
        String hostchannel = authInfo.getHostchannel();
        String hver = AppConfig.getHostVersion();
        // The login type is fixed, whatever the AuthInfo holds.
        String thirdlogintype = "google";

        // Uses openid and thirdlogintype in place of username, still in alphabetical key order.
        String unSignedStr = "accesstoken=" + accesstoken + "&action=" + action
                + "&channel=" + channel + "&gver=" + gver + "&hostchannel=" + hostchannel
                + "&hver=" + hver + "&openid=" + openid + "&thirdlogintype=" + thirdlogintype;
        String sig = StringUtils.md5(unSignedStr);
        // The computed sign is stored on the caller's AuthInfo as a side effect, then read back
        // for the body.
        authInfo.setSign(sig);
        String body = unSignedStr + "&sign=" + authInfo.getSign();

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), body.toString());

        ApiClient.getService().postThirdLogin(requestBody).enqueue(new Callback<AccountInfo>() {

            @Override
            public void onFailure(Call<AccountInfo> call, Throwable t) {
                callback.onError(-2, t.getMessage());
            }

            @Override
            public void onResponse(Call<AccountInfo> call, Response<AccountInfo> response) {
                try {
                    if (response.isSuccessful()) {
                        AccountInfo body = response.body();
                        if (body != null && body.getRc() == 0) {
                            callback.onSuccess(body);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onError(-1, "返回内容错误");
            }
        });

    }

    public static void watchVideo(final RequestCallback callback) {

        if (!AccountManager2.isLoggedIn()) {
            callback.onError(-2, "not login");
            return;
        }
        String accesstoken = AccountManager2.getAccessToken();
        String action = "watchVideo";
        String channel = AppConfig.getChannel();
        String gver = Build.VERSION.RELEASE;
        String hostchannel = AppConfig.getChannel();
        String hver = AppConfig.getHostVersion();
        String username = AccountManager2.getUsername();

        String unsigned = "accesstoken=" + accesstoken + "&action=" + action
                + "&channel=" + channel + "&gver=" + gver + "&hostchannel=" + hostchannel
                + "&hver=" + hver + "&username=" + username;

        // The hash covers the same joined string as the heartbeat, but that string itself is not
        // sent.
        String sign = StringUtils.md5(unsigned);
        RequestBean bean = new RequestBean();
        bean.accesstoken = accesstoken;
        bean.action = action;
        bean.channel = AppConfig.getChannel();
        bean.gver = gver;
        bean.hostchannel = AppConfig.getChannel();
        bean.hver = AppConfig.getHostVersion();
        bean.username = username;
        bean.sign = sign;

        // The body is the Gson JSON of the bean, so the fields travel as a JSON object carrying
        // the same values and the sign.
        String body = new Gson().toJson(bean);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), body.toString());

        // Posts to the points endpoint, whose ResultBean is checked by the same rc == 0 rule.
        ApiClient.getService().postPoint(requestBody).enqueue(new Callback<ResultBean>() {

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {
                callback.onError(-2, t.getMessage());
            }

            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultBean body = response.body();
                        if (body != null && body.getRc() == 0) {
                            callback.onSuccess(body);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onError(-1, "返回内容错误");
            }
        });

    }


}
