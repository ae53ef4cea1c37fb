/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): how its device, media, resource and dialogue managers
 * reach the cloud: a JSON POST to the speaker cloud (DcaSdk's client, so the stand-in through cloud.url) with the
 * account's token, answered as {errcode, errmsg, data}; callbacks run on the main thread as the SDK's do.
 */
package com.quavador.dca;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavador.dui.account.AccountManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class DcaRequest {
    private static final Gson GSON = new Gson();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    interface Answer {
        void onData(JsonElement data);

        void onFailure(int code, String message);
    }

    static Call post(String path, Map<String, Object> body, final Answer answer) {
        JsonObject json = GSON.toJsonTree(body).getAsJsonObject();
        if (DcaSdk.getCurrentDeviceId() != null && !json.has("deviceId")) {
            json.addProperty("deviceId", DcaSdk.getCurrentDeviceId());
        }
        Call call = newCall(path, json.toString());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    MAIN.post(() -> answer.onFailure(-1, e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                int code = response.code();
                MAIN.post(() -> {
                    JsonObject reply;
                    try {
                        reply = JsonParser.parseString(text).getAsJsonObject();
                    } catch (RuntimeException e) {
                        answer.onFailure(code, response.message());
                        return;
                    }
                    int errcode = reply.has("errcode") ? reply.get("errcode").getAsInt() : code;
                    if (errcode == 0) {
                        answer.onData(reply.get("data"));
                    } else {
                        answer.onFailure(errcode, reply.has("errmsg") ? reply.get("errmsg").getAsString() : response.message());
                    }
                });
            }
        });
        return call;
    }

    /** A JSON POST of body to the speaker cloud's path ("/dca/..."), with the account's token. */
    static Call newCall(String path, String body) {
        String token = AccountManager.getInstance().getAccessToken();
        Request request = new Request.Builder()
                .url(DcaSdk.BASE_URL + path.substring(1))
                .header("Authorization", token == null ? "" : token)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .build();
        return DcaSdk.getHttpClient().newCall(request);
    }

    static <T> Call post(String path, Map<String, Object> body, final Type type, final Callback<T> callback) {
        return post(path, body, new Answer() {
            @Override
            public void onData(JsonElement data) {
                callback.onSuccess(data == null || data.isJsonNull() ? null : GSON.<T>fromJson(data, type));
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    static Call post(String path, Map<String, Object> body, final Callback2 callback) {
        return post(path, body, new Answer() {
            @Override
            public void onData(JsonElement data) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new java.util.LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }
}
