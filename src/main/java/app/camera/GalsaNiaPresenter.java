/*
 * Queries a camera's bind status and device info on the iot.galsania.net service, which needs a
 * token. The token and the time it was fetched are kept in preferences; queryBindStatus and
 * queryDeviceInfo reuse it while it is under two hours old, and otherwise request a new one, store
 * it, and only then call loadBindStatus or loadDeviceInfo. The view is cast to Context for
 * preference access, so it has to be a Context that also implements BindStatusListener.
 */
package app.camera;

import android.content.Context;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.camera.listener.BindStatusListener;
import app.common.json.DeviceUtils;
import app.ui.base.ViewRef;
import com.gcssloop.encrypt.base.TextUtils;
import com.belvara.iot.bean.camera.CameraBindStatusResp;
import com.belvara.iot.bean.camera.GalsaNiaAuthorization;

import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class GalsaNiaPresenter extends ViewRef<BindStatusListener> {
    public void queryBindStatus(String deviceId) {
        // A missing token reads as "" and a missing timestamp as -1, so either one forces a new
        // token.
        String token = DeviceUtils.getPreference((Context) view, "sp_worth_cloud_token", "").toString();
        long time = (Long) DeviceUtils.getPreference((Context) view, "sp_worth_cloud_token_TIMESTAMP", -1L);
        // A stored token is reused for up to two hours, otherwise a new one is requested
        if (TextUtils.isEmpty(token) || System.currentTimeMillis() - time > 120 * 60 * 1000) {
            // The limit 120 * 60 * 1000 is 7,200,000 ms: a token stored at 1,000,000 ms is still
            // reused at 8,200,000 (gap 7,200,000, not greater) and replaced at 8,200,001.
            new ApiClient("https://iot.galsania.net", false).getService().getAuthenticatorInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpErrorSubscriber<GalsaNiaAuthorization>() {
                        @Override
                        public void onNext(GalsaNiaAuthorization baseResp) {
                            String token = baseResp.getData().get("token");
                            long cur = System.currentTimeMillis();
                            // Token and timestamp are saved before the follow-up request, so later
                            // queries within two hours skip the token call.
                            DeviceUtils.putPreference((Context) view, "sp_worth_cloud_token", token);
                            DeviceUtils.putPreference((Context) view, "sp_worth_cloud_token_TIMESTAMP", cur);
                            // The new token is passed straight in rather than read back from
                            // preferences.
                            loadBindStatus(deviceId, token);
                        }
                    });
        } else {
            loadBindStatus(deviceId, token);
        }
    }

    public void queryDeviceInfo(String deviceId) {
        String token = DeviceUtils.getPreference((Context) view, "sp_worth_cloud_token", "").toString();
        long time = (Long) DeviceUtils.getPreference((Context) view, "sp_worth_cloud_token_TIMESTAMP", -1L);
        // Same two-hour reuse rule as queryBindStatus, ending in loadDeviceInfo instead.
        if (TextUtils.isEmpty(token) || System.currentTimeMillis() - time > 120 * 60 * 1000) {
            new ApiClient("https://iot.galsania.net", false).getService().getAuthenticatorInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpErrorSubscriber<GalsaNiaAuthorization>() {
                        @Override
                        public void onNext(GalsaNiaAuthorization baseResp) {
                            String token = baseResp.getData().get("token");
                            long cur = System.currentTimeMillis();
                            DeviceUtils.putPreference((Context) view, "sp_worth_cloud_token", token);
                            DeviceUtils.putPreference((Context) view, "sp_worth_cloud_token_TIMESTAMP", cur);
                            loadDeviceInfo(deviceId, token);
                        }
                    });
        } else {
            loadDeviceInfo(deviceId, token);
        }
    }

    /**
     * Can also be called directly with a known token; the reply arrives as a raw Map and goes to
     * showBindInfo unchanged.
     */
    public final void loadDeviceInfo(String deviceId, String authorization) {
        new ApiClient("https://iot.galsania.net", false).getService().getCameraDeviceInfo(deviceId, authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber<Map>() {
                    @Override
                    public void onNext(Map response) {
                        view.showBindInfo(response);
                    }
                });
    }

    /**
     * Sends the token as the authorization value and passes only the data part of the reply to
     * showBindStatus.
     */
    public final void loadBindStatus(String deviceId, String authorization) {
        new ApiClient("https://iot.galsania.net", false).getService().getCameraBindStatus(deviceId, authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber<CameraBindStatusResp>() {
                    @Override
                    public void onNext(CameraBindStatusResp baseResp) {
                        view.showBindStatus(baseResp.getData());
                    }
                });
    }

}
