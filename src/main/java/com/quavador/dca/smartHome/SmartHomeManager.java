/*
 * Wraps the backend's smart-home REST endpoints (device lists, device positions and aliases,
 * account linking, skill catalogue and third-party token upload) in asynchronous OkHttp calls.
 * Each public method reads the current user id from DcaSdk's context and the access token from
 * AccountManager when needed, builds the URL, headers and an optional JSON body, enqueues the
 * request on DcaSdk's shared client, and returns the Call at once. Results come back in one of two
 * styles: DcaListener methods hand over the raw HTTP status and body, while methods taking a typed
 * Callback parse the body through fromJson into an HttpResult3 or HttpResult4 envelope and split
 * the outcome into success or failure. The class keeps no instance state, so methods can be called
 * in any order and from any thread. Only applianceAliasSync and updateSmartHomeTokenInfo check
 * their inputs and throw before sending anything.
 */
package com.quavador.dca.smartHome;

import android.text.TextUtils;
import android.util.Log;

import com.quavador.dca.DcaConstants;
import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.HttpResult3;
import com.quavador.dca.HttpResult4;
import com.quavador.dca.smartHome.bean.ApplianceAliasSyncRequest;
import com.quavador.dca.smartHome.bean.AppliancePosResult;
import com.quavador.dca.smartHome.bean.BatchPosRequest;
import com.quavador.dca.smartHome.bean.BindStatus;
import com.quavador.dca.smartHome.bean.SkillRequest;
import com.quavador.dca.smartHome.bean.SmartHomeSkillDetail;
import com.quavador.dca.smartHome.bean.SmartHomeTokenRequest;
import com.quavador.dca.smartHome.bean.SupportDeviceResult;
import com.quavador.dui.account.AccountManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartHomeManager {

    /**
     * Shared log tag for every Log call in the class, including those inside the anonymous OkHttp
     * callbacks.
     */
    private static final String TAG = "SmartHomeManager";

    /** The body as the given type, or null when it is not JSON of it (an error page, say). */
    private static <T> T fromJson(String body, Type type) {
        // A fresh Gson per call keeps this helper free of shared state; taking a reflect Type
        // rather than a Class is what lets Gson rebuild nested generics such as a list inside a
        // result envelope.
        try {
            return (new Gson()).fromJson(body, type);
        } catch (JsonParseException e) {
            // Gson's syntax and type-mismatch errors all derive from JsonParseException, so any
            // malformed body becomes null here, and the callers' last branch then reports it with
            // code -1.
            Log.e(TAG, "" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * 更新口令
     *
     * @param aliasSyncRequest
     * @param dcaListener
     * @return
     */
    public Call applianceAliasSync(ApplianceAliasSyncRequest aliasSyncRequest, final DcaListener dcaListener) {
        // The user id is the numeric value from getUserInfo() turned into text by string
        // concatenation, e.g. 12345 becomes "12345"; it is read before the login check below, so a
        // 0 is formed but never sent.
        String userId = DcaSdk.getDcaContext().getUserInfo() + "";
        String applianceAliasSyncUrl = DcaConstants.API_PREFIX + "/dcas/v1/applianceAliasSync";

        // A value of 0 counts as not logged in; this check and the productId check throw on the
        // caller's thread, so no Call is created and none is returned.
        if (DcaSdk.getDcaContext().getUserInfo() == 0) {
            throw new IllegalArgumentException("must login first");
        }

        String productId = aliasSyncRequest.getProductId();
        if (productId == null) {
            throw new IllegalArgumentException("must set productId");
        }

        Gson gson = new Gson();
        // The whole request object is serialized by Gson as the POST body, while productId, group
        // and iotSkillId also travel as query parameters.
        String json = gson.toJson(aliasSyncRequest);
        Log.d(TAG, "applianceAliasSync body : " + json);

        // HttpUrl.parse returns null for text it cannot read as an http or https URL, so
        // API_PREFIX must be such a URL or newBuilder throws a NullPointerException;
        // addQueryParameter percent-encodes each value it adds.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(applianceAliasSyncUrl).newBuilder();
        httpBuilder.addQueryParameter("userId", userId);
        httpBuilder.addQueryParameter("productId", productId);

        String group = aliasSyncRequest.getGroup();
        String iotSkillId = aliasSyncRequest.getIotSkillId();

        // Optional parameters are left off entirely when null or empty, since TextUtils.isEmpty
        // treats both the same way.
        if (!TextUtils.isEmpty(group)) {
            httpBuilder.addQueryParameter("group", group);
        }

        if (!TextUtils.isEmpty(iotSkillId)) {
            httpBuilder.addQueryParameter("iotSkillId", iotSkillId);
        }

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        // OkHttp's addHeader rejects a null value, so a missing access token makes the request
        // builder throw below before anything is sent.
        String accessToken = AccountManager.getInstance().getAccessToken();

        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("Authorization", accessToken)
                .post(requestBody)
                .build();
        // Enqueued calls run on OkHttp's dispatcher threads, so both callbacks fire on a
        // background thread rather than the Android main thread; a listener that updates views has
        // to switch threads itself.
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure is reached only for transport problems such as no connection, a
                // timeout or a cancelled call; the listener receives the IOException itself.
                e.printStackTrace();
                Log.e(TAG, "" + e.getLocalizedMessage());

                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse fires for every HTTP status, 4xx and 5xx included, so the listener
                // must judge success from the code and body; nothing here inspects either.
                final int code = response.code();
                Log.d(TAG, "onResponse " + response);
                // string() reads the whole body into memory and consumes it, which is why it is
                // read once into body and that copy is reused for logging and for the listener.
                String body = response.body().string();
                Log.d(TAG, "response.code()==" + code);
                Log.d(TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }
            }
        });
        // Returning the Call lets the caller cancel it; a cancelled call reaches onFailure with an
        // IOException instead of onResponse.
        return call;
    }

    /**
     * 批量查询设备位置
     *
     * @param productId
     * @param positionRequest
     * @param resultCallback
     * @return
     */
    public Call batchQueryAppliancePosition(String productId,
                                            List<BatchPosRequest> positionRequest,
                                            final com.quavador.dca.Callback<List<AppliancePosResult>> resultCallback) {
        // There is no login check here: a user id of 0 is sent as "0".
        String userId = DcaSdk.getDcaContext().getUserInfo() + "";
        // The token is read now and copied into the header, so a token changed in AccountManager
        // later does not affect a request already built.
        String accessToken = AccountManager.getInstance().getAccessToken();

        String urlStr = DcaConstants.API_PREFIX + "/dcas/v1/batchAppliancePosition";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(urlStr).newBuilder();
        httpBuilder.addQueryParameter("userId", userId);
        httpBuilder.addQueryParameter("productId", productId);
        // realUrl exists only for the log line; the request builds the URL again from the same
        // builder, which gives the same query.
        String realUrl = httpBuilder.build().toString();
        Log.d(TAG, "batchQueryAppliancePosition url : " + realUrl);

        Gson gson = new Gson();
        // The list becomes a JSON array body; Gson turns a null list into the literal text null.
        String json = gson.toJson(positionRequest);
        Log.d(TAG, "batchQueryAppliancePosition body : " + json);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .post(requestBody)
                .addHeader("Authorization", accessToken)
                .build();

        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "" + e.getLocalizedMessage());
                if (resultCallback != null) {
                    // Transport failures map to code -1 with the exception message, the same code
                    // used below for an unreadable body, so -1 alone does not tell the two cases
                    // apart.
                    resultCallback.onFailure(-1, e.getMessage());
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                Log.d(TAG, "onResponse " + response);
                String body = response.body().string();
                Log.d(TAG, "response.code()==" + code);
                Log.d(TAG, "body : " + body);
                // The anonymous TypeToken subclass captures the full type
                // HttpResult4<List<AppliancePosResult>>, so Gson builds the list elements as
                // AppliancePosResult objects instead of generic maps.
                HttpResult4<List<AppliancePosResult>> result = fromJson(body, new TypeToken<HttpResult4<List<AppliancePosResult>>>() {
                }.getType());
                if (resultCallback != null) {
                    // The outcome rests on the envelope's errId, not on the HTTP status: errId 0
                    // calls onSuccess with the result, errId 5 calls onFailure(5, errMsg), and a
                    // body Gson cannot parse, such as an HTML error page on a 502, gives
                    // onFailure(-1, body) with the raw text.
                    if (result != null && result.getErrId() == 0) {
                        resultCallback.onSuccess(result.getResult());
                    } else if (result != null && result.getErrId() != 0) {
                        resultCallback.onFailure(result.getErrId(), result.getErrMsg());
                    } else {
                        resultCallback.onFailure(-1, body);
                    }

                }
            }
        });

        return call;
    }

    /**
     * 批量查询帐号关联状态
     *
     * @param productId
     * @param skillRequests
     * @param resultCallback
     * @return
     */
    public Call batchQuerySmartHomeAccountStatus(String productId,
                                                 List<SkillRequest> skillRequests,
                                                 final com.quavador.dca.Callback<List<BindStatus>> resultCallback) {
        String userId = DcaSdk.getDcaContext().getUserInfo() + "";
        String accessToken = AccountManager.getInstance().getAccessToken();

        // Same flow as batchQueryAppliancePosition, posted to the account-link status endpoint;
        // only the request and result element types differ.
        String urlStr = DcaConstants.API_PREFIX + "/dcas/v1/batchAccountLinkStatus";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(urlStr).newBuilder();
        httpBuilder.addQueryParameter("userId", userId);
        httpBuilder.addQueryParameter("productId", productId);
        String realUrl = httpBuilder.build().toString();
        Log.d(TAG, "batchQueryAccountLinkStatus url : " + realUrl);

        Gson gson = new Gson();
        String json = gson.toJson(skillRequests);
        Log.d(TAG, "batchQueryAccountLinkStatus body : " + json);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .post(requestBody)
                .addHeader("Authorization", accessToken)
                .build();

        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "" + e.getLocalizedMessage());
                if (resultCallback != null) {
                    resultCallback.onFailure(-1, e.getMessage());
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                Log.d(TAG, "onResponse " + response);
                String body = response.body().string();
                Log.d(TAG, "response.code()==" + code);
                Log.d(TAG, "body : " + body);
                // Here the TypeToken types the list elements as BindStatus; the body is still read
                // and parsed even when resultCallback is null, though nobody receives the outcome.
                HttpResult4<List<BindStatus>> result = fromJson(body, new TypeToken<HttpResult4<List<BindStatus>>>() {
                }.getType());
                if (resultCallback != null) {
                    if (result != null && result.getErrId() == 0) {
                        resultCallback.onSuccess(result.getResult());
                    } else if (result != null && result.getErrId() != 0) {
                        resultCallback.onFailure(result.getErrId(), result.getErrMsg());
                    } else {
                        // When the envelope cannot be read, the raw body becomes the failure
                        // message, so a caller may receive a whole error page in that string.
                        resultCallback.onFailure(-1, body);
                    }

                }
            }
        });

        return call;
    }

    /**
     * 帐号授权
     *
     * @param clientId
     * @param productId
     * @param skillVersion
     * @param dcaListener
     * @return
     */
    public Call bindSmartHomeAccount(String clientId,
                                     String productId,
                                     String skillVersion,
                                     final DcaListener dcaListener) {
        String userId = DcaSdk.getDcaContext().getUserInfo() + "";
        String accessToken = AccountManager.getInstance().getAccessToken();
        // clientId is used as the complete request URL rather than as a parameter, so it must be
        // an absolute http or https URL or Request.Builder.url throws IllegalArgumentException.
        String urlStr = clientId;
        //sEnv不为4时，需要将https替换为http
        if (DcaConstants.sEnv != 4) {
            urlStr = urlStr.replace("https", "http");
        }
        Log.d(TAG, "url : " + urlStr);
        Log.d(TAG, "userId : " + userId);

        // No method is set, so OkHttp sends a GET; user, skill version and product travel in
        // headers instead of the query, and a null skillVersion or productId makes addHeader
        // throw.
        Request request = new Request.Builder()
                .url(urlStr)
                .addHeader("X-Quavador-Userid", userId)
                .addHeader("X-Quavador-SkillVer", skillVersion)
                .addHeader("Authorization", accessToken)
                .addHeader("X-Quavador-Productid", productId)
                .build();
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "error " + e.getLocalizedMessage());

                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                Log.d(TAG, "onResponse " + response);
                String body = response.body().string();
                Log.d(TAG, "response.code()==" + code);
                Log.d(TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }
            }
        });
        return call;
    }


    /**
     * 查询所有智能设备
     *
     * @param productId
     * @param dcaListener
     * @return
     */
    public Call queryAllSmartHomeAppliance(String productId,
                                           final DcaListener dcaListener) {
        String userId = DcaSdk.getDcaContext().getUserInfo() + "";
        String accessToken = AccountManager.getInstance().getAccessToken();
        Log.d(TAG, "queryAllSmartHomeAppliance");

        // Plain GET to the appliances endpoint filtered only by user and product;
        // querySmartHomeAppliance reaches the same path with skill parameters added.
        String urlStr = DcaConstants.API_PREFIX + "/dcas/v1/appliances";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(urlStr).newBuilder();
        httpBuilder.addQueryParameter("userId", userId);
        httpBuilder.addQueryParameter("productId", productId);
        Request request = new Request.Builder()
                .addHeader("Authorization", accessToken)
                .url(httpBuilder.build())
                .build();
        // Only the base path is logged, without the query parameters the request carries.
        Log.d(TAG, "queryAllSmartHomeAppliance url : " + urlStr);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "" + e.getLocalizedMessage());

                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                Log.d(TAG, "onResponse " + response);
                String body = response.body().string();
                Log.d(TAG, "response.code()==" + code);
                Log.d(TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }
            }
        });

        return call;
    }

    /**
     * 查询智能家居的位置信息
     * 根据设备的Id，skillId，查设备的位置信息
     *
     * @param applianceId 唯一标识一个智能家居设备
     * @param skillId     智能家居的skillId
     * @param dcaListener
     * @return
     */
    public Call queryAppliancePosition(String applianceId, String skillId,
                                       final DcaListener dcaListener) {
        String userId = DcaSdk.getDcaContext().getUserInfo() + "";
        String accessToken = AccountManager.getInstance().getAccessToken();
        Log.d(TAG, "queryAppliancePosition");

        // Single-device GET where applianceId and skillId pick the device and the raw answer goes
        // to the listener; batchQueryAppliancePosition covers many devices in one POST and parses
        // the reply.
        String urlStr = DcaConstants.API_PREFIX + "/dcas/v1/appliancePosition";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(urlStr).newBuilder();
        httpBuilder.addQueryParameter("userId", userId);
        httpBuilder.addQueryParameter("applianceId", applianceId);
        httpBuilder.addQueryParameter("skillId", skillId);
        Request request = new Request.Builder()
                .addHeader("Authorization", accessToken)
                .url(httpBuilder.build())
                .build();
        Log.d(TAG, "queryAppliancePosition url : " + urlStr);

        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "" + e.getLocalizedMessage());

                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                Log.d(TAG, "onResponse " + response);
                String body = response.body().string();
                Log.d(TAG, "response.code()==" + code);
                Log.d(TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }
            }
        });

        return call;
    }

    /**
     * 查询单个skill的认证状态
     *
     * @param skillId
     * @param skillVersion
     * @param productId
     * @param dcaListener
     * @return
     */
    public Call querySmartHomeAccountStatus(String skillId, String skillVersion, String productId,
                                            final DcaListener dcaListener) {
        String userId = DcaSdk.getDcaContext().getUserInfo() + "";
        String accessToken = AccountManager.getInstance().getAccessToken();
        Log.d(TAG, "querySmartHomeAccountStatus");

        // GET for one skill's link status; batchQuerySmartHomeAccountStatus posts a list of
        // SkillRequest instead and parses the reply into BindStatus objects.
        String urlStr = DcaConstants.API_PREFIX + "/dcas/v1/accountLinkStatus";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(urlStr).newBuilder();
        httpBuilder.addQueryParameter("userId", userId);
        httpBuilder.addQueryParameter("skillId", skillId);
        httpBuilder.addQueryParameter("skillVersion", skillVersion);
        httpBuilder.addQueryParameter("productId", productId);
        Request request = new Request.Builder()
                .addHeader("Authorization", accessToken)
                .url(httpBuilder.build())
                .build();
        Log.d(TAG, "querySmartHomeAccountStatus url : " + urlStr);

        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "" + e.getLocalizedMessage());

                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                Log.d(TAG, "onResponse " + response);
                String body = response.body().string();
                Log.d(TAG, "response.code()==" + code);
                Log.d(TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }
            }
        });
        return call;
    }


    /**
     * 根据skillId查询设备
     *
     * @param skillId
     * @param skillVersion
     * @param productId
     * @param group
     * @param dcaListener
     * @return
     */
    public Call querySmartHomeAppliance(String skillId, String skillVersion, String productId, String group,
                                        final DcaListener dcaListener) {
        String userId = DcaSdk.getDcaContext().getUserInfo() + "";
        String accessToken = AccountManager.getInstance().getAccessToken();
        Log.d(TAG, "querySmartHomeAppliance");

        String urlStr = DcaConstants.API_PREFIX + "/dcas/v1/appliances";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(urlStr).newBuilder();
        httpBuilder.addQueryParameter("userId", userId);
        httpBuilder.addQueryParameter("skillId", skillId);
        httpBuilder.addQueryParameter("skillVersion", skillVersion);
        httpBuilder.addQueryParameter("productId", productId);

        // group is the only optional parameter here, so a null or empty group sends userId,
        // skillId, skillVersion and productId with no group key at all.
        if (!TextUtils.isEmpty(group)) {
            httpBuilder.addQueryParameter("group", group);
        }

        Request request = new Request.Builder()
                .addHeader("Authorization", accessToken)
                .url(httpBuilder.build())
                .build();
        Log.d(TAG, "querySmartHomeAppliance url : " + urlStr);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "" + e.getLocalizedMessage());

                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                Log.d(TAG, "onResponse " + response);
                String body = response.body().string();
                Log.d(TAG, "response.code()==" + code);
                Log.d(TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }
            }
        });
        return call;
    }

    /**
     * 查询所有skill
     *
     * @param dcaListener
     * @return
     */
    public Call querySmartHomeSkill(final DcaListener dcaListener) {
        // No user id is read: the request depends only on the access token and the fixed
        // engineType parameter.
        String accessToken = AccountManager.getInstance().getAccessToken();
        Log.d(TAG, "querySmartHomeSkill");

        String urlStr = DcaConstants.API_PREFIX + "/store/skill/smart";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(urlStr).newBuilder();
        httpBuilder.addQueryParameter("engineType", "3");

        Request request = new Request.Builder()
                .addHeader("Authorization", accessToken)
                .url(httpBuilder.build())
                .build();
        Log.d(TAG, "querySmartHomeSkill url : " + urlStr);
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "" + e.getLocalizedMessage());

                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                Log.d(TAG, "onResponse " + response);
                String body = response.body().string();
                Log.d(TAG, "response.code()==" + code);
                Log.d(TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }
            }
        });
        return call;
    }

    /**
     * 查询skill详情
     *
     * @param skillId
     * @param resultCallback
     * @return
     */
    public Call querySmartHomeSkillDetail(String skillId,
                                          final com.quavador.dca.Callback<SmartHomeSkillDetail> resultCallback) {
        // Neither a user id nor an Authorization header is sent; the request carries only skillId.
        Log.d(TAG, "querySmartHomeSkillDetail");

        String urlStr = DcaConstants.API_PREFIX + "/store/detail";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(urlStr).newBuilder();
        httpBuilder.addQueryParameter("skillId", skillId);
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .build();
        Log.d(TAG, "querySmartHomeSkillDetail url : " + urlStr);

        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "" + e.getLocalizedMessage());

                if (resultCallback != null) {
                    resultCallback.onFailure(-1, e.getMessage());
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                Log.d(TAG, "onResponse " + response);
                String body = response.body().string();
                Log.d(TAG, "response.code()==" + code);
                Log.d(TAG, "body : " + body);
                // HttpResult3 reports its status through getCode and getMsg rather than errId and
                // errMsg; the same three-way split follows, with code 0 as success.
                HttpResult3<SmartHomeSkillDetail> result = fromJson(body, new TypeToken<HttpResult3<SmartHomeSkillDetail>>() {
                }.getType());
                if (resultCallback != null) {
                    if (result != null && result.getCode() == 0) {
                        resultCallback.onSuccess(result.getResult());
                    } else if (result != null && result.getCode() != 0) {
                        resultCallback.onFailure(result.getCode(), result.getMsg());
                    } else {
                        resultCallback.onFailure(-1, body);
                    }

                }
            }
        });

        return call;
    }

    /**
     * 按照skillId分页查询支持的设备型号列表
     *
     * @param skillId
     * @param page
     * @param pageSize
     * @param resultCallback
     * @return
     */
    public Call querySupportDevice(String skillId,
                                   int page,
                                   int pageSize,
                                   final com.quavador.dca.Callback<SupportDeviceResult> resultCallback) {
        Log.d(TAG, "querySupportDevice");

        String urlStr = DcaConstants.API_PREFIX + "/store/support/device";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(urlStr).newBuilder();
        httpBuilder.addQueryParameter("skillId", skillId);
        // page and pageSize become text without range checks, so page 2 with pageSize 20 sends
        // page=2&pageSize=20, and zero or negative values go out unchanged.
        httpBuilder.addQueryParameter("page", page + "");
        httpBuilder.addQueryParameter("pageSize", pageSize + "");
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .build();
        Log.d(TAG, "querySupportDevice url : " + urlStr);

        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "" + e.getLocalizedMessage());

                if (resultCallback != null) {
                    resultCallback.onFailure(-1, e.getMessage());
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                Log.d(TAG, "onResponse " + response);
                String body = response.body().string();
                Log.d(TAG, "response.code()==" + code);
                Log.d(TAG, "body : " + body);
                // Parsed into a SupportDeviceResult page through the HttpResult3 envelope; the
                // HTTP status is logged but plays no part in the choice below.
                HttpResult3<SupportDeviceResult> result = fromJson(body, new TypeToken<HttpResult3<SupportDeviceResult>>() {
                }.getType());
                if (resultCallback != null) {
                    if (result != null && result.getCode() == 0) {
                        resultCallback.onSuccess(result.getResult());
                    } else if (result != null && result.getCode() != 0) {
                        resultCallback.onFailure(result.getCode(), result.getMsg());
                    } else {
                        resultCallback.onFailure(-1, body);
                    }

                }
            }
        });

        return call;
    }

    /**
     * 取消授权
     *
     * @param skillId
     * @param productId
     * @param dcaListener
     * @return
     */
    public Call unbindSmartHomeAccount(String skillId,
                                       String productId,
                                       final DcaListener dcaListener) {
        String userId = DcaSdk.getDcaContext().getUserInfo() + "";
        String accessToken = AccountManager.getInstance().getAccessToken();
        // Parameters are placed by text substitution rather than HttpUrl.Builder, so values are
        // inserted without percent-encoding and must already be URL-safe; a null skillId or
        // productId makes String.replace throw a NullPointerException.
        String requestUnbindUrl = DcaConstants.API_PREFIX + "/dcas/v1/account?userId=%userId%&skillId=%skillId%&productId=%productId%";

        String urlStr = requestUnbindUrl.replace("%userId%", userId)
                .replace("%skillId%", skillId)
                .replace("%productId%", productId);
        Log.d(TAG, "unbindSmartHomeAccount url : " + urlStr);

        // The DELETE carries an empty form body; everything the request needs is in the query
        // string.
        RequestBody requestBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url(urlStr)
                .addHeader("Authorization", accessToken)
                .delete(requestBody)
                .build();
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "" + e.getLocalizedMessage());

                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                Log.d(TAG, "onResponse " + response);
                String body = response.body().string();
                Log.d(TAG, "response.code()==" + code);
                Log.d(TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }
            }
        });
        return call;
    }


    /**
     * 修改别名
     *
     * @param applianceId
     * @param skillId
     * @param productId
     * @param alias
     * @param group
     * @param dcaListener
     * @return
     */
    public Call updateApplianceAlias(String applianceId, String skillId, String productId, String alias, String group, final DcaListener dcaListener) {
        String userId = DcaSdk.getDcaContext().getUserInfo() + "";
        String accessToken = AccountManager.getInstance().getAccessToken();

        String urlStr = DcaConstants.API_PREFIX + "/dcas/v1/applianceAlias";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(urlStr).newBuilder();
        httpBuilder.addQueryParameter("userId", userId);
        httpBuilder.addQueryParameter("applianceId", applianceId);
        httpBuilder.addQueryParameter("skillId", skillId);
        httpBuilder.addQueryParameter("productId", productId);

        if (!TextUtils.isEmpty(group)) {
            httpBuilder.addQueryParameter("group", group);
        }

        // The body is a one-field object such as {"alias":"Lamp"}; Android's JSONObject removes
        // the key when put is given null, so a null alias sends {}.
        JSONObject jsonAlias = new JSONObject();
        try {
            jsonAlias.put("alias", alias);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonAlias.toString();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);

        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("Authorization", accessToken)
                .post(requestBody)
                .build();
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "" + e.getLocalizedMessage());
                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                Log.d(TAG, "onResponse " + response);
                String body = response.body().string();
                Log.d(TAG, "response.code()==" + code);
                Log.d(TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }
            }
        });
        return call;
    }

    /**
     * 更新设备位置
     *
     * @param applianceId
     * @param skillId
     * @param position
     * @param productId
     * @param group
     * @param dcaListener
     * @return
     */
    public Call updateApplianceCustomPosition(String applianceId, String skillId, String position, String productId, String group, final DcaListener dcaListener) {
        String userId = DcaSdk.getDcaContext().getUserInfo() + "";
        String accessToken = AccountManager.getInstance().getAccessToken();

        String urlStr = DcaConstants.API_PREFIX + "/dcas/v1/applianceCustomPosition";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(urlStr).newBuilder();
        httpBuilder.addQueryParameter("userId", userId);
        httpBuilder.addQueryParameter("applianceId", applianceId);
        httpBuilder.addQueryParameter("skillId", skillId);
        httpBuilder.addQueryParameter("productId", productId);

        if (!TextUtils.isEmpty(group)) {
            httpBuilder.addQueryParameter("group", group);
        }

        String realUrl = httpBuilder.build().toString();
        Log.d(TAG, "updateApplianceCustomPosition url : " + realUrl);

        // Same pattern as updateApplianceAlias with the key position, e.g. {"position":"kitchen"};
        // here the built URL and the body are also logged.
        JSONObject jsonPosition = new JSONObject();
        try {
            jsonPosition.put("position", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonPosition.toString();
        Log.d(TAG, "updateApplianceCustomPosition body : " + json);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        // The request builds the URL a second time from the same builder, which gives the same
        // text as realUrl.
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .post(requestBody)
                .addHeader("Authorization", accessToken)
                .build();

        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "" + e.getLocalizedMessage());
                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                Log.d(TAG, "onResponse " + response);
                String body = response.body().string();
                Log.d(TAG, "response.code()==" + code);
                Log.d(TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }
            }
        });
        return call;
    }

    /**
     * 更新智能家居token
     *
     * @param smartHomeTokenRequest
     * @param dcaListener
     * @return
     */
    public Call updateSmartHomeTokenInfo(SmartHomeTokenRequest smartHomeTokenRequest, final DcaListener dcaListener) {
        String userId = DcaSdk.getDcaContext().getUserInfo() + "";
        String accessToken = AccountManager.getInstance().getAccessToken();
        // This template sits under a different path prefix and is filled by String.replace, so the
        // null checks below must run before substitution, because replace throws on a null value.
        String tokenUrl = DcaConstants.API_PREFIX + "/account-link/v1/setAccessToken?userId=%userId%&skillId=%skillId%" +
                "&skillVersion=%skillVersion%&productId=%productId%";

        // Validation runs in a fixed order and stops at the first problem: not logged in, then
        // skillId, skillVersion, productId and the token; each throws IllegalArgumentException on
        // the caller's thread, so no Call exists to cancel.
        if (DcaSdk.getDcaContext().getUserInfo() == 0) {
            throw new IllegalArgumentException("must set quavador userid");
        }

        String skillId = smartHomeTokenRequest.getSkillId();
        if (skillId == null) {
            throw new IllegalArgumentException("must set skillId");
        }

        String skillVersion = smartHomeTokenRequest.getSkillVersion();
        if (skillVersion == null) {
            throw new IllegalArgumentException("must set skillVersion");
        }

        String productId = smartHomeTokenRequest.getProductId();
        if (productId == null) {
            throw new IllegalArgumentException("must set productId");
        }
        String urlStr = tokenUrl.replace("%userId%", userId)
                .replace("%skillId%", skillId)
                .replace("%skillVersion%", skillVersion)
                .replace("%productId%", productId);

        String token = smartHomeTokenRequest.getSmartHomeAccessToken();
        if (token == null) {
            throw new IllegalArgumentException("must set token");
        }

        String refreshToken = smartHomeTokenRequest.getSmartHomeRefreshToken();
        // expiresIn is an int taken from the request and sent only alongside a refresh token.
        int expiresIn = smartHomeTokenRequest.getAccessTokenExpiresIn();

        Log.d(TAG, "updateSmartHomeTokenInfo url : " + urlStr);

        JSONObject jsonToken = new JSONObject();
        try {
            jsonToken.put("access_token", token);
            // refresh_token and expires_in travel together or not at all: refresh token r1 with
            // expiresIn 3600 gives {"access_token":…,"refresh_token":"r1","expires_in":3600},
            // while a null or empty refresh token leaves only access_token, whatever expiresIn
            // holds.
            if (!TextUtils.isEmpty(refreshToken)) {
                jsonToken.put("refresh_token", refreshToken);
                jsonToken.put("expires_in", expiresIn);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonToken.toString();

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        // The URL here is a finished string, which Request.Builder.url parses and rejects with
        // IllegalArgumentException if it is not a valid http or https URL.
        Request request = new Request.Builder()
                .url(urlStr)
                .addHeader("Authorization", accessToken)
                .post(requestBody)
                .build();
        Call call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "" + e.getLocalizedMessage());
                if (dcaListener != null) {
                    dcaListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                Log.d(TAG, "onResponse " + response);
                String body = response.body().string();
                Log.d(TAG, "response.code()==" + code);
                Log.d(TAG, "body : " + body);
                if (dcaListener != null) {
                    dcaListener.onResult(code, body);
                }
            }
        });
        // The listener gets the raw status and body, so the caller has to read whether the token
        // update worked from those two values.
        return call;
    }
}
