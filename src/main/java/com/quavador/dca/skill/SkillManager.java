/*
 * Sends the SDK's skill-store, payment and order HTTP requests asynchronously; every method
 * enqueues an OkHttp request and returns the Call so the caller can cancel it. The query methods
 * pass the raw status code and body to a DcaListener, while the payment methods parse or transform
 * the reply and report through Callback or Callback2. The methods chain by their data:
 * getPayResourceList yields PayBeans with a prefilled PayBody, generateOrderId turns a PayBody
 * into an order id, generateCode or pay loads the payment page for that id into a PayWebView, and
 * getOrderStatus fetches the order detail. Most requests use DcaSdk's shared client; only
 * generateCode and pay use this class's own client. The PayWebView work is posted to the main
 * thread through the shared handler.
 */
package com.quavador.dca.skill;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaConstants;
import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.net.SslConfig;
import com.quavador.dca.entity.skill.PayBean;
import com.quavador.dca.entity.skill.SkillDetailRequest;
import com.quavador.dui.account.AccountManager;
import com.google.gson.Gson;

import app.common.log.Logger2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkillManager {
    private static final String TAG = "SkillManager";
    /**
     * Used only by generateCode and pay. It does not follow redirects, has a 5-second connect
     * timeout and uses SslConfig's socket factory and hostname verifier. The logging interceptor
     * keeps its default level, which logs nothing.
     */
    public OkHttpClient httpClient;

    /**
     * Maps each widget content item into a PayBean in getPayResourceList.
     */
    public Gson gson = new Gson();
    /**
     * Bound to the main looper so that PayWebView objects are created and loaded on the UI thread,
     * not on OkHttp's callback thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public SkillManager() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        httpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .sslSocketFactory(SslConfig.getSocketFactory())
                .hostnameVerifier(SslConfig.getHostnameVerifier())
                .followRedirects(false)
                .addInterceptor(interceptor)
                .build();
    }

    /**
     * Wraps one skill in a one-element JSON array, so the body has the same shape as the list
     * overload's, e.g. [{"skillId":"a","version":"1"}]. app_id goes in the query string. The
     * listener is called on OkHttp's callback thread; with a null listener the request still runs
     * and its result is dropped.
     */
    public Call querySkillDetails(String skillId, String skillVersion, final DcaListener listener) {
        Log.d(TAG, "querySkillDetails skillId : " + skillId + " skillVersion : " + skillVersion);
        final String url = Logger2.concat(new StringBuilder(), DcaConstants.APP_SERVER_BASE_URL, "/mobile-app/api/dui/getSkillDetails");
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        builder.addQueryParameter("app_id", DcaSdk.getAppId());
        JSONArray array = new JSONArray();
        JSONObject jo = new JSONObject();
        // A JSONException here is only printed, and the request is still sent with whatever the
        // array holds.
        try {
            jo.put("skillId", skillId);
            jo.put("version", skillVersion);
            array.put(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = array.toString();
        Log.d(TAG, "querySkillDetails body : " + body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        Request request = new Request.Builder()
                .url(builder.build())
                .post(requestBody)
                .build();
        Log.d(TAG, "querySkillDetails url : " + url);
        // Goes through the SDK-wide client, not the httpClient field.
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.logError(e, Logger2.newLogBuilder(""), TAG);
                if (listener != null) {
                    listener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Logger2 supplies the status code and the body text. The body is read once here
                // and then handed on as a string.
                int code = Logger2.logResponseCode("onResponse ", response, TAG);
                String body = Logger2.logResponseBody("response.code()==", code, TAG, response);
                Logger2.logDebug("body : ", body, TAG);
                if (listener != null) {
                    listener.onResult(code, body);
                }
            }
        });
        return call;
    }

    /**
     * Gson serialises the list directly into a JSON array of the request objects, using a fresh
     * Gson instance rather than the field.
     */
    public Call querySkillDetails(List<SkillDetailRequest> list, final DcaListener listener) {
        Log.d(TAG, "querySkillDetails2 list : " + list);
        final String url = Logger2.concat(new StringBuilder(), DcaConstants.APP_SERVER_BASE_URL, "/mobile-app/api/dui/getSkillDetails");
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        builder.addQueryParameter("app_id", DcaSdk.getAppId());
        String body = new Gson().toJson(list);
        Log.d(TAG, "querySkillDetails2 body : " + body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        Request request = new Request.Builder()
                .url(builder.build())
                .post(requestBody)
                .build();
        Log.d(TAG, "querySkillDetails2 url : " + url);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.logError(e, Logger2.newLogBuilder(""), TAG);
                if (listener != null) {
                    listener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = Logger2.logResponseCode("onResponse ", response, TAG);
                String body = Logger2.logResponseBody("response.code()==", code, TAG, response);
                Logger2.logDebug("body : ", body, TAG);
                if (listener != null) {
                    listener.onResult(code, body);
                }
            }
        });
        return call;
    }

    /**
     * Sends a GET with the current access token as the raw Authorization header value, read once
     * when the method is called. The list is filtered by aliasKey; the listener gets the code and
     * body untouched.
     */
    public Call querySkillListByAliasKey(String productId, String aliasKey, final DcaListener listener) {
        AccountManager manager = AccountManager.getInstance();
        final String accessToken = manager.getAccessToken();
        Log.d(TAG, "querySkillListByAliasKey productId : " + productId + " aliasKey : " + aliasKey);
        final String url = Logger2.concat(new StringBuilder(), DcaConstants.API_PREFIX, "/store/product/skill/list");
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        builder.addQueryParameter("productId", productId);
        builder.addQueryParameter("aliasKey", aliasKey);

        Request request = new Request.Builder()
                .addHeader("Authorization", accessToken)
                .url(builder.build())
                .build();
        Log.d(TAG, "querySkillListByAliasKey url : " + url);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.logError(e, Logger2.newLogBuilder(""), TAG);
                if (listener != null) {
                    listener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = Logger2.logResponseCode("onResponse ", response, TAG);
                String body = Logger2.logResponseBody("response.code()==", code, TAG, response);
                Logger2.logDebug("body : ", body, TAG);

                if (listener != null) {
                    listener.onResult(code, body);
                }
            }
        });
        return call;
    }

    /**
     * Uses the same endpoint and token handling as querySkillListByAliasKey, but filters by
     * productVersion instead of aliasKey.
     */
    public Call querySkillListByProductVersion(String productId, String productVersion, final DcaListener listener) {
        AccountManager manager = AccountManager.getInstance();
        final String accessToken = manager.getAccessToken();
        Log.d(TAG, "querySkillListByProductVersion productId : " + productId + " productVersion : " + productVersion);
        final String url = Logger2.concat(new StringBuilder(), DcaConstants.API_PREFIX, "/store/product/skill/list");
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        builder.addQueryParameter("productId", productId);
        builder.addQueryParameter("productVersion", productVersion);

        Request request = new Request.Builder()
                .addHeader("Authorization", accessToken)
                .url(builder.build())
                .build();
        Log.d(TAG, "querySkillListByProductVersion url : " + url);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.logError(e, Logger2.newLogBuilder(""), TAG);
                if (listener != null) {
                    listener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = Logger2.logResponseCode("onResponse ", response, TAG);
                String body = Logger2.logResponseBody("response.code()==", code, TAG, response);
                Logger2.logDebug("body : ", body, TAG);
                if (listener != null) {
                    listener.onResult(code, body);
                }
            }
        });
        return call;
    }


    /**
     * Builds pay resources from the most recent dialogueCount dialogue records, queried with an
     * empty third argument. It walks result[i].dmOutput.dm.widget.content and keeps the items with
     * status 2 that have at least one goods entry. The callback is never null-checked here.
     */
    public Call getPayResourceList(String deviceId, String devicePofileId, int dialogueCount, Callback<List<PayBean>> callback) {
        Log.d(TAG, "getPayResourceList: ");
        return  DcaSdk.getDialogueManager().queryDialogRecord(deviceId, devicePofileId, "", dialogueCount, new DcaListener() {
            @Override
            public void onResult(int responseCode, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray dialogueRecordArr = jsonObject.optJSONArray("result");
                    // When the result array is missing or empty, the reply is a failure only if
                    // both errId and errMsg are present. For example, {"errId":"101","errMsg":"x"}
                    // gives onFailure(101, "x"); a non-numeric errId throws NumberFormatException
                    // and falls through to the -5 branch below.
                    if (dialogueRecordArr != null && dialogueRecordArr.length() > 0) {
                        List<PayBean> payBeanList = new ArrayList<>();
                        for (int i = 0; i < dialogueRecordArr.length(); i++) {
                            // A record without dmOutput, dm or widget, or with empty content, is
                            // skipped on its own and does not fail the whole list.
                            JSONObject dmOutput = dialogueRecordArr.optJSONObject(i).optJSONObject("dmOutput");
                            if (dmOutput == null) {
                                Log.d(TAG, "dmOutput is null, ignore this dialogue.");
                                continue;
                            }

                            JSONObject dm = dmOutput.optJSONObject("dm");
                            if (dm == null) {
                                Log.d(TAG, "dm is null, ignore this dialogue.");
                                continue;
                            }

                            JSONObject widget = dm.optJSONObject("widget");
                            if (widget == null) {
                                Log.d(TAG, "widget is null, ignore this dialogue.");
                                continue;
                            }

                            JSONArray content = widget.optJSONArray("content");
                            if (content == null || content.length() <= 0) {
                                continue;
                            }

                            for (int j = 0; j < content.length(); j++) {
                                // Only items with status 2 become PayBeans; an item with an empty
                                // goods list is also dropped.
                                if (content.optJSONObject(j).optInt("status") == 2) {
                                    PayBean res = gson.fromJson(content.optJSONObject(j).toString(), PayBean.class);
                                    if (res.getGoods() == null || res.getGoods().isEmpty()) {
                                        Log.d(TAG, "goods is empty, ignore.");
                                        continue;
                                    }
                                    // Prefills the body that generateOrderId expects: the first
                                    // goods id as a string, buy count 1, channel "DCA", the item's
                                    // link URL, and the device id passed in.
                                    PayBean.PayBody payBody = new PayBean.PayBody();
                                    payBody.setDeviceId(deviceId);
                                    payBody.setBuyCount(1);
                                    payBody.setGoodsId(res.getGoods().get(0).getId() + "");
                                    payBody.setChannel("DCA");
                                    payBody.setUrl(res.getLinkUrl());
                                    res.setBody(payBody);
                                    payBeanList.add(res);
                                } else {
                                    Log.d(TAG, "not pay resource, ignore.");
                                }
                            }
                        }
                        Log.i(TAG, "getPayResourceList success : " + payBeanList.size());
                        callback.onSuccess(payBeanList);
                    } else {
                        Log.e(TAG, "dialogueRecord is empty, return empty list.");
                        if (!TextUtils.isEmpty(jsonObject.optString("errId")) && !TextUtils.isEmpty(jsonObject.optString("errMsg"))) {
                            int errId = Integer.valueOf(jsonObject.optString("errId"));
                            String errMsg = jsonObject.optString("errMsg");
                            callback.onFailure(errId, errMsg);
                        } else {
                            callback.onSuccess(new ArrayList<PayBean>());
                        }
                    }
                } catch (JSONException | NumberFormatException e) {
                    Log.e(TAG, Logger2.newLogBuilder("Unexpected JSON Error(getPayResourceList)").append(e.getMessage()).toString());
                    callback.onFailure(-5, "请在DUI提工单或者反馈给示例公司");
                }
            }

            @Override
            public void onFailure(IOException e) {
                Logger2.logError(e, Logger2.newLogBuilder("Network Error:"), TAG);
                callback.onFailure(-1, e.getMessage());
            }
        });
    }

    /**
     * Checks and completes the PayBody, then POSTs it as JSON. An empty device id, goods id or url
     * throws IllegalArgumentException on the caller's thread, before any request is made. A buy
     * count of 0 becomes 1 and an empty channel becomes "DCA"; these changes are written into the
     * caller's object.
     */
    public Call generateOrderId(PayBean.PayBody payBody, Callback<String> callback) {
        Log.d(TAG, Logger2.newLogBuilder("generateOrderId: ").append(payBody.toJSONString()).toString());
        final String url = "https://m.voiceplatform.example/store/skill/resource/buy";
        if (TextUtils.isEmpty(payBody.getDeviceId())) {
            throw new IllegalArgumentException("payBody.getDeviceId() can not be null");
        }
        if (TextUtils.isEmpty(payBody.getGoodsId())) {
            throw new IllegalArgumentException("payBody.getGoodsId() can not be null");
        }
        if (TextUtils.isEmpty(payBody.getUrl())) {
            throw new IllegalArgumentException("payBody.getUrl() can not be null");
        }
        if (payBody.getBuyCount() == 0) {
            payBody.setBuyCount(1);
        }
        if (TextUtils.isEmpty(payBody.getChannel())) {
            payBody.setChannel("DCA");
        }

        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        String body = payBody.toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        Request request = new Request.Builder()
                .url(builder.build())
                .post(requestBody)
                .build();
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any network failure gives -1 with a fixed message and does not pass on the
                // exception.
                if (callback != null) {
                    callback.onFailure(-1, "network err, please check network and try again.");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String body = Logger2.logResponseBody("response.code()==", code, TAG, response);
                Logger2.logDebug("body : ", body, TAG);
                // With a null callback the body is still read and logged.
                if (callback == null) {
                    return;
                }

                try {
                    // Success requires a non-empty data.orderId. For example,
                    // {"data":{"orderId":"123"}} gives onSuccess("123"), while a missing data
                    // object or an empty orderId gives onFailure with the HTTP code and raw body,
                    // even when the status is 200.
                    JSONObject jsonObject = new JSONObject(body).optJSONObject("data");
                    String orderId = jsonObject == null ? "" : jsonObject.optString("orderId");
                    if (!TextUtils.isEmpty(orderId)) {
                        callback.onSuccess(orderId);
                    } else {
                        callback.onFailure(code, body);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, Logger2.newLogBuilder("Unexpected JSON Error(generateOrderId)\t").append(e.getMessage()).toString());
                    callback.onFailure(-5, "请在DUI提工单或者反馈给示例公司");
                }
            }
        });
        return call;
    }

    /**
     * POSTs an empty body with the order id as a query parameter to get the payment page. The
     * returned HTML is loaded into a PayWebView, and when the page reports a payment URL it is
     * encoded into a size×size QR bitmap. The bitmap can be null if that URL is empty, and the web
     * view's onSuccess is ignored here.
     */
    public Call generateCode(final Activity activity, String orderId, final int size, final Callback<Bitmap> callback) {
        Log.d(TAG, "generateCode: ");
        HttpUrl payUrl = HttpUrl.parse("https://www.voiceplatform.example/pay/alipay/wappay").newBuilder()
                .addQueryParameter("orderId", String.valueOf(orderId))
                .build();
        Request request = new Request.Builder()
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), ""))
                .url(payUrl)
                .header("Content-Type","application/x-www-form-urlencoded")
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1, e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read to a string on OkHttp's thread, where reading from the network
                // is allowed; only the finished string is passed to the main thread.
                final String string = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The first constructor argument is 1 here and 0 in pay. This listener
                        // acts only on onPayUrl and onError, so no payment result is reported from
                        // here.
                        PayWebView payWebView = new PayWebView(1, activity, activity.getApplicationContext(), "https://www.baidu.com");
                        payWebView.setListener(new PayWebView.PayWebViewListener() {

                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(String e) {
                                Logger2.logDebug("onError: ", e, TAG);
                                callback.onFailure(-1, e);
                            }

                            @Override
                            public void onPayUrl(String url) {
                                callback.onSuccess(QrCodeGenerator.createQrCode(url, size, size));
                            }
                        });
                        // The HTML is loaded with a fixed base URL, so relative links and scripts
                        // in the page resolve against that origin.
                        payWebView.getWebView().loadDataWithBaseURL("https://www.baidu.com", string, "text/html", "utf-8", null);
                    }
                });
            }
        });
        return call;
    }

    /**
     * Sends the same request as generateCode, but builds the PayWebView with 0 and reports the end
     * of payment through Callback2.onSuccess. onPayUrl is ignored.
     */
    public Call pay(final Activity activity, String orderId, final Callback2 callback) {

        HttpUrl payUrl = HttpUrl.parse("https://www.voiceplatform.example/pay/alipay/wappay").newBuilder()
                .addQueryParameter("orderId", String.valueOf(orderId))
                .build();
        Request request = new Request.Builder()
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), ""))
                .url(payUrl)
                .header("Content-Type","application/x-www-form-urlencoded")
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1, e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread, as in generateCode.
                final String string = response.body().string();
                //更新UI
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        final PayWebView payWebView = new PayWebView(0, activity, activity.getApplicationContext(), "https://www.baidu.com");

                        payWebView.setListener(new PayWebView.PayWebViewListener() {
                            @Override
                            public void onSuccess() {
                                Log.d(TAG, "onSuccess: ");
                                callback.onSuccess();
                            }

                            @Override
                            public void onError(String e) {
                                Logger2.logDebug("onError: ", e, TAG);
                                callback.onFailure(-1, e);
                            }

                            @Override
                            public void onPayUrl(String url) {
                            }
                        });
                        payWebView.getWebView().loadDataWithBaseURL("https://www.baidu.com", string, "text/html", "utf-8", null);
                    }
                });
            }
        });
        return call;
    }

    /**
     * Fetches the order detail with a GET to .../store/order/{orderId}/detail, e.g. orderId "123"
     * gives .../store/order/123/detail. String.valueOf makes a null id into the segment "null".
     */
    public Call getOrderStatus(String orderId, final Callback<String> callback) {
        final String url = "https://m.voiceplatform.example/store/order";
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder()
                .addPathSegment(String.valueOf(orderId))
                .addPathSegment("detail");
        Request request = new Request.Builder()
                .url(builder.build())
                .get()
                .build();
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.logError(e, Logger2.newLogBuilder(""), TAG);
                if (callback != null) {
                    callback.onFailure(-1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String body = Logger2.logResponseBody("response.code()==", code, TAG, response);
                Logger2.logDebug("body : ", body, TAG);
                // The raw body goes to onSuccess whatever the status code is, so the caller must
                // parse it to learn the real order state.
                if (callback != null) {
                    callback.onSuccess(body);
                }
            }
        });
        return call;
    }

}
