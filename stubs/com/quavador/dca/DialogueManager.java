/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): the speaker's dialogue records, asked of the speaker
 * cloud (its stand-in through cloud.url) and handed on raw (HTTP code and body).
 */
package com.quavador.dca;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class DialogueManager {
    /** The speaker (deviceName) comes first, its product second, as the app's callers pass them. */
    public Call queryDialogRecord(String deviceName, String productId, String requestId, int count, final DcaListener listener) {
        String body = new Gson().toJson(DcaRequest.args("productId", productId, "deviceName", deviceName,
                "requestId", requestId, "count", count));
        Call call = DcaRequest.newCall("/dca/v1/dialogue/records", body);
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
