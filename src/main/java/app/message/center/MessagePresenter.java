/*
 * Runs the message-center requests (upgrade info, unread push count, third-party binds, push
 * history, push tags) and sends each reply to the view listener for that request. There is one
 * constructor per listener type, and each sets only its own field, so an instance serves the
 * requests of one listener. Replies are tagged with their API path through onResult, and onFailure
 * switches on the same paths to cast each result and deliver it. Each request goes through
 * ApiClient, with callbacks observed on the main-thread scheduler and this presenter given to
 * HttpErrorSubscriber as its handler.
 */
package app.message.center;

import android.content.Context;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ApiParamValue;
import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.CommonProblemResponse;
import com.belvara.iot.bean.MessageDevicesResponse;
import com.belvara.iot.bean.MessagePlatformResponse;
import com.belvara.iot.bean.NowWeatherResponse;
import com.belvara.iot.bean.ThirdPlatformResponse;
import com.belvara.iot.bean.UpgradeApkInfoResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;
import app.rx.WorkSchedulers;
import app.rx.android.UiSchedulers;

/**
 * StateResultHandler receives the context and listener from each constructor; the interface is
 * implemented only for its nested listener types.
 */
public class MessagePresenter extends StateResultHandler implements MessageCallbacks {

    public CommonProblemListener commonProblemListener;

    /**
     * Each constructor hands its listener to the superclass as well, so the superclass and the
     * typed field hold the same listener.
     */
    public MessagePresenter(Context context, CommonProblemListener listener) {
        super(context, listener);
        commonProblemListener = listener;
    }


    // 版本升级
    public UpgradeListener upgradeListener;

    public MessagePresenter(Context context, UpgradeListener listener) {
        super(context, listener);
        this.upgradeListener = listener;
    }

    /**
     * Requests the latest app version for a fixed app identifier and platform. The reply goes to
     * onResult under the apkVersion path, which onFailure routes to upgradeListener, so this needs
     * the UpgradeListener constructor.
     */
    public void loadUpgradeInfo() {
        new ApiClient("https://main.vendor.example", false).getService().getApkVersion("YOUR_APP_ID", ApiParamValue.PLATFORM)
                .subscribeOn(WorkSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {
                    @Override
                    public void onNext(Object value) {
                        UpgradeApkInfoResponse response = (UpgradeApkInfoResponse) value;
                        MessagePresenter.this.onResult(response, "/api/v1/app/apkVersion");
                    }
                });
    }


    /**
     * Sends the unread-push-count reply, as a String, straight to weatherListener.onWeatherMessage
     * without going through onResult, so it only works on an instance built with a
     * WeatherListener.
     */
    public void loadPushId() {
        new ApiClient("https://main.vendor.example", true).getService().getUnreadPushCount()
                .subscribeOn(WorkSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {

                    @Override
                    public void onNext(Object value) {
                        weatherListener.onWeatherMessage((String) value);
                    }

                });
    }


    public FeedbackListener feedbackListener;

    /**
     * Sets feedbackListener, the target of the "/external/feedback" case.
     */
    public MessagePresenter(Context context, FeedbackListener listener) {
        super(context, listener);
        feedbackListener = listener;
    }


    public WeatherListener weatherListener;

    /**
     * Sets weatherListener, which both loadPushId and the "/external/now" case use.
     */
    public MessagePresenter(Context context, WeatherListener listener) {
        super(context, listener);
        weatherListener = listener;
    }


    /**
     * Fills thirdPartyBindListener, the field declared further down, which both
     * loadThirdPartyBinds and bindSubDevicePush report to.
     */
    public MessagePresenter(Context context, ThirdPartyBindListener listener) {
        super(context, listener);
        thirdPartyBindListener = listener;
    }

    /**
     * thirdFlag is sent unchanged, on a different base URL from the other calls. The reply is
     * tagged "/oauth/client/bind/list", and that onFailure case casts it to ThirdPlatformResponse,
     * so the runtime object must be of that type even though it is read here as a StateResult.
     */
    public void loadThirdPartyBinds(String thirdFlag) {
        new ApiClient("https://auth.vendor.example", true).getService().getBoundThirdPlatforms(thirdFlag)
                .subscribeOn(WorkSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {
                    @Override
                    public void onNext(Object value) {
                        StateResult result = (StateResult) value;
                        MessagePresenter.this.onResult(result, "/oauth/client/bind/list");
                    }

                });

    }

    /**
     * Builds the JSON body from the four ids, e.g. parentDevId "p1" and subDevId "s1" give
     * "ctrlKey":"p1" and "mid":"s1" alongside subDevTid and registerId; key order depends on the
     * HashMap.
     */
    public void bindSubDevicePush(String parentDevId, String subDevId, String subDevTid, String registerId) {
        Map<String, String> params = new HashMap<>();
        params.put("ctrlKey", parentDevId);
        params.put("mid", subDevId);
        params.put("subDevTid", subDevTid);
        params.put("registerId", registerId);
        String json = JsonUtils2.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        new ApiClient("https://main.vendor.example", true).getService().bindSubDevicePush(body)
                .subscribeOn(WorkSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {
                    @Override
                    public void onNext(Object value) {
                        // The reply is a raw Map handed directly to onBindMapLoaded, skipping
                        // onResult.
                        Map result = (Map) value;
                        thirdPartyBindListener.onBindMapLoaded(result);
                    }

                });
    }


    public PushHistoryListener pushHistoryListener;

    public MessagePresenter(Context context, PushHistoryListener listener) {
        super(context, listener);
        pushHistoryListener = listener;
    }

    /**
     * The listener's loading indicator is shown with the getting-data string before the request
     * starts. pageNo and pageSize are sent as given, and the reply is routed under the
     * push-history path to onPushHistoryLoaded.
     */
    public void loadPushHistory(int pageNo, int pageSize) {
        pushHistoryListener.showLoading(MainApplication.sInstance.getString(R.string.getting_data));
        new ApiClient("https://admin.vendor.example", true).getService().getPushHistory(pageNo, pageSize)
                .subscribeOn(WorkSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {
                    @Override
                    public void onNext(Object value) {
                        MessagePlatformResponse response = (MessagePlatformResponse) value;
                        MessagePresenter.this.onResult(response, "/api/v1/app/push/history");
                    }
                });
    }


    public DevicesListener devicesListener;

    /**
     * Sets devicesListener for the "/user/allDevicesInfo" case that DevicesObserver feeds.
     */
    public MessagePresenter(Context context, DevicesListener listener) {
        super(context, listener);
        devicesListener = listener;
    }

    public NotificationListener notificationListener;

    public MessagePresenter(Context context, NotificationListener listener) {
        super(context, listener);
        notificationListener = listener;
    }

    public WarningsListener warningsListener;

    public MessagePresenter(Context context, WarningsListener listener) {
        super(context, listener);
        warningsListener = listener;
    }

    public WarningListener warningListener;

    public MessagePresenter(Context context, WarningListener listener) {
        super(context, listener);
        warningListener = listener;
    }

    public ThirdPartyListListener thirdPartyListListener;

    public MessagePresenter(Context context, ThirdPartyListListener listener) {
        super(context, listener);
        thirdPartyListListener = listener;
    }

    /**
     * Set only by the ThirdPartyBindListener constructor; it stays null on instances built with
     * any other listener.
     */
    public ThirdPartyBindListener thirdPartyBindListener;

    public PushTagListener pushTagListener;

    public MessagePresenter(Context context, PushTagListener listener) {
        super(context, listener);
        pushTagListener = listener;
    }

    /**
     * Binds the push client to a tag. pushPlatform is upper-cased with the default locale, e.g.
     * "fcm" becomes "FCM", and a null pushPlatform throws before any request is sent.
     */
    public void bindPushTag(String pushClientId, String appTid, String locale, String pushPlatform) {
        Map<String, String> params = new HashMap<>();
        params.put("clientId", pushClientId);
        params.put("appTid", appTid);
        params.put("locale", locale);
        params.put("pushPlatform", pushPlatform.toUpperCase());
        String json = JsonUtils2.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        new ApiClient("https://main.vendor.example", true).getService().bindPushTag(body)
                .subscribeOn(WorkSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {
                    @Override
                    public void onNext(Object value) {
                        // Success is routed under "/user/pushTagBind" to pushTagListener, which
                        // only the PushTagListener constructor sets.
                        ErrorResponse response = (ErrorResponse) value;
                        MessagePresenter.this.onResult(response, "/user/pushTagBind");
                    }

                    // failures of the tag binding are not reported
                    @Override
                    public void handleErrorBody(String message) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    public PushAliasListener pushAliasListener;

    public MessagePresenter(Context context, PushAliasListener listener) {
        super(context, listener);
        pushAliasListener = listener;
    }

    /**
     * Routes a result by the path it was tagged with: each case casts to that path's response type
     * and calls the one listener field that owns it. A path with no case is dropped, and a case
     * only works on an instance built with that case's listener.
     */
    @Override
    public void onFailure(StateResult result, String call) {
        switch (call) {
            case "/external/now":
                NowWeatherResponse response = (NowWeatherResponse) result;
                weatherListener.onWeatherLoaded(response);
                break;

            // Feedback results are passed on as the StateResult itself, with no cast.
            case "/external/feedback":
                feedbackListener.onFeedbackSent(result);
                break;

            case "/api/v1/app/push/history":
            MessagePlatformResponse messagePlatformResponse = (MessagePlatformResponse) result;
                pushHistoryListener.onPushHistoryLoaded(messagePlatformResponse);
                break;

            case "/user/allDevicesInfo":
            MessageDevicesResponse messageDevicesResponse = (MessageDevicesResponse) result;
                devicesListener.onDevicesLoaded(messageDevicesResponse);
                break;

            // The label keeps the literal "{id}" template, matching the exact string
            // NotificationObserver passes rather than a filled-in id.
            case "/api/v1/notification/{id}":
            ErrorResponse errorResponse = (ErrorResponse) result;
                notificationListener.onNotificationRead(errorResponse);
                break;

            case "/user/warnings":
            ErrorResponse errorResponse1 = (ErrorResponse) result;
                warningsListener.onWarningsLoaded(errorResponse1);
                break;

            case "/api/v1/warning":
            ErrorResponse errorResponse2 = (ErrorResponse) result;
                warningListener.onWarningSent(errorResponse2);
                break;

            // ThirdPartyListObserver supplies this as a StateResult; the cast here needs it to be
            // a ThirdPlatformResponse at run time.
            case "/oauth/client/list":
            ThirdPlatformResponse thirdPlatformResponse = (ThirdPlatformResponse) result;
                thirdPartyListListener.onThirdPartyListLoaded(thirdPlatformResponse);
                break;

            case "/oauth/client/bind/list":
            ThirdPlatformResponse thirdPlatformResponse1 = (ThirdPlatformResponse) result;
                thirdPartyBindListener.onBindListLoaded(thirdPlatformResponse1);
                break;

            case "/user/pushTagBind":
            ErrorResponse errorResponse3 = (ErrorResponse) result;
                pushTagListener.onPushTagBound(errorResponse3);
                break;


            case "/user/unbindPushAlias":
            ErrorResponse errorResponse4 = (ErrorResponse) result;
                pushAliasListener.onUnbindPushAlias(errorResponse4);
                break;


            // Reached from loadUpgradeInfo; only an instance built with an UpgradeListener has
            // upgradeListener set.
            case "/api/v1/app/apkVersion":
            UpgradeApkInfoResponse infoResponse = (UpgradeApkInfoResponse) result;
                upgradeListener.onUpgradeInfoLoaded(infoResponse);
                break;

            // 常用问题
            case "/api/v2/commonProblem/app":
            // CommonProblemObserver's reply lands here; commonProblemListener comes from the first
            // constructor.
            CommonProblemResponse problemResponse = (CommonProblemResponse) result;
                commonProblemListener.onCommonProblemsLoaded(problemResponse);
                break;

        }
    }

}
