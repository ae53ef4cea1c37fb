/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): the speaker's dialogue records, asked of the speaker
 * cloud (its stand-in through cloud.url) and handed on raw (HTTP code and body).
 */
package com.quavador.dca;

import com.google.gson.Gson;
import com.quavador.dui.account.AccountManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DialogueManager {
    /** The speaker (deviceName) comes first, its product second, as the app's callers pass them. */
    public Call queryDialogRecord(String deviceName, String productId, String requestId, int count, final DcaListener listener) {
        String body = new Gson().toJson(DcaRequest.args("productId", productId, "deviceName", deviceName,
                "requestId", requestId, "count", count));
        String token = AccountManager.getInstance().getAccessToken();
        Request request = new Request.Builder().url(DcaSdk.BASE_URL + "dca/v1/dialogue/records")
                .header("Authorization", token == null ? "" : token)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                listener.onResult(response.code(), response.body() == null ? "" : response.body().string());
            }
        });
        return call;
    }
}
