/*
 * Passes every response through untouched except HTTP 401 and 426, whose bodies are parsed as
 * ResponseShellBean. On 401 with a body code other than 2, it synchronously fetches a new token,
 * using the refresh-token grant when the stored login flag is "1" and a client token otherwise,
 * saves it through SP2Utils and replays the request once with fresh headers. A 401 with body code
 * 2, or any 426, clears the stored session keys and routes to the account login page. The SP2Utils
 * keys are state shared with the login flow, and tokens are stored with the "Bearer " prefix the
 * replayed headers also use.
 */
package com.jallerex.libcore.http.Interceptor;

import android.util.Log;

import com.google.gson.Gson;
import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libutils.AppInfoUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class TokenInterceptor implements Interceptor {

    private final static Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        int httpCode = response.code();
        // Returning before the body is touched leaves every other response fully unread for
        // downstream consumers.
        if (httpCode != 401 && httpCode != 426) {
            return response;
        }
        int code = 0;
        // One-element array so the anonymous observers can write the token back; it stays null
        // when the token call ends in _onError, which does nothing.
        final String[] newToken = new String[1];
        BufferedSource source = responseBody.source();
        // Buffer the entire body.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // Uses the charset named in Content-Type, falling back to UTF-8 when there is no
            // content type or it carries no charset.
            charset = contentType.charset(UTF8);
        }
        // Reads a clone, so the original buffer stays unconsumed and the response returned later
        // still has a readable body.
        String bodyString = buffer.clone().readString(charset);
        Gson gson = new Gson();
        if (httpCode == 200 || httpCode == 401) {
            // Gson returns null for an empty body, which leaves code at 0, so an empty 401 body
            // still takes the token path below.
            ResponseShellBean result = gson.fromJson(bodyString, ResponseShellBean.class);
            if (result != null) {
                code = result.getCode();
            }
            // token失效
            if (httpCode == 401) {
                // Body code 2 skips any token request and goes straight to clearing the session in
                // the else branch.
                if (code != 2) {
                    if ("1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN"))) {

                        Map<String, String> maps = new HashMap<>();
                        maps.put("grant_type", "refresh_token");
                        maps.put("scope", "server");
                        maps.put("refresh_token", SP2Utils.getInstance().getString("KEY_LOGIN_REFRESH_TOKEN_KEY"));
                        // blockingSubscribe holds this OkHttp thread until the token call
                        // finishes, so the callbacks have run before newToken is checked.
                        ApiServices.postBaseLoginToken(maps)
                                .blockingSubscribe(new RxObserver<ResponseShellBean>() {
                                    @Override
                                    public void _onNext(ResponseShellBean baseResponse) {
                                        newToken[0] = baseResponse.getAccessToken();
                                        SP2Utils.getInstance().put("KEY_LOGIN_TOKEN_KEY", "Bearer " + baseResponse.getAccessToken());
                                        SP2Utils.getInstance().put("KEY_LOGIN_REFRESH_TOKEN_KEY", baseResponse.getRefreshToken());
                                    }

                                    @Override
                                    public void _onError(String message) {
                                    }
                                });
                        // When no token came back, the original 401 is returned with its body
                        // still readable.
                        if (newToken[0] == null) {
                            return response;
                        }
                        // header() replaces existing values, so the old Authorization is
                        // overwritten rather than duplicated; TENANT-ID falls back to 1 when none
                        // is stored.
                        Request newRequest = request.newBuilder()
                                .header("Content-Type", "application/x-www-form-urlencoded")
                                .header("Authorization", "Bearer " + newToken[0])
                                .header("TENANT-ID", "" + SP2Utils.getInstance().getInt("KEY_TEDANT_ID", 1))
                                .header("yxs-cloud-version", "android_" + AppInfoUtils.getVersionName())
                                .build();
                        // Releases the first response before the retry; the retried response is
                        // returned in its place and is not run through this check again.
                        response.body().close();
                        return chain.proceed(newRequest);


                    } else {

                        // Without a logged-in user a client token is fetched and stored under
                        // KEY_BASE_TOKEN, leaving the login token keys alone.
                        ApiServices.postBaseClientToken()
                                .blockingSubscribe(new RxObserver<ResponseShellBean>() {
                                    @Override
                                    public void _onNext(ResponseShellBean baseResponse) {
                                        newToken[0] = baseResponse.getAccessToken();
                                        SP2Utils.getInstance().put("KEY_BASE_TOKEN", "Bearer " + baseResponse.getAccessToken());
                                    }

                                    @Override
                                    public void _onError(String message) {
                                    }
                                });

                        if (newToken[0] == null) {
                            return response;
                        }
                        Request newRequest = request.newBuilder()
                                .header("Content-Type", "application/x-www-form-urlencoded")
                                .header("Authorization", "Bearer " + newToken[0])
                                .header("TENANT-ID", "" + SP2Utils.getInstance().getInt("KEY_TEDANT_ID", 1))
                                .header("yxs-cloud-version", "android_" + AppInfoUtils.getVersionName())
                                .build();
                        response.body().close();
                        return chain.proceed(newRequest);

                    }
                } else {
                    // Emptying the token and setting the flag to "0" sends later 401s to the
                    // client-token branch; the original response is then returned at the end.
                    SP2Utils.getInstance().put("KEY_LOGIN_TOKEN_KEY", "");
                    SP2Utils.getInstance().put("KEY_IS_LOGIN", "0");
                    SP2Utils.getInstance().remove("KEY_NICK_NAME");
                    SP2Utils.getInstance().remove("KEY_NICK_PHONE");
                    SP2Utils.getInstance().remove("KEY_TEDANT_LOGO");
                    SP2Utils.getInstance().remove("KEY_TEDANT_ID");
                    SP2Utils.getInstance().remove("KEY_NICK_PHOTO");
                    SP2Utils.getInstance().remove("KEY_REAL_NAME");
                    SP2Utils.getInstance().remove("KEY_USER_NAME");
                    SP2Utils.getInstance().remove("KEY_USER_ID");
                    // 跳转账号登录页面
                    PathRouter.route2AccountLogin();
                }
            }
        }
        // 被踢下线
        if (httpCode == 426) {
            ResponseShellBean result = gson.fromJson(bodyString, ResponseShellBean.class);
            if (result != null) {
                code = result.getCode();
            }
            // Clears the same session keys as the 401 code-2 branch, but routes to login with the
            // true argument.
            SP2Utils.getInstance().put("KEY_LOGIN_TOKEN_KEY", "");
            SP2Utils.getInstance().put("KEY_IS_LOGIN", "0");
            SP2Utils.getInstance().remove("KEY_NICK_NAME");
            SP2Utils.getInstance().remove("KEY_NICK_PHONE");
            SP2Utils.getInstance().remove("KEY_TEDANT_LOGO");
            SP2Utils.getInstance().remove("KEY_TEDANT_ID");
            SP2Utils.getInstance().remove("KEY_NICK_PHOTO");
            SP2Utils.getInstance().remove("KEY_REAL_NAME");
            SP2Utils.getInstance().remove("KEY_USER_NAME");
            SP2Utils.getInstance().remove("KEY_USER_ID");
            Log.e("aaaaaaaaaaaaaaaaaaaa", "======================================5");
            // 跳转账号登录页面
            PathRouter.route2AccountLogin(true);
        }
        // Reached for the session-clearing paths; the body is intact here because only a clone was
        // read.
        return response;
    }
}
