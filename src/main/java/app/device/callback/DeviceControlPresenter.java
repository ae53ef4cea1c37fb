package app.device.callback;

import android.text.TextUtils;

import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.bean.mesh.group.DeviceList;

import app.common.log.Logger2;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;

import app.common.json.JsonUtils2;

import app.device.listener.DeviceOperationListener;

import app.ui.base.ViewRef;
import app.ui.helper.DeviceUrlUtils;

import app.common.cache.EventBus2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter that loads device-control data and pushes it to a DeviceOperationListener view.
 * loadProtocol and loadProtocolTemplate show a cached JSON copy at once, then fetch fresh data and
 * show and re-cache it only when its JSON differs from the cached text. loadDeviceList,
 * loadDeviceTypes, sendCommand and updateAddress each build an ApiClient, run the request on the
 * io scheduler and deliver on the Android main thread to an inline subscriber. Only sendCommand's
 * callbacks check isAttached before they touch the view.
 */
public class DeviceControlPresenter extends ViewRef<DeviceOperationListener> {

    /**
     * The cache key is built from modelKey, while the fetch goes through regionUrl, so a later
     * call with the same modelKey reads what an earlier call stored.
     */
    public void loadProtocol(String regionUrl, String modelKey) {
        final String url = Logger2.concat("https://console.cloud.example/api/v1/protocol/", modelKey);
        String cached = EventBus2.getCache(url);
        // Cached data is shown before the request, so the view can get showOperation twice: once
        // from the cache and once more if the response differs.
        if (!TextUtils.isEmpty(cached)) {
            DeviceOperationResponse operationResponse = JsonUtils2.fromJson(cached, DeviceOperationResponse.class);
            this.view.showOperation(operationResponse);
        }

        DeviceUrlUtils.fetchConsoleData(regionUrl, new HttpErrorSubscriber() {
            public void onNext(Object data) {
                DeviceOperationResponse operationResponse1 = (DeviceOperationResponse) data;
                // The serialized form is both the comparison value and what gets cached, so an
                // unchanged response causes no second view update.
                String newHash = JsonUtils2.toJson(operationResponse1);
                // The cache may still be empty on the first load
                if (!TextUtils.equals(cached, newHash)) {
                    DeviceControlPresenter.this.view.showOperation(operationResponse1);
                    EventBus2.putCache(url, newHash);
                }
            }
        });
    }

    /**
     * The raw result list is wrapped in a new DeviceArrayResponse as its device-list entries
     * before the view sees it.
     */
    public void loadDeviceList() {
        HttpErrorSubscriber deviceListObserver = new HttpErrorSubscriber() {
            public void onNext(Object data) {
                ArrayList deviceInfos = (ArrayList) data;
                DeviceArrayResponse arrayResponse = new DeviceArrayResponse();
                arrayResponse.setDeviceListResponses(deviceInfos);
                DeviceControlPresenter.this.view.showOperationDevices(arrayResponse);
            }
        };

        // Subscribing on the io scheduler and observing on the main thread means onNext runs on
        // the UI thread when it calls the view.
        new ApiClient("https://webapi.cloud.example", true).getService().getBluetoothOwnedDevices(true, true)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(deviceListObserver);
    }

    public void loadDeviceTypes() {
        HttpErrorSubscriber typeListObserver = new HttpErrorSubscriber() {
            public void onNext(Object data) {
                // The groups result is cast to ErrorResponse and handed to showOperationError as
                // it is.
                DeviceControlPresenter.this.view.showOperationError((ErrorResponse) data);
            }
        };
        new ApiClient("https://webapi.cloud.example", true)
                .getService().getGroups().subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(typeListObserver);
    }

    /**
     * Posts a JSON body with fields mid, raw and cmdId, and passes commandId back with the reply.
     * For example, sendCommand("d1", "A0", 3) sends mid "d1", raw "A0" and cmdId 3, and then calls
     * showMapResult(data, 3).
     */
    public void sendCommand(String deviceId, String command, int commandId) {
        HashMap params = Logger2.mapOf("mid", deviceId, "raw", command);
        params.put("cmdId", commandId);
        String jsonData = JsonUtils2.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
        new ApiClient("https://webapi.cloud.example", true).getService()
                .decodeRawData(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber() {
                    public void onNext(Object data) {
                        // The reply is a StateResult, and its data payload is cast to a Map.
                        Map responseData = (Map) ((StateResult) data).getData();
                        if (DeviceControlPresenter.this.isAttached()) {
                            DeviceControlPresenter.this.view.showMapResult(responseData, commandId);
                        }
                    }

                    // The base onError is not called, so on failure an attached view gets only
                    // showOperationError(null).
                    public void onError(Throwable e) {
                        if (DeviceControlPresenter.this.isAttached()) {
                            DeviceControlPresenter.this.view.showOperationError(null);
                        }
                    }
                });
    }

    /**
     * Same cache-then-fetch flow as loadProtocol, but under its own key built from modelKey, and
     * both the cached and the fresh JSON reach showOperationFailure as raw strings.
     */
    public void loadProtocolTemplate(String regionUrl, String modelKey) {
        final String url = Logger2.concat("https://console.cloud.example/external/device/protocolTemplate/", modelKey);
        String cached = EventBus2.getCache(url);
        if (!TextUtils.isEmpty(cached)) {
            this.view.showOperationFailure(cached);
        }

        DeviceUrlUtils.fetchConsoleInfo(regionUrl, new HttpErrorSubscriber() {
            public void onNext(Object data) {
                Map dataMap = (Map) data;
                String newHash = JsonUtils2.toJson(dataMap);
                // The cache may still be empty on the first load
                if (!TextUtils.equals(cached, newHash)) {
                    DeviceControlPresenter.this.view.showOperationFailure(newHash);
                    EventBus2.putCache(url, JsonUtils2.toJson(dataMap));
                }
            }
        });
    }

    public void updateAddress(String deviceId, int address) {
        // Lowercase hex with no padding: 255 becomes "ff" and 16 becomes "10", and a negative
        // value such as -1 becomes "ffffffff".
        String hexAddress = Integer.toHexString(address);
        HttpErrorSubscriber subscriber = new HttpErrorSubscriber() {
            public void onNext(Object data) {
                Map responseData = (Map) data;
            }

            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        // The body is a single address field holding the hex text, sent with deviceId to
        // updateGroupAddress.
        HashMap<String, String> params = new HashMap<>();
        params.put("address", hexAddress);
        String jsonData = JsonUtils2.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);

        new ApiClient("https://webapi.cloud.example", true).getService()
                .updateGroupAddress(deviceId, body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Hands the group id, subscriber and list to DeviceUrlUtils.updateDeviceList; failures go
     * through the base onError.
     */
    public void updateGroupDevices(String groupId, DeviceList deviceList) {
        HttpErrorSubscriber subscriber = new HttpErrorSubscriber() {
            public void onNext(Object data) {
                Map responseData = (Map) data;
            }

            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        DeviceUrlUtils.updateDeviceList(groupId, subscriber, deviceList);
    }
}
