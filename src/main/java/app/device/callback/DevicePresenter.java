/*
 * Presenter that sends device REST requests through ApiClient on the io scheduler and receives
 * each response on the Android main thread. Most responses are passed to onResult together with an
 * action string, and onFailure maps those same action strings to casts and listener calls. Each
 * constructor stores the activity and one listener field; the other listeners stay null unless set
 * directly, because the fields are public. Several loaders first replay JSON from
 * AppUtils.getCache. They then fetch fresh data and report it again only when the serialized
 * response differs.
 */
package app.device.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.BaseResp;
import com.belvara.iot.bean.CameraVersionResp;
import com.belvara.iot.bean.ConfigNetworkResponse;
import com.belvara.iot.bean.DeleteAuthorizationDeviceResponse;
import com.belvara.iot.bean.DeleteDeviceResponse;
import com.belvara.iot.bean.DeleteSubDeviceResponse;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.bean.DeviceProductResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.PINCodeResponse;
import com.belvara.iot.bean.PollingWifiResponse;
import com.belvara.iot.bean.ScanCodeDeviceResponse;
import com.belvara.iot.bean.SwitchWifiResponse;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.ui.helper.StringHelper;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class DevicePresenter extends StateResultHandler implements DeviceCallbacks {
    /**
     * Holds the product JSON that loadProducts last read from the cache. It is reassigned there
     * only when getLoginInfo is non-null.
     */
    public String productJson = "";
    /**
     * There is one listener field per constructor overload. onFailure reads the field that matches
     * each action, so an action that arrives while its listener is still null throws
     * NullPointerException.
     */
    public DeviceArrayUpdateCallback allDevicesListener;
    public DeviceArrayFetchCallback devicesListener;
    public DeviceArrayLoadCallback productListener;
    public DeviceArrayRefreshCallback categoryListener;
    public ConfigNetworkCallback controlListener;
    public ScanCodeCallback scanListener;
    public DeviceArrayReceiveCallback subDevicesListener;
    public PinCodeCallback pinCodeListener;
    public SwitchWifiCallback wifiSwitchListener;
    public PollingWifiCallback featuresListener;
    /**
     * Used as the context for the toast in the wifi-switch case of onFailure.
     */
    public Activity activity;
    public ErrorHandlerCallback deviceDetailListener;
    public DeviceArrayCallback newDeviceListListener;
    public DeviceOperationCallback protocolListener;
    public OperationCallback groupListener;
    public DevicesCallback virtualRegisterListener;
    public ErrorCallback registerListener;
    public DeleteDeviceCallback deleteDeviceListener;
    public DeleteAuthorizationCallback authorizationListener;
    public DeleteSubDeviceCallback deleteSubDeviceListener;
    public CameraVersionCallback cameraVersionListener;

    /**
     * Each overload passes activity and listener to StateResultHandler and also keeps them here.
     * Java picks the overload from the listener's static type, so a listener that implements
     * several of these interfaces needs a cast to choose one.
     */
    public DevicePresenter(Activity activity, DeviceArrayUpdateCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.allDevicesListener = listener;
    }

    public DevicePresenter(Activity activity, DeviceArrayFetchCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.devicesListener = listener;
    }

    public DevicePresenter(Activity activity, DeviceArrayLoadCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.productListener = listener;
    }

    public DevicePresenter(Activity activity, DeviceArrayRefreshCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.categoryListener = listener;
    }

    public DevicePresenter(Activity activity, DeviceArrayReceiveCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.subDevicesListener = listener;
    }

    public DevicePresenter(Activity activity, ConfigNetworkCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.controlListener = listener;
    }

    public DevicePresenter(Activity activity, ScanCodeCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.scanListener = listener;
    }

    public DevicePresenter(Activity activity, PinCodeCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.pinCodeListener = listener;
    }

    public DevicePresenter(Activity activity, DeviceArrayCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.newDeviceListListener = listener;
    }

    public DevicePresenter(Activity activity, DeviceOperationCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.protocolListener = listener;
    }

    public DevicePresenter(Activity activity, ErrorHandlerCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.deviceDetailListener = listener;
    }

    public DevicePresenter(Activity activity, OperationCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.groupListener = listener;
    }

    public DevicePresenter(Activity activity, DevicesCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.virtualRegisterListener = listener;
    }

    public DevicePresenter(Activity activity, ErrorCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.registerListener = listener;
    }

    public DevicePresenter(Activity activity, DeleteDeviceCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.deleteDeviceListener = listener;
    }

    public DevicePresenter(Activity activity, SwitchWifiCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.wifiSwitchListener = listener;
    }

    public DevicePresenter(Activity activity, PollingWifiCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.featuresListener = listener;
    }

    public DevicePresenter(Activity activity, CameraVersionCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.cameraVersionListener = listener;
    }

    public DevicePresenter(Activity activity,DeleteAuthorizationCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.authorizationListener = listener;
    }

    public DevicePresenter(Activity activity,DeleteSubDeviceCallback listener) {
        super(activity, listener);
        this.activity = activity;
        this.deleteSubDeviceListener = listener;
    }

    /**
     * 初始化家居页面，有缓存则先显示缓存数据，无论有无缓存都去请求稳健列表的网络数据
     * @param title
     * @param familyId
     */
    public void loadDevices(String title, String familyId) {
        // A null or empty title skips showLoading, but hideLoading is still called later.
        if (!TextUtils.isEmpty(title)) {
            devicesListener.showLoading(title);
        }
        // The full URL only serves as the cache key here; the request itself goes through
        // getDevicesInFolder.
        final String url = "https://webapi.vendor.example/devices/" + familyId;

        // The subscriber below captures cached, so the network result is compared against the same
        // string that was replayed here. An empty value means nothing is stored and no replay
        // happens.
        String cached = d.i.a.a.d.m.q.AppUtils.getCache(url);
        if (!TextUtils.isEmpty(cached)) {
            // The anonymous TypeToken subclass keeps the ArrayList<DevicesResponse> element type
            // at runtime, so the elements parse as DevicesResponse objects.
            ArrayList<DevicesResponse> list = JsonUtils2.fromJson(cached, new TypeToken<ArrayList<DevicesResponse>>() {
                // Use Util Get Datas Type Token
            });
            DeviceArrayResponse response = new DeviceArrayResponse();
            response.setDeviceListResponses(list);

            // Cached data is delivered under the same "/devices" action as network data. The
            // listener therefore sees two deliveries when the fresh list differs.
            onResult(response, "/devices");

            devicesListener.hideLoading();
        }

        // The fetch runs whether or not cached data was shown, so a cache hit is always followed
        // by a refresh attempt.
        new ApiClient("https://webapi.vendor.example", true).getService()
                .getDevicesInFolder(familyId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber<ArrayList<DevicesResponse>>(this) {
                    @Override
                    public void onNext(ArrayList<DevicesResponse> o) {
                        String cachedDevicesJson = JsonUtils2.toJson(o);
                        // If the serialized response equals cached, nothing is stored and onResult
                        // is not called again. If cached is empty or null, it cannot equal a
                        // non-empty serialization, so the first response is stored and delivered.
                        if (!cachedDevicesJson.equals(cached)) {
                            d.i.a.a.d.m.q.AppUtils.putCache(url, cachedDevicesJson);

                            DeviceArrayResponse response = new DeviceArrayResponse();
                            response.setDeviceListResponses(o);
                            onResult(response, "/devices");
                        }
                        // hideLoading runs on every successful response, including unchanged ones,
                        // so loading shown by showLoading is closed even without a redelivery.
                        devicesListener.hideLoading();
                    }
                });
    }

    public void scanDevice(String bindKey, String devtId) {
        // Pre Public paras
        HashMap<String, Object> para = new HashMap<>();
        // The body is the JSON object with keys bindKey and devTid; the devTid value comes from
        // the devtId parameter.
        para.put("bindKey", bindKey);
        para.put("devTid", devtId);

        String paras = JsonUtils2.toJson(para);

        // This RequestBody.create(MediaType, String) form sends the serialized JSON as UTF-8 text.
        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paras);
        new ApiClient("https://webapi.vendor.example", true).getService()
                .addDevice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber<ScanCodeDeviceResponse>(this) {
                    @Override
                    public void onNext(ScanCodeDeviceResponse scanDeviceBean) {
                        // The result is delivered under "/device/scan", which onFailure passes to
                        // scanListener.onScanned.
                        onResult(scanDeviceBean, "/device/scan");
                    }
                });
    }


    /**
     * 获取设备的pin码
     */
    public void loadPinCode(String devTId) {

        // Needs pinCodeListener, meaning an instance built with a PinCodeCallback. The result
        // arrives under "/getPINCode".
        pinCodeListener.showLoading(MainApplication.sInstance.getString(R.string.getting_data));

        new ApiClient("https://webapi.vendor.example", true).getService()
                .getPinCode(devTId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber<PINCodeResponse>(this) {
                    @Override
                    public void onNext(PINCodeResponse pinCodeBeenResp) {
                        onResult(pinCodeBeenResp, "/getPINCode");
                    }
                });
    }

    // 控制设备
    public void controlDevice(int overtime, String subMid, String devTid, String ctrlKey) {
        // Build Control Devices Paras
        ArrayList<HashMap<String, Object>> deviceList = new ArrayList<>();
        // deviceList holds exactly one entry, which targets devTid with its ctrlKey. subDevTid is
        // put as an explicit null rather than left out, so whether it appears in the JSON depends
        // on how JsonUtils2 treats nulls.
        HashMap<String, Object> controlDeviceBean = new HashMap<>();
        controlDeviceBean.put("devTid", devTid);
        controlDeviceBean.put("ctrlKey", ctrlKey);
        controlDeviceBean.put("subDevTid", null);
        deviceList.add(controlDeviceBean);

        // Build Control Datas Paras
        HashMap<String, Object> data = new HashMap<>();
        // cmdId is fixed at 2, while subMid and overtime come from the caller.
        data.put("cmdId", 2);
        data.put("subMid", subMid);
        data.put("overtime", overtime);

        // Build Total Paras
        HashMap<String, Object> paras = new HashMap<>();
        // The resulting body has three top-level keys: pid; data, holding cmdId, subMid and
        // overtime; and deviceList, a one-element array of the map above.
        paras.put("pid", "YOUR_PID");
        paras.put("data", data);
        paras.put("deviceList", deviceList);

        String paraJson = JsonUtils2.toJson(paras);

        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paraJson);

        new ApiClient("https://webapi.vendor.example", true).getService()
                .controlDeviceNetwork(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber<ConfigNetworkResponse>(this) {
                    @Override
                    public void onNext(ConfigNetworkResponse configNetworkResponse) {
                        // Delivered as "/deviceControl", which onFailure passes to
                        // controlListener.onNetworkConfigured.
                        onResult(configNetworkResponse, "/deviceControl");
                    }
                });
    }

    /**
     * The action string selects both the cast type and the callback. A StateResult of a different
     * type under a given action throws ClassCastException, and a null listener for that action
     * throws NullPointerException. Actions not listed reach default and are ignored.
     */
    @Override
    public void onFailure(StateResult data, String action) {
        switch (action) {
            case "/devices/all":
                allDevicesListener.onDeviceListUpdated((DeviceArrayResponse) data);
                break;

            // Fed by both the cached replay and the network refresh in loadDevices.
            case "/devices":
                devicesListener.onDeviceListFetched((DeviceArrayResponse) data);
                break;

            case "/api/v2/product/describe/category":
                categoryListener.onDeviceListRefreshed((DeviceArrayResponse) data);
                break;

            // Fed by the cached replay in loadProducts.
            case "/api/v2/product":
                productListener.onDeviceListLoaded((DeviceArrayResponse) data);
                break;

            case "/devices/sub":
                subDevicesListener.onDeviceListReceived((DeviceArrayResponse) data);
                break;

            case "/device": {
                // no listener handles this action
                DeviceArrayResponse response = (DeviceArrayResponse) data;
                throw null;
            }

            case "/gateway": {
                // no listener handles this action
                DeviceArrayResponse response = (DeviceArrayResponse) data;
                throw null;
            }

            case "/deviceControl":
                controlListener.onNetworkConfigured((ConfigNetworkResponse) data);
                break;

            case "/device/scan":
                scanListener.onScanned((ScanCodeDeviceResponse) data);
                break;

            case "/getPINCode":
                pinCodeListener.onPinCode((PINCodeResponse) data);
                break;

            case "/getNewDeviceList":
                newDeviceListListener.onDeviceArray((DeviceArrayResponse) data);
                break;

            case "/authorization/reverse/register/virtual":
                virtualRegisterListener.onDevices((DevicesResponse) data);
                break;

            // Both device-detail actions go to deviceDetailListener: this one calls
            // onErrorHandled, and the sub-device path calls onErrorRetried.
            case "/device/{devTid}":
                deviceDetailListener.onErrorHandled((ErrorResponse) data);
                break;

            case "/device/{devTid}/{subDevTid}":
                deviceDetailListener.onErrorRetried((ErrorResponse) data);
                break;

            case "/group":
                groupListener.handleError((ErrorResponse) data);
                break;

            case "/authorization/reverse/register":
                registerListener.onErrorResponse((ErrorResponse) data);
                break;

            case "/api/v1/protocol":
                protocolListener.onOperationDone((DeviceOperationResponse) data);
                break;

            // deleteDevice sends ErrorResponse objects under this action, so the listener receives
            // null unless data is also a DeleteDeviceResponse. The camera unbind path in
            // deleteDevice calls onDeviceDeleted(null) directly.
            case "/device/{delDevTid}":
                deleteDeviceListener.onDeviceDeleted(data instanceof DeleteDeviceResponse ? (DeleteDeviceResponse) data : null);
                break;

            case "/device/delSubDevice":
                deleteSubDeviceListener.onSubDeviceDeleted((DeleteSubDeviceResponse) data);
                break;

            case "/authorization":
                authorizationListener.onAuthorizationDeleted((DeleteAuthorizationDeviceResponse) data);
                break;

            // Carries the list that checkFirmwareUpdate wraps in a DeviceArrayResponse.
            case "/external/device/fw/ota/check":
                DeviceArrayResponse firmwareResponse = (DeviceArrayResponse) data;
                cameraVersionListener.onCameraDeviceList(firmwareResponse);
                break;

            case "/device/{ctrlKey}/wifi":
                SwitchWifiResponse switchWifiResponse = (SwitchWifiResponse) data;
                // code1 stays 0 when data is null, so a null response still reaches
                // onWifiSwitched.
                int code1 = 0;
                if (switchWifiResponse != null) {
                    code1 = switchWifiResponse.getCode();
                }
                // For code 5400044, a toast is shown on activity and onFailure returns without
                // calling wifiSwitchListener. Nothing follows the switch, so return and break
                // leave the method the same way.
                if (code1 == 5400044) {
                    ToastUtils2.showToast(activity, MainApplication.sInstance.getString(R.string.device_not_online_));
                    return;
                }
                wifiSwitchListener.onWifiSwitched((SwitchWifiResponse) data);
                break;

            case "/device/{ctrlKey}/features":
                featuresListener.onWifiPolled((PollingWifiResponse) data);
                break;

            default:
                break;
        }
    }

    /**
     * showLoading is optional here, and this method calls hideLoading only after a cache hit; the
     * network result is handled by ProductListCallback.
     */
    public void loadProducts(boolean showLoading) {
        if (showLoading) {
            productListener.showLoading(MainApplication.sInstance.getString(R.string.getting_data));
        }
        // The condition both tests and assigns. Because && short-circuits, productJson is read
        // from the cache only when getLoginInfo is non-null. When logged out, the field keeps its
        // previous value and no cached list is shown.
        if (MainApplication.sInstance.getLoginInfo() != null
                && !TextUtils.isEmpty(productJson = d.i.a.a.d.m.q.AppUtils.getCache("https://console.vendor.example/api/v2/product"))) {
            // ProductTypeToken supplies the ArrayList<DeviceProductResponse> element type for
            // parsing.
            ArrayList<DeviceProductResponse> list = JsonUtils2.fromJson(productJson, new ProductTypeToken(this));
            DeviceArrayResponse response = new DeviceArrayResponse();
            response.setDeviceProductListResponses(list);
            onResult(response, "/api/v2/product");
            productListener.hideLoading();
        }
        // Login state becomes ApiClient's second argument, so the fetch runs whether or not anyone
        // is logged in, unlike the cached replay above.
        boolean isLogged  =MainApplication.sInstance.getLoginInfo() != null;
        // ProductListCallback receives this presenter twice, plus the same product URL that was
        // used as the cache key above.
        new ApiClient("https://console.vendor.example", isLogged).getService()
                .getProducts(true, "YOUR_PID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProductListCallback(this, this, "https://console.vendor.example/api/v2/product"));
    }

    /**
     * Requires deviceDetailListener. Each of the eight arguments becomes a flat key of the JSON
     * body, under the same name.
     */
    public void addCamera(String deviceId, String deviceName, String family, String room, String logo, String wifiName, String mid, String code) {
        deviceDetailListener.showLoading();

        final HashMap<String, Object> para = new HashMap<>();
        para.put("deviceId", deviceId);
        para.put("deviceName", deviceName);
        para.put("family", family);
        para.put("room", room);
        para.put("logo", logo);
        para.put("wifiName", wifiName);
        para.put("mid", mid);
        para.put("code", code);
        String paras = JsonUtils2.toJson(para);
        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paras);

        // This subscriber is built without the presenter, unlike most others here. Failures
        // therefore reach only the onError below, which hides loading and toasts the exception
        // message.
        new ApiClient("https://webapi.vendor.example", true).getService()
                .bindCameraDevice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber<BaseResp>() {
                    @Override
                    public void onNext(BaseResp stateResult) {
                        // Success hides loading, sends onErrorRetried(null), then passes an
                        // EventMessage2 to AppUtils.postEvent, in that order.
                        deviceDetailListener.hideLoading();
                        deviceDetailListener.onErrorRetried(null);
                        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(21, "add camera"));
                }

                    @Override
                    public void onError(Throwable e) {
                        deviceDetailListener.hideLoading();
                        ToastUtils2.showToast(MainApplication.sInstance, e.getMessage());
                    }
        });
    }
    public void checkFirmwareUpdate(DevicesResponse devicesResponse) {
        // A null device returns at once, with no loading shown and no callback made.
        if (devicesResponse == null) {
            return;
        }
        // A null registerId selects the firmware check; a non-null one requests the camera version
        // by devTid instead.
        if (devicesResponse.getRegisterId() == null) {
            cameraVersionListener.showLoading(MainApplication.sInstance.getString(R.string.getting_data));
            HashMap<String, Object> map = new HashMap<>();
            // binVer falls back to getBinVersion when getBinVer is null or empty. For example,
            // binVer "" and binVersion "B" send binVer "B", so both keys can carry the same value.
            String binVer = TextUtils.isEmpty(devicesResponse.getBinVer()) ? devicesResponse.getBinVersion() : devicesResponse.getBinVer();
            map.put("binVer", binVer);
            map.put("binType", devicesResponse.getBinType());
            map.put("binVersion", devicesResponse.getBinVersion());
            map.put("productPublicKey", devicesResponse.getProductPublicKey());
            map.put("devTid", devicesResponse.getDevTid());
            map.put("ctrlKey", devicesResponse.getCtrlKey());
            // The body is a JSON array holding this single device object.
            ArrayList<HashMap<String, Object>> post = new ArrayList<>();
            post.add(map);
            String json = JsonUtils2.toJson(post);
            RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            new ApiClient("https://console.vendor.example", true).getService().checkFirmwareOta(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpErrorSubscriber<ArrayList>(this) {
                        @Override
                        public void onNext(ArrayList deviceCheckUpdateBeen) {
                            // The raw ArrayList is wrapped so onFailure can cast it to
                            // DeviceArrayResponse under the OTA check action.
                            DeviceArrayResponse deviceArrayResponse = new DeviceArrayResponse();
                            deviceArrayResponse.setDeviceCheckUpdateBeans(deviceCheckUpdateBeen);
                            onResult(deviceArrayResponse, "/external/device/fw/ota/check");
                        }
                    });
        }else {
            // This branch shows no loading. It also calls cameraVersionListener.onCameraVersion
            // directly instead of going through onResult.
            new ApiClient("https://webapi.vendor.example", true).getService()
                    .getCameraVersion(devicesResponse.getDevTid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpErrorSubscriber<CameraVersionResp>(this) {
                        @Override
                        public void onNext(CameraVersionResp versionResp) {
                            cameraVersionListener.onCameraVersion(versionResp);
                        }
                    });
        }
    }
    public void deleteAuthorization(String familyTid, String roomTid, String devTid, String bindKey, String caid) {
        // A null or empty caid uses the four-argument delete; otherwise the variant that also
        // sends caid is used. Both branches deliver under "/authorization" to
        // authorizationListener.
        if (TextUtils.isEmpty(caid)){
            new ApiClient("https://webapi.vendor.example", true).getService()
                    .deleteAuthorizationDevice(familyTid, roomTid, devTid, bindKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpErrorSubscriber<DeleteAuthorizationDeviceResponse>(this) {
                        @Override
                        public void onNext(DeleteAuthorizationDeviceResponse deleteDeviceResponse) {
                            onResult(deleteDeviceResponse, "/authorization");
                        }
                    });
        }else {
            new ApiClient("https://webapi.vendor.example", true).getService()
                    .deleteAuthorizationDeviceWithToken(familyTid, roomTid, devTid, bindKey, caid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpErrorSubscriber<DeleteAuthorizationDeviceResponse>(this) {
                        @Override
                        public void onNext(DeleteAuthorizationDeviceResponse deleteDeviceResponse) {
                            onResult(deleteDeviceResponse, "/authorization");
                        }
                    });
        }
    }
    public void deleteDevice(String devTid, String devSubTid, String bindKey, boolean force) {
        // Branch choice: if bindKey and devSubTid are both blank, the device is unbound by
        // deviceId. Otherwise an empty bindKey deletes through deleteBluetoothDevice with force,
        // and any other case uses deleteSubDevice with bindKey. For example, devSubTid "S" with
        // bindKey null takes the second branch.
        if (StringHelper.isBlank(bindKey) && StringHelper.isBlank(devSubTid)) {
            final HashMap<String, Object> para = new HashMap<>();
            para.put("deviceId", devTid);
            String paras = JsonUtils2.toJson(para);
            RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paras);
            new ApiClient("https://webapi.vendor.example", true).getService()
                    .unbindCameraDevice(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpErrorSubscriber<BaseResp>(this) {
                        @Override
                        public void onNext(BaseResp stateResult) {
                            // Success here bypasses onResult and calls the listener directly with
                            // null.
                            deleteDeviceListener.onDeviceDeleted(null);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils2.showToast(MainApplication.sInstance, e.getMessage());
                        }
                    });
        } else if (TextUtils.isEmpty(bindKey)) {
            new ApiClient("https://webapi.vendor.example", true).getService()
                    .deleteBluetoothDevice(devTid,devSubTid,force)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpErrorSubscriber<ErrorResponse>(this) {
                        @Override
                        public void onNext(ErrorResponse deleteDeviceResponse) {
                            JsonUtils2.toJson(deleteDeviceResponse);
                            // Routed under "/device/{delDevTid}", where onFailure passes null to
                            // onDeviceDeleted unless the response is also a DeleteDeviceResponse.
                            onResult(deleteDeviceResponse,"/device/{delDevTid}");
                        }

                        @Override
                        public void onError(Throwable e) {
                            String message = "error " + e;
                            // Failures still go through the inherited HttpErrorSubscriber
                            // handling.
                            super.onError(e);
                        }

                        @Override
                        public void handleErrorBody(String string) {
                            super.handleErrorBody(string);
                        }
                    });

        } else {
            new ApiClient("https://webapi.vendor.example", true).getService()
                    .deleteSubDevice(devTid,devSubTid,bindKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpErrorSubscriber<ErrorResponse>(this) {
                        @Override
                        public void onNext(ErrorResponse deleteDeviceResponse) {
                            // Uses the same action as the bluetooth branch, so the listener gets
                            // the same null-unless-DeleteDeviceResponse result.
                            onResult(deleteDeviceResponse,"/device/{delDevTid}");
                        }
                    });
        }
    }

    /**
     * 查询协议
     * */
     public void loadProtocol(String protocolId) {
         String url = "https://console.vendor.example/api/v1/protocol/" + protocolId;
         // A cache hit is reported at once without showing loading; a miss shows loading and waits
         // for the network.
         String cache = d.i.a.a.d.m.q.AppUtils.getCache(url);
         if (!TextUtils.isEmpty(cache)) {
             DeviceOperationResponse data = JsonUtils2.fromJson(cache, DeviceOperationResponse.class);
             onResult(data, "/api/v1/protocol");
         } else {
             protocolListener.showLoading(MainApplication.sInstance.getString(R.string.getting_data));
         }
         // The fetch runs even after a cache hit.
         new ApiClient("https://console.vendor.example", true).getService()
                 .getDeviceProtocol(protocolId)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new HttpErrorSubscriber<DeviceOperationResponse>(this) {
                     @Override
                     public void onNext(DeviceOperationResponse deviceOperationResponse) {
                         String newData = JsonUtils2.toJson(deviceOperationResponse);
                         // A missing cache cannot equal a non-empty serialized response, so the
                         // first result is reported and stored. Here onResult runs before
                         // putCache, the reverse of the order in loadDevices.
                         if (!newData.equals(cache)) {
                             onResult(deviceOperationResponse, "/api/v1/protocol");
                             d.i.a.a.d.m.q.AppUtils.putCache(url, newData);
                         }
                     }
                 });



     }


}
