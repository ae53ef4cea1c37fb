/*
 * Keeps the signed-in user's access token, user id and remember-token (rmemAuth) in memory. The
 * values are loaded lazily from TokenStorage and written back whenever they change. refreshToken
 * posts the remember-token to the refresh endpoint and saves the returned access token.
 * linkAccount posts third-party credentials and saves the token, user id and remember-token from
 * the reply. storeToken saves values from the login dialog's Bundle or from a User. Network
 * replies reach listeners on OkHttp's callback thread. A SharedPreferences listener reloads the
 * fields when another writer changes the stored access token.
 */
package com.quavador.dui.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.dca.DcaSdk;
import com.quavador.dui.account.util.TokenStorage;
import com.quavador.dui.account.api.bean.User;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager {
    private static final String TAG = "AccountManager";
    /**
     * Double-checked singleton; volatile makes a fully constructed instance visible to other
     * threads.
     */
    public static volatile AccountManager instance;
    public Context context;
    /**
     * null means "not loaded yet": getAccessToken, getRmemAuth and getUserId reload all three
     * fields from storage while this is null.
     */
    public String accessToken;
    /**
     * isLogined reloads only while this is null. clearToken sets it to "" so isLogined reports
     * false without reading storage again.
     */
    public String rmemAuth;
    public long userId;
    /**
     * Overwritten by every refreshToken call.
     */
    public RefreshTokenListener refreshTokenListener;
    /**
     * SharedPreferences holds registered listeners weakly, so this field is the strong reference
     * that keeps the listener alive.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener;

    public AccountManager(Context context) {
        this.context = context;
        // A null context skips registration, so changes made elsewhere are then not picked up.
        registerPrefsListener();
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null)
                    instance = new AccountManager(DcaSdk.getContext());
            }
        }
        return instance;
    }

    /**
     * Replaces all three cached values with what storage holds, overwriting any in-memory change
     * that was not saved.
     */
    public void loadToken() {
        accessToken = TokenStorage.loadAccessToken(context);
        userId = TokenStorage.loadUserId(context);
        rmemAuth = TokenStorage.loadRmemAuth(context);
    }

    public void clearToken() {
        // accessToken becomes null, so the next getter call reloads from the now-cleared storage.
        TokenStorage.clear(context);
        accessToken = null;
        rmemAuth = "";
        userId = 0;
    }

    public String getAccessToken() {
        if (accessToken == null) {
            loadToken();
        }
        return accessToken;
    }

    public String getRmemAuth() {
        // The load check uses accessToken, not rmemAuth. Once a token is cached, this returns the
        // cached rmemAuth without reading storage.
        if (accessToken == null) {
            loadToken();
        }
        return rmemAuth;
    }

    public long getUserId() {
        if (accessToken == null) {
            loadToken();
        }
        return userId;
    }

    /**
     * "Logged in" means a non-empty remember-token, whatever the state of the access token.
     */
    public boolean isLogined() {
        if (rmemAuth == null) {
            loadToken();
        }
        return !TextUtils.isEmpty(rmemAuth);
    }


    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        // Updates storage along with memory but leaves the saved timestamp and expiry unchanged.
        TokenStorage.saveAccessToken(context, accessToken);
    }

    public void setUserId(long userId) {
        this.userId = userId;
        TokenStorage.saveUserId(context, userId);
    }

    /**
     * 刷新accesstoken
     *
     * @param tokenListener
     * @return okhttp中的call，用户可用于取消
     */
    public synchronized Call refreshToken(final RefreshTokenListener tokenListener) {
        Log.d("AccountManager", "refreshToken");
        refreshTokenListener = tokenListener;
        String accessToken = getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = "123";
        }
        Log.d("AccountManager", " userId " + getUserId() + " token length " + accessToken.length());
        String rmemAuth = getRmemAuth();
        Log.d("AccountManager", "rmemauth empty " + TextUtils.isEmpty(rmemAuth));
        if (TextUtils.isEmpty(rmemAuth) || rmemAuth.equals("null")) {
            refreshTokenListener.onError(AccountError.ERR_RMEM_AUTH_NULL, "rememauth is null");
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rememToken", rmemAuth);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = jsonObject.toString();
        Log.d(TAG, "jsonStr length : " + jsonStr.length());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        String requesrUrl = AccountConstants.REFRESH_TOKEN_API;
        Request request = new Request.Builder().url(requesrUrl).post(requestBody).build();

        Call call = DcaSdk.getAccountHttpClient().newCall(request);

        // enqueue returns at once. The callbacks below run later on OkHttp's thread, so the Call
        // is returned before any reply.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, e.getMessage());
                // A cancelled call reaches onFailure too, and stays silent here.
                if (call.isCanceled()) {
                    Log.d(TAG, "user cancelled");
                } else {
                    if (tokenListener != null) {
                        tokenListener.onError(AccountError.ERR_NETWORK, e.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e(TAG, "onResponse " + response);
                Headers headers = response.headers();
                Log.e(TAG, "headers " + headers.toString());
                // Only 200 is parsed. Any other code, including other 2xx, is reported as an
                // error.
                if (response.code() == 200) {
                    int code = response.code();
                    Log.d(TAG, "response.code()==" + code);
                    if (code == 200) {
                        // The body can be read only once, so it is captured as a string before
                        // parsing.
                        String body = response.body().string();
                        Log.d(TAG, "body length : " + body.length());
                        try {
                            JSONObject bodyObject = new JSONObject(body);
                            String bodyCode = bodyObject.optString("code");
                            String message = bodyObject.optString("message");
                            // Success expects {"code":"0","data":{"TOKEN":{"value":...}}}. Only
                            // the access token is replaced; the user id, remember-token, timestamp
                            // and expiry stay as they were.
                            if (bodyCode.equals("0")) {
                                JSONObject dataObj = bodyObject.optJSONObject("data");
                                JSONObject tokenObj = dataObj.optJSONObject("TOKEN");
                                AccountManager.this.accessToken = tokenObj.optString("value");
                                Log.d(TAG, "new token received");
                                TokenStorage.saveAccessToken(context, AccountManager.this.accessToken);
                                if (tokenListener != null) {
                                    tokenListener.onSuccess();
                                }
                            } else {
                                if (tokenListener != null) {
                                    // A non-zero code is converted to int and passed as errid,
                                    // alongside the server's message.
                                    tokenListener.onError(Integer.parseInt(bodyCode), message);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (tokenListener != null) {
                                // A body that is not valid JSON is reported as ERR_AUTH_INTERNAL.
                                tokenListener.onError(AccountError.ERR_AUTH_INTERNAL,
                                        e.getMessage());
                            }

                        }
                    }
                } else {
                    if (tokenListener != null) {
                        // The code and message are concatenated directly; for example, 401 with
                        // "Unauthorized" gives "401Unauthorized".
                        tokenListener.onError(AccountError.ERR_NETWORK, response.code() + response.message());
                    }
                }
                // Releases the response after every handled status.
                response.close();
            }
        });
        return call;
    }

    /**
     * 将{@link AccountDialog} 返回的bundle存储下来
     *
     * @param values {@link AccountDialog} 的回调，或者从服务器请求到的值
     */
    public void storeToken(Bundle values) {
        if (values == null || values.isEmpty()) {
            return;
        }
        accessToken = values.getString("token");
        userId = Long.parseLong(values.getString("userId"));
        // 30*24*3600 = 2,592,000 fits in an int; multiplying by 1000L makes it long, giving
        // 2,592,000,000 ms, which is 30 days.
        long expires = 30 * 24 * 3600 * 1000L; // 未过期
        rmemAuth = values.getString("rmemAuth");
        if (!TextUtils.isEmpty(rmemAuth) && !rmemAuth.equals("null")) {
            expires = 30 * 24 * 3600 * 1000L; // 未过期
        } else {
            // Without a remember-token, the server expiry is converted from seconds to ms; for
            // example, "7200" becomes 7,200,000.
            expires = Long.parseLong(values.getString("expire")) * 1000;
        }
        Log.e("xxx", "userId " + userId + "expires " + expires);
        TokenStorage.saveAccessToken(context, accessToken);
        // The save time is stored alongside the expiry length.
        TokenStorage.saveTimestamp(context, System.currentTimeMillis());
        TokenStorage.saveExpireIn(context, expires);
        TokenStorage.saveUserId(context, userId);
        TokenStorage.saveRmemAuth(context, rmemAuth);
        DcaSdk.listenToCurrentDevice();
    }

    /**
     * Converts a User into the Bundle keys that storeToken(Bundle) reads. Numbers become strings
     * with + "" so that overload can parse them back. A null user is ignored.
     */
    public void storeToken(User user) {
        Log.i(TAG, "store token");
        if (user == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("token", user.getTOKEN().getValue());
        bundle.putString("userId", user.getUserId() + "");
        bundle.putString("rmemAuth", user.getRmemauth().getValue());
        bundle.putString("expire", user.getTOKEN().getExpire_in() + "");

        storeToken(bundle);
    }

    /**
     * Posts uid, token and secret as JSON. A reply of HTTP 200 with errId "0" is a success; its
     * "result" must hold TOKEN.value, userId and Rmem-auth.value. Returns the Call so the caller
     * can cancel it, which silences the listener.
     */
    public Call linkAccount(String uid, String token, String secret, final AccountListener accountListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            jsonObject.put("secret", secret);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = jsonObject.toString();
        Log.d(TAG, "jsonStr length : " + jsonStr.length());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        String requesrUrl = AccountConstants.ACCOUNT_LINK_API;
        Request request = new Request.Builder().url(requesrUrl).post(requestBody).build();

        Call call = DcaSdk.getAccountHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, e.getMessage());
                if (call.isCanceled()) {
                    Log.d(TAG, "user cancelled");
                } else {
                    if (accountListener != null) {
                        accountListener.onError(AccountError.ERR_NETWORK, e.getMessage());
                    }
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e(TAG, "onResponse " + response);
                Headers headers = response.headers();
                Log.e(TAG, "headers " + headers.toString());
                if (response.code() == 200) {
                    int code = response.code();
                    Log.d(TAG, "response.code()==" + code);
                    if (code == 200) {
                        String body = response.body().string();
                        Log.d(TAG, "body length : " + body.length());
                        try {
                            JSONObject bodyObject = new JSONObject(body);
                            String errId = bodyObject.optString("errId");
                            if (errId.equals("0")) {
                                JSONObject result = bodyObject.optJSONObject("result");
                                JSONObject tokenObject = result.optJSONObject("TOKEN");
                                accessToken = tokenObject.optString("value");
                                Log.d(TAG, "new token received");
                                // The access token is saved before userId is read.
                                TokenStorage.saveAccessToken(context, accessToken);

                                // getLong throws when userId is missing. The catch below then
                                // reports ERR_NETWORK, and the access token saved just above is
                                // kept.
                                userId = result.getLong("userId");
                                Log.d(TAG, "userId is " + userId);
                                TokenStorage.saveUserId(context, userId);

                                JSONObject rmemObject = result.optJSONObject("Rmem-auth");
                                rmemAuth = rmemObject.optString("value");
                                Log.i(TAG, "rememAuth received");
                                TokenStorage.saveRmemAuth(context, rmemAuth);
                                TokenStorage.saveTimestamp(context, System.currentTimeMillis());
                                // 30 * 86400 * 1000L = 2,592,000,000 ms, the same 30 days that
                                // storeToken uses.
                                TokenStorage.saveExpireIn(context, 30 * 86400 * 1000L);
                                DcaSdk.listenToCurrentDevice();
                                if (accountListener != null) {
                                    accountListener.onSuccess();
                                }
                            } else {
                                if (accountListener != null) {
                                    String errMsg = bodyObject.optString("errMsg");
                                    // A non-zero errId is converted to int and passed with the
                                    // server's errMsg.
                                    accountListener.onError(Integer.parseInt(errId), errMsg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (accountListener != null) {
                                // Here a JSON failure is reported as ERR_NETWORK, while
                                // refreshToken reports ERR_AUTH_INTERNAL.
                                accountListener.onError(AccountError.ERR_NETWORK, e.getMessage());
                            }
                        }
                    }
                } else {
                    if (accountListener != null) {
                        accountListener.onError(AccountError.ERR_NETWORK, response.code() + response.message());
                    }
                }
                response.close();
            }
        });
        return call;

    }

    /**
     * Watches the "quavador_account_config" preferences, where the access token is stored under
     * the key read below.
     */
    private void registerPrefsListener() {
        if (context == null) {
            return;
        }

        final SharedPreferences prefs = context.getSharedPreferences("quavador_account_config",
                Context.MODE_PRIVATE);

        prefs.registerOnSharedPreferenceChangeListener(prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Fires on a change to any key in the file. It reloads only when a token is cached
                // and the stored value differs, which includes the stored token being removed.
                // With nothing cached, the getters load lazily anyway.
                String newstr = prefs.getString("quavador_oauth_config_prop_access_token", null);
                if (accessToken != null && !accessToken.equals(newstr)) {
                    loadToken();
                }
            }
        });
    }

}
