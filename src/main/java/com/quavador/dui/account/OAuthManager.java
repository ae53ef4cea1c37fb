/*
 * Requests an OAuth authorization code using PKCE. genCodeVerifier and genCodeChallenge wrap
 * PkceUtil, and requestAuthCode sends a GET to the code endpoint with the challenge and method
 * S256. A reply is handled as a success only when its status is 302 and its Location starts with
 * callbackUrl. The Location query is parsed, and either the code or an error text goes to the
 * listener set through setOAuthListener. pendingCall holds the most recent request; starting
 * another cancels the previous one, and that cancelled call stays silent. Callbacks run on
 * OkHttp's thread.
 */
package com.quavador.dui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.dca.DcaSdk;
import com.quavador.dui.account.util.PkceUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public class OAuthManager {
    private static final String TAG = "OAuthManager";
    /**
     * Double-checked singleton; volatile makes a fully constructed instance visible to other
     * threads.
     */
    public static volatile OAuthManager instance;
    /**
     * Read when a reply arrives, not when the request starts. Set it before calling
     * requestAuthCode; a null listener drops the results.
     */
    public OAuthCodeListener listener;
    public Call pendingCall;

    public static OAuthManager getInstance() {
        if (instance == null) {
            synchronized (OAuthManager.class) {
                if (instance == null)
                    instance = new OAuthManager();
            }
        }
        return instance;
    }

    /**
     * 生成 code verifier
     *
     * @return
     */
    public String genCodeVerifier() {
        // Pass the result to genCodeChallenge; only the challenge goes into requestAuthCode.
        return PkceUtil.generateVerifier();
    }

    /**
     * 生成 code challenge
     *
     * @param verifier 对{@link #genCodeVerifier()}的返回值进行原码摘要
     * @return
     */
    public String genCodeChallenge(String verifier) {
        return PkceUtil.generateChallenge(verifier);
    }

    /**
     * 获取授权码
     *
     * @param codeChallenge   code challenge 值
     * @param callbackUrl     回调链接
     * @param applicationCode 应用的 client_id
     */
    public void requestAuthCode(String codeChallenge, final String callbackUrl, String applicationCode) {
        String openId = "";
        if (pendingCall != null) {
            // Cancelling the earlier call makes its onFailure see isCanceled, so the listener
            // hears only about the newest request.
            pendingCall.cancel();
        }
        // Joining the single element gives the scope string "all".
        String scope = TextUtils.join(" ", new String[]{"all"});
        String url = AccountConstants.GET_CODE_API
                + "?response_type=code"
                + "&client_id=" + applicationCode
                + "&redirect_uri=" + callbackUrl
                + "&scope=" + scope
                + "&state=" + "quavador_oauth_demo"
                + "&code_challenge=" + codeChallenge
                + "&code_challenge_method=S256";
        // The openID header is sent with an empty value.
        Request request = new Request.Builder().url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .addHeader("openID", openId)
                .build();

        pendingCall = DcaSdk.getAccountHttpClient().newCall(request);

        pendingCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                Log.e(TAG, "errMsg :" + e.getMessage());
                if (call.isCanceled()) {
                    Log.d(TAG, "user cancelled");
                } else if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse " + response);
                Headers headers = response.headers();
                int code = response.code();
                Log.d(TAG, "response.code()==" + code);
                // Read for every status, because a non-302 reply puts the body in the error text.
                String body = response.body().string();
                Log.d(TAG, "body : " + body);
                if (code == 302) {
                    String location = headers.get("Location");
                    Log.d(TAG, "location : " + location);
                    // A Location outside callbackUrl, or one with an empty query, is reported
                    // as an error.
                    if (location.startsWith(callbackUrl)) {
                        String queryPair = location.replace(callbackUrl + "?", "");
                        Bundle values = PkceUtil.parseQuery(queryPair);
                        if (values == null || values.isEmpty()) {
                            Log.d(TAG, "empty value");
                            if (listener != null) {
                                listener.onError("empty value");
                            }
                        } else {
                            // An "error" key takes precedence over any code in the same query.
                            if (values.containsKey("error")) {
                                String error = values.getString("error"); // required
                                Log.e(TAG, "error:" + error);
                                String error_description = null;
                                if (values.containsKey("error_description")) {
                                    error_description = values.getString("error_description");
                                    Log.e(TAG, "error_description:" + error_description);
                                }
                                // A non-empty error_description is preferred; otherwise the bare
                                // error value is used.
                                String errMsg = !TextUtils.isEmpty(error_description) ? error_description : error;
                                if (listener != null) {
                                    listener.onError(errMsg);
                                }
                            } else {
                                String authCode = values.getString("code");
                                String state = values.getString("state");

                                if (listener != null) {
                                    listener.onSuccess(authCode);
                                }
                            }
                        }
                    } else if (listener != null) {
                        listener.onError("unexpected location : " + location);
                    }
                } else if (listener != null) {
                    // Any other status becomes "code : body", for example "400 : {...}".
                    listener.onError(code + " : " + body);
                }
            }
        });
    }

    public void setOAuthListener(OAuthCodeListener listener) {
        // Replaces the listener for every later reply, including replies to requests already sent.
        this.listener = listener;
    }


}
