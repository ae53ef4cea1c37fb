/*
 * Hosts a WebView that shows a downloaded device-control H5 page and links it to Bluetooth mesh
 * lights, cloud APIs and WebSocket connections. initData loads protocol data through the presenter
 * and looks for an unpacked local index.html, downloading the page zip when none is found.
 * Presenter callbacks (showOperation, showOperationMessage, showOperationFailure) then call
 * initWebView, which attaches JsBridge so the page can call handleBridgeCall and turn its commands
 * into mesh messages, group subscription tasks, scheduler entries or WebSocket sends. State comes
 * back to the page as dispatched CustomEvents (bluetoothSnapshot, bluetoothStatus, notifyDevEvent,
 * groupDeviceState) from event-bus codes in handleMessage2, socket callbacks and presenter
 * results. Fields such as nodeInfo, lightStatus, hsl, workMode and sceneData hold the light's last
 * state, and saveLightStatus stores them per Bluetooth id on pause and destroy.
 */
package com.belvara.iot.presentation.ui.device;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.lorreno.opensdk.utils.NetWorkUtil;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.BaseMsg;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.MeshLightStatus;
import com.belvara.iot.bean.WebBridge;
import com.belvara.iot.bean.mesh.AppSettings;
import com.belvara.iot.bean.mesh.GroupInfo;
import com.belvara.iot.bean.mesh.MeshInfo;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.belvara.iot.bean.mesh.Scene;
import com.belvara.iot.bean.mesh.SceneColor;
import com.belvara.iot.bean.mesh.UnitConvert;
import com.belvara.iot.bean.mesh.group.BluetoothGroupBean;
import com.belvara.iot.bean.mesh.group.DeviceList;
import com.belvara.iot.presentation.ui.main.MainActivity;
import com.belvara.iot.services.RecordService;
import com.belvara.iot.view.component.TitleView;
import com.liulishuo.filedownloader.FileDownloader;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telink.ble.mesh.core.message.MeshSigModel;
import com.telink.ble.mesh.core.message.NotificationMessage;
import com.telink.ble.mesh.core.message.config.ConfigStatus;
import com.telink.ble.mesh.core.message.generic.GenericMessage;
import com.telink.ble.mesh.core.message.generic.OnOffGetMessage;
import com.telink.ble.mesh.core.message.generic.OnOffSetMessage;
import com.telink.ble.mesh.core.message.lighting.CtlGetMessage;
import com.telink.ble.mesh.core.message.lighting.CtlTemperatureSetMessage;
import com.telink.ble.mesh.core.message.lighting.HslGetMessage;
import com.telink.ble.mesh.core.message.lighting.HslSetMessage;
import com.telink.ble.mesh.core.message.lighting.HslStatusMessage;
import com.telink.ble.mesh.core.message.lighting.LightnessGetMessage;
import com.telink.ble.mesh.core.message.lighting.LightnessSetMessage;
import com.telink.ble.mesh.core.message.scene.SceneDeleteMessage;
import com.telink.ble.mesh.core.message.scene.SceneRecallMessage;
import com.telink.ble.mesh.core.message.scene.SceneRegisterStatusMessage;
import com.telink.ble.mesh.core.message.scene.SceneStoreMessage;
import com.telink.ble.mesh.core.message.scheduler.SchedulerActionSetMessage;
import com.telink.ble.mesh.entity.Scheduler;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent;
import com.telink.ble.mesh.util.Arrays;
import com.telink.ble.mesh.util.MeshLogger;
import com.zhangke.websocket.WebSocketHandler;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.iot.common.event.message.EventMessage2;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.device.callback.DeviceControlPresenter;
import app.device.callback.DeviceDataSubscriber;
import app.device.callback.MapCallback;
import app.device.callback.PackageDownloadListener2;
import app.device.callback.ProtocolListObserver;
import app.device.listener.DeviceOperationListener;
import app.ui.dialog.LoadingDialog;
import app.ui.helper.DeviceUrlUtils;
import app.ui.helper.MapObserver;
import app.ui.helper.MeshManager;
import app.ui.helper.MusicLightController;
import app.ui.helper.SocketClient;
import app.ui.helper.SubscriptionQueue;
import app.ui.helper.SubscriptionTask;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import rx.Subscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONException;
import org.json.JSONObject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Serves as the presenter's view, the title-bar listener, the Runnable that scans the local subnet
 * for device sockets in run(), and the listener for those SocketClient connections.
 */
public class DeviceWebControlActivity extends BaseMvpActivity<DeviceControlPresenter> implements TitleView.OnTitleClickListener,
        DeviceOperationListener, Runnable, SocketClient.SocketListener2 {

    public static final String TAG = DeviceWebControlActivity.class.getSimpleName();

    /**
     * Mesh node that matches device.getBluetoothId(), set in onPageFinished; a group device with
     * no matching node gets an empty placeholder instead. Its lum and temp hold one tenth of the
     * page's bright_value and temp_value.
     */
    public NodeInfo nodeInfo;
    /**
     * Scene store or delete operation waiting for its scene register status (event code 77);
     * processSceneQueue sets it together with currentScene.
     */
    public PendingOp pendingOp;
    public Scene currentScene;
    /**
     * Last HSL colour sent or restored: hue in degrees from 0 to 360, saturation and lightness as
     * fractions from 0 to 1, the scale setHsl converts to 16-bit mesh values.
     */
    public float[] hsl;
    /**
     * Maps a group id to its address as a hex string; showOperationGroups fills it, and
     * deleteGroup and groupStatusChange parse it with radix 16. It stays null until
     * showOperationGroups receives a non-null list.
     */
    public Map<String, String> groupAddresses;
    /**
     * Scene string from the page; its first two characters are parsed as the decimal scene id, so
     * "03..." selects scene 3.
     */
    public String sceneData;
    public LoadingDialog progressDialog;
    public String url;
    /**
     * Protocol map from showOperation; initWebView does nothing until it is set, and the page
     * reads it back through getProtocol.
     */
    public Map<String, DeviceOperationResponse.ProtocolBean> protocol;
    /**
     * Script read from the inject.js asset; it is written into the page file before its first
     * script tag and also evaluated at every page start.
     */
    public String injectJs;
    public ValueCallback<Uri> filePathCallback;

    @BindView(R.id.ll_web_loading)
    public LinearLayout mLlWebLoading;
    @BindView(R.id.webView)
    public WebView mWebView;

    /**
     * Pending file-chooser callback from the page. At most one is held: a new chooser request
     * first answers the old one with null, and onActivityResult answers it with the picked files.
     */
    public ValueCallback<Uri[]> filePathCallbacks;
    /**
     * First three dotted parts of the phone's local IP address; run() appends 0 to 255 to probe
     * every host on that subnet.
     */
    public String wsHost;
    /**
     * Group id taken from the page's createGroup call; while it is non-null, code 72 saves devices
     * that were added through setGroupDevice.
     */
    public String groupId;

    public DevicesResponse device = null;

    /**
     * Hosts whose probe socket opened in onOpen2; the set form drops a host reported twice.
     */
    public Set<String> connectedHosts = new TreeSet<>();

    /**
     * The reportDev entry of the protocol for virtual devices, chosen in showOperationFailure; its
     * fields list seeds stateMap.
     */
    public Map<String, Object> protocolMap = new HashMap<>();

    /**
     * Current field values for a virtual device, keyed by field name and held as ints.
     * showOperationFailure seeds it, showMapResult merges updates into it, and showOperationMap
     * sends it to the page as notifyDevEvent data.
     */
    public Map<String, Object> stateMap = new HashMap<>();

    /**
     * Key of the reportDev protocol entry. showMapResult parses it as an int, so it must hold that
     * numeric key before any map result arrives.
     */
    public String cmdId = "";

    /**
     * The next five maps are keyed by devTid and filled when the page adds devices to a group;
     * event codes 72 and 76 read them to report and save each device once its mesh subscription
     * finishes.
     */
    public Map<String, String> ctrlKeys = new HashMap<>();
    public Map<String, String> mids = new HashMap<>();
    public Map<String, String> androidPages = new HashMap<>();
    public Map<String, String> iosPages = new HashMap<>();
    /**
     * 1 when setGroupDevice was called with index -1, otherwise 0; code 72 saves a 0 entry with
     * saveDeviceList and any other value with updateGroupDevices.
     */
    public Map<String, Integer> opTypes = new HashMap<>();

    /**
     * Set by sendSnapshot so codes 69 and 75 and onPageFinished send the first snapshot and state
     * query only once; onDestroy clears it.
     */
    public boolean snapshotSent = false;
    /**
     * Set only when the page requests protocolTemplate, which shouldInterceptRequest answers;
     * sendSnapshot skips the page until then.
     */
    public boolean pageLoaded = false;  // Web端已加载的标志

    /**
     * Makes the one-time CTL/HSL/lightness/on-off query in onPageFinished run only once per
     * activity.
     */
    public boolean ctlQueried = false;         // 防重复查询
    /**
     * Runs in step with sceneQueue: processSceneQueue polls one from each, so every scene added
     * must be matched by one PendingOp.
     */
    public LinkedList<PendingOp> pendingOps = new LinkedList<>();

    public LinkedList<Scene> sceneQueue = new LinkedList<>();
    /**
     * Id of a scene stored by cmd 7 that should be recalled once its store is confirmed; -1 means
     * none.
     */
    public int sceneId = -1;

    /**
     * Light state restored from preferences in onPageFinished; saveLightStatus copies its
     * countdown, and cmd 8 and code 71 read it.
     */
    public MeshLightStatus lightStatus = null;

    /**
     * Mode reported by the page's work_mode: with 2 a colour snapshot is built, with 3 the saved
     * scene is recalled, and any value other than 4 stops music recording.
     */
    public int workMode = 1;

    /**
     * Whether RecordService is bound; it changes in the connection callbacks and when this class
     * unbinds.
     */
    public boolean serviceBound = false;

    // 最后一次上报的开关状态，用于检测变化
    public int lastOnOff = -2;

    /**
     * Set by code 85 after the device details and url change; showOperationFailure then reloads
     * url instead of building the WebView again.
     */
    public boolean needsReload = false;

    /**
     * Time of the last accepted ACTION_DOWN, used by dispatchTouchEvent to drop taps that come
     * within 500 ms.
     */
    public long lastTouchTime = 0L;

    /**
     * On/off value of a group, which has no single node status; it is restored from lightStatus
     * and saved in saveLightStatus.
     */
    public int ledSwitch = 0;

    /**
     * Devices added through setGroupDevice whose subscription is pending; code 72 takes one per
     * success and saves it to the group.
     */
    public LinkedList<DeviceList> groupQueue = new LinkedList<>();

    /**
     * Tracks whether RecordService is bound so unbindService is only called on a bound connection.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceBound = false;
        }
    };

    /**
     * Main-thread handler for delayed page scripts and dialog changes; onDestroy removes every
     * pending callback so none run after the WebView is destroyed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 0) {
            }
        }
    };

    /**
     * Send current state snapshot to the H5 page via bluetoothSnapshot event
     */
    public final void sendSnapshot() {
        // The mesh node is resolved in onPageFinished; before that there is nothing to report.
        if (nodeInfo == null) return;

        // 优先查询饱和度（hsl_s），低功耗设备跳过
        MeshManager manager = MeshManager.getInstance();
        // Low-power nodes are not asked for HSL status. Other nodes are sent an HSL get to their
        // HSL server element, when they have one; code 71 is the branch that reads an
        // HslStatusMessage.
        NodeInfo info = nodeInfo;
        if (!info.compositionData.lowPowerSupport()) {
            int appKeyIndex = MeshManager.getInstance().meshInfo.getDefaultAppKeyIndex();
            int eleAdr = info.getTargetEleAdr(MeshSigModel.SIG_MD_LIGHT_HSL_S.modelId);
            if (eleAdr != -1) {
                manager.enqueueMessage(HslGetMessage.getSimple(eleAdr, appKeyIndex, 0));
            }
        }

        // The node keeps a tenth of the page scale, so lum 35 gives bright_value 350 and temp 40
        // gives temp_value 400.
        int brightValue = nodeInfo.lum * 10;
        int tempValue = nodeInfo.temp * 10;
        int switchLed = nodeInfo.getOnOff();

        Map<String, Object> snapshotMap = new HashMap<>();
        snapshotMap.put("bright_value", brightValue);
        snapshotMap.put("temp_value", tempValue);
        snapshotMap.put("switch_led", switchLed);

        // Scene data is sent only when a scene string exists.
        if (!TextUtils.isEmpty(sceneData)) {
            snapshotMap.put("scene_data", sceneData);
        }

        // Builds a javascript: URL that fires a bluetoothSnapshot CustomEvent whose detail is the
        // JSON map.
        String snapshotJs = "javascript:document.dispatchEvent(new CustomEvent('bluetoothSnapshot', {detail:" +
                JsonUtils2.toJson(snapshotMap) + "}));";

        // Set before the page check, so a snapshot built while the page is not loaded is not sent
        // again by codes 69 or 75.
        snapshotSent = true;

        // loadUrl must run on the UI thread, and this method is called from event handlers.
        if (mWebView != null && pageLoaded) {
            runOnUiThread(() -> {
                mWebView.loadUrl(snapshotJs);
            });
        }
    }

    public final void initWebView() {
        // Runs only after a local page exists (hasLocalPage also points url at it) and the
        // protocol has arrived. Several presenter callbacks call it; each rewrite keeps the same
        // query string because the rewritten url still contains it.
        if (hasLocalPage() && protocol != null) {
            // The page reaches handleBridgeCall through this object name and its __syncCall and
            // __voidCall methods.
            mWebView.addJavascriptInterface(new JsBridge(), "__HEKR__BRIDGE");
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(false);
            // Cached content is used when present, and mixed HTTP content is refused on secure
            // pages.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            // Remote WebView debugging is turned on only when the app is built with the debuggable
            // flag.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // A callback still pending from an earlier request is answered with null
                    // first, so that request does not stay open.
                    if (DeviceWebControlActivity.this.filePathCallbacks != null) {
                        DeviceWebControlActivity.this.filePathCallbacks.onReceiveValue(null);
                    }
                    filePathCallbacks = filePathCallback;
                    WeakReference<Activity> mContext = new WeakReference<Activity>(DeviceWebControlActivity.this);
                    // The fragment reference always holds null, so the activity starts the
                    // selector.
                    WeakReference<Fragment> mFragment = new WeakReference<Fragment>(null);
                    PictureSelectionConfig config = PictureSelectionConfig.getCleanInstance();
                    config.mimeType = 1;
                    config.selectionMode = 1;
                    config.enableCrop = true;
                    config.circleDimmedLayer = true;
                    // On a fast repeated click no selector opens, and true is still returned, so
                    // the new callback stays pending until a later chooser request or result.
                    if (!DeviceUtils.isFastClick()) { // 判断是否双击操作
                        Activity context = mContext.get();
                        if (context != null) {
                            Intent mIntent = new Intent(context, PictureSelectorActivity.class);
                            Fragment fragment = mFragment.get();
                            if (fragment != null) {
                                fragment.startActivityForResult(mIntent, 188);
                            } else {
                                context.startActivityForResult(mIntent, 188); // 启动图片选择页
                            }
                            context.overridePendingTransition(R.anim.slide_bottom_in, 0);
                        }
                    }
                    return true;
                }
            });
            // Loads the url that hasLocalPage just rewrote to the local index.html and its query
            // string.
            mWebView.loadUrl(url);

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    String url = request.getUrl().toString();
                    if (request.getUrl().toString().endsWith("protocolTemplate")) {
                        String deviceKey = DeviceUrlUtils.getDeviceKey(device);
                        String getUrl = "https://console.cloud.example/external/device/protocolTemplate/" +
                                deviceKey;
                        String json = d.i.a.a.d.m.q.AppUtils.getCache(getUrl);
                        WebResourceResponse response = new WebResourceResponse("application/json", "UTF-8",
                                new ByteArrayInputStream(json.getBytes()));
                        // 标记页面已加载，此时WebSocket的notifyDevEvent已经可以正常发送
                        pageLoaded = true;
                        return response;
                    }
                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The injected script runs at every page start; its return value is ignored.
                    view.evaluateJavascript(injectJs, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }

                @Override
                public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                    // Clearing history at the entry page or the groupControls page leaves
                    // canGoBack false there, so Back leaves the activity instead of going to older
                    // pages.
                    super.doUpdateVisitedHistory(view, url, isReload);
                    // 检查 URL 是否跳转到首页
                    if (url.equals(DeviceWebControlActivity.this.url) || url.endsWith("groupControls")) {
                        // 清除历史记录
                        view.clearHistory();
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Returning true cancels navigation, so only file: URLs are followed.
                    if (!"file".equals(request.getUrl().getScheme())) {
                        return true;
                    }
                    // Below Android O the file URL is loaded by hand and reported as handled; from
                    // O on, returning false lets the WebView load it.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        view.loadUrl(request.getUrl().toString());
                        return true;
                    }
                    return false;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The overlay is still visible only on the first finish and after getRefresh
                    // shows it again, so the node setup below runs once per such load.
                    super.onPageFinished(view, url);
                    if (mLlWebLoading.isShown()) {
                        handler.postDelayed(() -> mLlWebLoading.setVisibility(View.GONE), 1000L);
                        if (!TextUtils.isEmpty(device.getBluetoothId())) {
                            // Publication is set up the first time a node without it is opened.
                            nodeInfo = MeshManager.getInstance().findNode(device.getBluetoothId());
                            if (nodeInfo != null && !nodeInfo.isPubSet()) {
                                MeshManager.getInstance().configurePublication(nodeInfo);
                            }
                            // A group device with no node of its own gets an empty NodeInfo and is
                            // marked virtual JSON_CTRL, so handleBridgeCall skips the Bluetooth
                            // path for its send commands.
                            if (nodeInfo == null && isGroupDevice()) {
                                nodeInfo = new NodeInfo();
                                device.setVirtual(true);
                                device.setWorkModeType("JSON_CTRL");
                            }
                            // A missing node means the light is not in the mesh, so the page is
                            // told offline after 1 s.
                            if (nodeInfo == null) {
                                handler.postDelayed(() -> mWebView.loadUrl("javascript:document.dispatchEvent(new CustomEvent('bluetoothStatus', {detail:'offline'}));"), 1000L);
                            } else {
                                mWebView.loadUrl("javascript:document.dispatchEvent(new CustomEvent('bluetoothStatus', {detail:'online'}));");
                                // State saved by saveLightStatus under "<bluetoothId>_light" takes
                                // priority; when none exists, defaults are built from the node.
                                String lightStatusStr = DeviceUtils.getPreference(DeviceWebControlActivity.this,
                                        device.getBluetoothId() + "_light", "").toString();
                                if (!TextUtils.isEmpty(lightStatusStr)) {
                                    lightStatus = JsonUtils2.fromJson(lightStatusStr, MeshLightStatus.class);
                                } else {
                                    lightStatus = new MeshLightStatus();
                                    // A zero lum or temp is replaced with 1.
                                    if (nodeInfo.lum != 0) {
                                        lightStatus.setLum(nodeInfo.lum);
                                    } else {
                                        lightStatus.setLum(1);
                                    }
                                    if (nodeInfo.temp != 0) {
                                        lightStatus.setTemp(nodeInfo.temp);
                                    } else {
                                        lightStatus.setTemp(1);
                                    }
                                    lightStatus.setHsl(new float[]{0, 0, 0});
                                    // Characters 4 to 6 of the Bluetooth id are parsed as a
                                    // decimal type: type 1 with composition data selects work mode
                                    // 1, any other case mode 2. Groups keep the default.
                                    if (!isGroupDevice()) {
                                        int v = Integer.parseInt(device.getBluetoothId().substring(4, 6));
                                        if (nodeInfo.compositionData != null && v == 1) {
                                            lightStatus.setWorkMode(1);
                                        } else {
                                            lightStatus.setWorkMode(2);
                                        }
                                    }
                                }
                                // The node now mirrors the stored brightness and temperature, so
                                // later snapshots and commands start from them.
                                nodeInfo.lum = lightStatus.getLum();
                                nodeInfo.temp = lightStatus.getTemp();
                                if (lightStatus != null) {
                                    // The full snapshot waits 500 ms and is sent only if the node
                                    // is not offline (-1).
                                    handler.postDelayed(() -> {
                                        if (nodeInfo.getOnOff() != -1) {
                                            workMode = lightStatus.getWorkMode();
                                            sceneData = lightStatus.getSceneData();
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("cmdId", 1);
                                            map.put("work_mode", lightStatus.getWorkMode());
                                            // In scene mode (3) the snapshot includes the stored
                                            // scene string.
                                            if (workMode == 3) {
                                                map.put("scene_data", lightStatus.getSceneData());
                                            }
                                            map.put("bright_value", lightStatus.getLum() * 10);
                                            map.put("temp_value", lightStatus.getTemp() * 10);
                                            // A group has no node on/off status, so the stored
                                            // ledSwitch is sent and copied into the field.
                                            if (isGroupDevice()) {
                                                map.put("switch_led", lightStatus.getLedSwitch());
                                                ledSwitch = lightStatus.getLedSwitch();
                                            } else {
                                                map.put("switch_led", nodeInfo.getOnOff());
                                            }
                                            if (!TextUtils.isEmpty(sceneData)) {
                                                map.put("scene_data", sceneData);
                                            }
                                            // A countdown of 0 is not sent.
                                            if (lightStatus.getCountdown() != 0L) {
                                                map.put("countdown", lightStatus.getCountdown());
                                            }
                                            // In colour mode the stored HSL is turned into RGB and
                                            // then HSV, with H in degrees and S and V as
                                            // percentages; HSL {0, 1, 0.5} is pure red and gives H
                                            // 0, S 100, V 100.
                                            if (lightStatus.getHsl() != null && workMode == 2) {
                                                int colorDataInt = ColorUtils.HSLToColor(lightStatus.getHsl());
                                                float[] outHsv = new float[3];
                                                Color.colorToHSV(colorDataInt, outHsv);
                                                Map<String, Object> colorData = new HashMap<>();
                                                colorData.put("H", (int) outHsv[0]);
                                                colorData.put("S", (int) (outHsv[1] * 100));
                                                colorData.put("V", (int) (outHsv[2] * 100));
                                                map.put("colour_data", JsonUtils2.toJson(colorData));
                                            }
                                            String js = "javascript:document.dispatchEvent(new CustomEvent('bluetoothSnapshot', {detail:" + JsonUtils2.toJson(map) + "}));";
                                            // hsl now holds the stored colour, so setHsl and
                                            // saveLightStatus continue from it.
                                            hsl = lightStatus.getHsl();
                                            // In scene mode the stored scene is recalled on the
                                            // node right away if the light is on. The scene id is
                                            // the first two characters of sceneData, for example
                                            // "05..." gives 5, and defaults to 1 when there is no
                                            // scene data.
                                            if (workMode == 3) {
                                                int currentSceneId = 1;
                                                if (!TextUtils.isEmpty(lightStatus.getSceneData())) {
                                                    currentSceneId = Integer.parseInt(lightStatus.getSceneData().substring(0, 2));
                                                }
                                                Scene currentScene = MeshManager.getInstance().meshInfo.getSceneById(currentSceneId);
                                                if (currentScene != null && nodeInfo.getOnOff() == 1) {
                                                    int appKeyIndex = MeshManager.getInstance().meshInfo.getDefaultAppKeyIndex();
                                                    SceneRecallMessage recallMessage = SceneRecallMessage.getSimple(nodeInfo.meshAddress, appKeyIndex, currentScene.id, false, 0);
                                                    recallMessage.setTransitionTime((byte) 0);
                                                    MeshManager.getInstance().sendMeshMessage2(recallMessage);
                                                }
                                            }
                                            // runJs calls loadUrl, which needs the UI thread; the
                                            // delayed handler task already runs on the main
                                            // looper.
                                            runOnUiThread(() -> {
                                                runJs(js);
                                            });
                                        }
                                    }, 500L);
                                }

                                // Asks the node for its state once, if no snapshot was sent and it
                                // is online. Low-power nodes and groups are skipped, and
                                // ctlQueried stops repeats.
                                if (!snapshotSent && nodeInfo.getOnOff() != -1) {
                                    if (!ctlQueried && !nodeInfo.compositionData.lowPowerSupport() && !isGroupDevice()) {
                                        ctlQueried = true;
                                        int appKeyIndex = MeshManager.getInstance().meshInfo.getDefaultAppKeyIndex();
                                        GenericMessage msg;
                                        // Tries the CTL element first, only for type 1 ids, then
                                        // HSL, lightness and generic on/off. The first element
                                        // that is present (not -1) gets the get message.
                                        int eleAdr = nodeInfo.getTargetEleAdr(MeshSigModel.SIG_MD_LIGHT_CTL_S.modelId);
                                        int v = Integer.parseInt(device.getBluetoothId().substring(4, 6));
                                        if (eleAdr != -1 && v == 1) {
                                            msg = CtlGetMessage.getSimple(eleAdr, appKeyIndex, 0);
                                            MeshManager.getInstance().enqueueMessage(msg);
                                        } else {
                                            eleAdr = nodeInfo.getTargetEleAdr(MeshSigModel.SIG_MD_LIGHT_HSL_S.modelId);
                                            if (eleAdr != -1) {
                                                msg = HslGetMessage.getSimple(eleAdr, appKeyIndex, 0);
                                                MeshManager.getInstance().enqueueMessage(msg);
                                            } else {
                                                eleAdr = nodeInfo.getTargetEleAdr(MeshSigModel.SIG_MD_LIGHTNESS_S.modelId);
                                                if (eleAdr != -1) {
                                                    msg = LightnessGetMessage.getSimple(eleAdr, appKeyIndex, 0);
                                                    MeshManager.getInstance().enqueueMessage(msg);
                                                } else {
                                                    eleAdr = nodeInfo.getTargetEleAdr(MeshSigModel.SIG_MD_G_ONOFF_S.modelId);
                                                    if (eleAdr != -1) {
                                                        msg = OnOffGetMessage.getSimple(eleAdr, appKeyIndex, 0);
                                                        MeshManager.getInstance().enqueueMessage(msg);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // On every finish, a Bluetooth device is marked online; a non-group whose node
                    // is missing or offline still gets an offline event 1 s later.
                    if (!TextUtils.isEmpty(device.getBluetoothId())) {
                        device.setOnline(true);
                        if (nodeInfo == null || nodeInfo.getOnOff() == -1) {
                            if (!isGroupDevice()) {
                                handler.postDelayed(() -> {
                                    if (mWebView != null) {
                                        mWebView.loadUrl("javascript:document.dispatchEvent(new CustomEvent('bluetoothStatus', {detail:'offline'}));");
                                    }
                                }, 1000L);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Groups are marked by the dev type "bluetoothGroup", which createGroup also sets.
     */
    public final boolean isGroupDevice() {
        return "bluetoothGroup".equals(device.getDevType());
    }

    public final boolean hasLocalPage() {
        // Looks in the external cache folder named from the page zip URL, the same folder the
        // download in initData writes pck.zip into.
        String androidPageZipURL = device.getAndroidPageZipURL();
        String cacheDir = getExternalCacheDir().getAbsolutePath();
        File file = new File(cacheDir, DeviceUtils.getNameFromUrl(androidPageZipURL) + File.separator);
        if (file.exists()) {
            File index = new File(file.toString(),
                    "index.html");
            // The root index.html is used first; otherwise the first child folder with an
            // index.html, in listFiles order, is used.
            if (index.exists()) {
                // Keeps the original query string, so url must contain "?" or substring(-1)
                // throws.
                url = "file://" + index + url.substring(url.indexOf("?"));
                return true;
            } else {
                for (File f : file.listFiles()) {
                    File subIndex = new File(f + File.separator + "index.html");
                    if (subIndex.exists()) {
                        url = "file://" + subIndex + url.substring(url.indexOf("?"));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void saveLightStatus() {
        // Only nodes found or created in onPageFinished are saved; that code also sets
        // this.lightStatus, whose countdown is copied below.
        if (nodeInfo != null) {
            MeshLightStatus lightStatus = new MeshLightStatus();
            lightStatus.setHsl(hsl);
            lightStatus.setLum(nodeInfo.lum);
            lightStatus.setTemp(nodeInfo.temp);
            lightStatus.setWorkMode(workMode);
            lightStatus.setSceneData(sceneData);
            lightStatus.setLedSwitch(ledSwitch);
            lightStatus.setCountdown(this.lightStatus.getCountdown());
            // Saved as JSON under "<bluetoothId>_light", the key onPageFinished reads to restore
            // the light.
            DeviceUtils.putPreference(DeviceWebControlActivity.this, device.getBluetoothId() + "_light", JsonUtils2.toJson(lightStatus));
        }
    }

    public final void processSceneQueue() {
        // Takes the next scene and its operation together, so the two queues must stay the same
        // length.
        currentScene = sceneQueue.poll();
        pendingOp = pendingOps.poll();
        // An empty queue ends the chain that code 77 drives by calling this method after each
        // confirmed operation.
        if (currentScene == null) {
            return;
        }
        int appKeyIndex = MeshManager.getInstance().meshInfo.getDefaultAppKeyIndex();
        GenericMessage sceneMessage;
        // Stores the node's current state as the scene or deletes the scene on the pending element
        // address, then enqueues the message; the reply comes back as code 77.
        if (pendingOp.store) {
            sceneMessage = SceneStoreMessage.getSimple(pendingOp.address, appKeyIndex, currentScene.id, true, 1);
        } else {
            sceneMessage = SceneDeleteMessage.getSimple(pendingOp.address, appKeyIndex, currentScene.id, true, 1);
        }
        MeshManager.getInstance().enqueueMessage(sceneMessage);
    }

    @Override
    public void handleMessage2(EventMessage2 eventMessage) {
        switch (eventMessage.code) {
            // Code 69: for a non-group device with a node, tells the page online or offline and,
            // when the event's node matches, sends its brightness, temperature and on/off.
            case 69: {
                if ("bluetoothGroup".equals(device.getDevType())) {
                    return;
                }
                // A node value of -1 means offline.
                if (!TextUtils.isEmpty(device.getBluetoothId()) && nodeInfo != null) {
                    String script;
                    if (nodeInfo.getOnOff() == -1) {
                        script = "javascript:document.dispatchEvent(new CustomEvent('bluetoothStatus', {detail:'offline'}));";
                    } else {
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:document.dispatchEvent(new CustomEvent('bluetoothStatus', {detail:'online'}));");
                        }
                        // The event carries a NodeInfo; only one with this node's mesh address
                        // updates the page snapshot, and any other only confirms online.
                        NodeInfo node = (NodeInfo) eventMessage.data;
                        if (node != null && node.meshAddress == nodeInfo.meshAddress) {
                            Map<String, Object> snapshotMap = new HashMap<>();
                            snapshotMap.put("bright_value", node.lum * 10);
                            snapshotMap.put("temp_value", node.temp * 10);
                            snapshotMap.put("switch_led", nodeInfo.getOnOff());
                            script = "javascript:document.dispatchEvent(new CustomEvent('bluetoothSnapshot', {detail:" + JsonUtils2.toJson(snapshotMap) + "}));";
                        } else {
                            script = "javascript:document.dispatchEvent(new CustomEvent('bluetoothStatus', {detail:'online'}));";
                        }
                    }
                    if (!TextUtils.isEmpty(script)) {
                        if (mWebView != null) {
                            mWebView.loadUrl(script);
                        }
                    }
                }
                // Runs even for devices without a Bluetooth id, and sends the first snapshot only
                // once.
                if (!snapshotSent) {
                    sendSnapshot();
                }
                break;
            }
            // Code 83: sends switch_led only when the node's on/off differs from the last value
            // sent; groups are skipped.
            case 83: {
                if (nodeInfo != null && nodeInfo.getOnOff() != lastOnOff && !"bluetoothGroup".equals(device.getDevType())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("switch_led", nodeInfo.getOnOff());
                    String js = "javascript:document.dispatchEvent(new CustomEvent('bluetoothSnapshot', {detail:" + JsonUtils2.toJson(map)
                            + "}));";
                    if (mWebView != null) {
                        mWebView.loadUrl(js);
                    }
                    lastOnOff = nodeInfo.getOnOff();
                }
                break;
            }
            case 70:
                break;
            // Code 75 sends the first snapshot of a non-group device if none was sent yet.
            case 75: {
                if ("bluetoothGroup".equals(device.getDevType())) {
                    return;
                }
                if (!snapshotSent) {
                    sendSnapshot();
                }
                break;
            }
            // Code 71: builds a colour snapshot from an HSL status. The 16-bit hue is scaled to
            // degrees, so 32768 gives about 180, and saturation and lightness become fractions.
            case 71: {
                if ("bluetoothGroup".equals(device.getDevType())) {
                    return;
                }
                HslStatusMessage hslStatusMessage = (HslStatusMessage) eventMessage.data;
                float h = hslStatusMessage.getHue() * 360 / 65535f;
                float s = hslStatusMessage.getSaturation() / 65535f;
                float l = hslStatusMessage.getLightness() / 65535f;
                // A colour saved in lightStatus takes priority over the reported one; the reported
                // values are used only when no saved HSL exists.
                if (lightStatus == null) {
                    hsl = new float[]{h, s, l};
                } else {
                    hsl = lightStatus.getHsl();
                }
                if (hsl == null) {
                    hsl = new float[]{h, s, l};
                }
                // HSL is turned into RGB and then HSV, since the page expects H in degrees and S
                // and V in percent.
                int colorDataInt = ColorUtils.HSLToColor(hsl);
                String colorDataStr = Integer.toHexString(colorDataInt);
                float[] outHsv = new float[3];
                Color.colorToHSV(colorDataInt, outHsv);
                // Brightness, temperature and on/off come from the mesh node found again by
                // Bluetooth id, not from the event.
                NodeInfo deviceInfo = MeshManager.getInstance().findNode(device.getBluetoothId());
                int brightValue = deviceInfo.lum * 10;
                int tempValue = deviceInfo.temp * 10;
                int switchLed = deviceInfo.getOnOff();
                Map<String, Object> snapshotMap = new HashMap<>();
                Map<String, Object> colorMap = new HashMap<>();
                colorMap.put("H", (int) outHsv[0]);
                colorMap.put("S", (int) (outHsv[1] * 100));
                colorMap.put("V", (int) (outHsv[2] * 100));
                snapshotMap.put("bright_value", brightValue);
                snapshotMap.put("temp_value", tempValue);
                snapshotMap.put("switch_led", switchLed);
                // Scene data and work mode are added only when a saved lightStatus exists.
                if (lightStatus != null) {
                    if (!TextUtils.isEmpty(lightStatus.getSceneData())) {
                        snapshotMap.put("scene_data", lightStatus.getSceneData());
                    }
                    if (lightStatus != null) {
                        snapshotMap.put("work_mode", lightStatus.getWorkMode());
                    }
                }
                snapshotMap.put("colour_data", JsonUtils2.toJson(colorMap));
                String js = "javascript:document.dispatchEvent(new CustomEvent('bluetoothSnapshot', {detail:" +
                        JsonUtils2.toJson(snapshotMap) + "}));";
                if (mWebView != null) {
                    mWebView.loadUrl(js);
                }
                break;
            }
            // Code 72: a group subscription succeeded for the devTid in the event data.
            case 72: {
                hideLoading();
                String resId = eventMessage.data.toString();
                ToastUtils2.show(this, R.string.bluetooth_op_suc);
                // Devices recorded by setGroupDevice are saved once a group id is known: opType 0
                // saves a new entry, anything else updates the group.
                if (opTypes.get(resId) != null && groupId != null) {
                    int opType = opTypes.get(resId).intValue();
                    String mid = mids.get(resId);
                    String androidPage = androidPages.get(resId);
                    String iosPage = iosPages.get(resId);
                    if (opType == 0) {
                        // device add
                        DeviceList deviceList = new DeviceList(resId, ctrlKeys.get(resId)).setMid(mid).setAndroidPage(androidPage).setIosPage(iosPage);
                        DeviceUrlUtils.saveDeviceList(groupId, new MapCallback(presenter), deviceList);
                    } else {
                        presenter.updateGroupDevices(groupId, new DeviceList(resId, ctrlKeys.get(resId)).setMid(mid).setAndroidPage(androidPage).setIosPage(iosPage));
                    }
                }
                // The page gets status "1" with the device's devTid and ctrlKey to mark it in the
                // group list.
                Map<String, Object> groupDeviceState = new HashMap<>();
                groupDeviceState.put("status", "1");
                groupDeviceState.put("devTid", resId);
                groupDeviceState.put("ctrlKey", ctrlKeys.get(resId));
                String stateScript = "javascript:document.dispatchEvent(new CustomEvent('groupDeviceState', {detail:" + JsonUtils2.toJson(groupDeviceState)
                        + "}));";
                if (mWebView != null) {
                    mWebView.loadUrl(stateScript);
                }
                // Advances the progress dialog by its step and closes it once the subscription
                // queue is idle.
                if (progressDialog != null) {
                    progressDialog.incrementProgress();
                }
                if (SubscriptionQueue.isIdle()) {
                    hideLoading();
                    progressDialog.dismiss();
                }
                // Takes one device queued by setGroupDevice and saves it under the device's
                // current group id, using the metadata recorded for the event's devTid.
                DeviceList poll = groupQueue.poll();
                if (poll != null) {
                    String mid = mids.get(resId);
                    String androidPage = androidPages.get(resId);
                    String iosPage = iosPages.get(resId);
                    poll.setMid(mid).setAndroidPage(androidPage).setIosPage(iosPage);
                    if (poll.getOpeType() == 0) {
                        DeviceUrlUtils.saveDeviceList(device.getGroupId(), new MapCallback(presenter), poll);
                    } else {
                        presenter.updateGroupDevices(device.getGroupId(), poll);
                    }
                }
                break;
            }
            case 76: {
                // Code 76: a subscription failed; the page gets status "0" for that devTid, and
                // progress still advances so the dialog can close.
                Map<String, Object> groupDeviceState = new HashMap<>();
                String resId = eventMessage.data.toString();
                groupDeviceState.put("status", "0");
                groupDeviceState.put("devTid", resId);
                groupDeviceState.put("ctrlKey", ctrlKeys.get(resId));
                String stateScript = "javascript:document.dispatchEvent(new CustomEvent('groupDeviceState', {detail:" + JsonUtils2.toJson(groupDeviceState)
                        + "}));";
                ToastUtils2.show(this, R.string.bluetooth_op_failure);
                if (mWebView != null) {
                    mWebView.loadUrl(stateScript);
                }
                hideLoading();
                progressDialog.incrementProgress();
                SubscriptionQueue.isIdle();
                // The dialog closes once no subscription tasks remain.
                if (SubscriptionQueue.isIdle()) {
                    hideLoading();
                    progressDialog.dismiss();
                }
                break;
            }
            case 77: {
                // Code 77 carries a scene register status. Only a success from the pending
                // operation's address updates the scene; any other reply only hides loading.
                NotificationMessage message = ((StatusNotificationEvent) eventMessage.data).getNotificationMessage();
                SceneRegisterStatusMessage sceneRegisterStatusMessage = (SceneRegisterStatusMessage) message.getStatusMessage();
                if (pendingOp != null && sceneRegisterStatusMessage.getStatusCode() == ConfigStatus.SUCCESS.code
                        && message.getSrc() == pendingOp.address) {
                    // The stored scene copies the state of the replying node, or removes that
                    // address on delete.
                    NodeInfo deviceInfo1 = MeshManager.getInstance().meshInfo.getDeviceByMeshAddress(message.getSrc());
                    if (pendingOp.store) {
                        currentScene.saveFromDeviceInfo(deviceInfo1);
                    } else {
                        currentScene.removeByAddress(deviceInfo1.meshAddress);
                    }
                    // If this is the scene cmd 7 is waiting to recall, a recall is queued to the
                    // node.
                    if (sceneId == currentScene.id) {
                        // 返回结果中如果存在recall pending 则处理
                        int appKeyIndex = MeshManager.getInstance().meshInfo.getDefaultAppKeyIndex();
                        SceneRecallMessage recallMessage = SceneRecallMessage.getSimple(deviceInfo1.meshAddress, appKeyIndex, currentScene.id, false, 0);
                        MeshManager.getInstance().enqueueMessage(recallMessage);
                    }
                    // Saves the scene and mesh data before the next queued operation starts.
                    MeshManager.getInstance().meshInfo.saveScene(currentScene);
                    MeshManager.getInstance().meshInfo.saveOrUpdate(this);
                    processSceneQueue();
                }
                hideLoading();
                break;
            }
            case 85: {
                // Code 85: the device's key, control key, devTid and page data are replaced from
                // the event, and protocols are loaded again.
                DevicesResponse mDevicesResponse = (DevicesResponse) eventMessage.data;
                String productPublicKey = mDevicesResponse.getProductPublicKey();
                device.setProductPublicKey(productPublicKey);
                device.setCtrlKey(mDevicesResponse.getCtrlKey());
                device.setDevTid(mDevicesResponse.getDevTid());
                device.setAndroidH5Page(mDevicesResponse.getAndroidH5Page());
                device.setAndroidPageZipURL(mDevicesResponse.getAndroidPageZipURL());
                presenter.loadProtocol(device.getProductPublicKey(), DeviceUrlUtils.getDeviceKey(device));
                presenter.loadProtocolTemplate(device.getProductPublicKey(), DeviceUrlUtils.getDeviceKey(device));
                // Renames the old ppk parameter to ppc and appends the new key, so "?ppk=A"
                // becomes "?ppc=A&ppk=B".
                url = url.replace("ppk", "ppc");
                url = url + "&ppk=" + productPublicKey;
                mWebView.clearHistory();
                // showOperationFailure then reloads url in the existing WebView instead of
                // initialising it.
                needsReload = true;
                break;
            }
            case 89:
                ToastUtils2.show(this, R.string.microphone_recording_permission_not_turned_on);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMapResult(Map jsonMap, int msgId) {
        // Merges every numeric entry except cmdId and raw into stateMap. Values arrive from JSON
        // as Double, so {"power":1.0} stores power 1.
        boolean shouldPost = false;
        for (Object key : jsonMap.keySet()) {
            if (key.equals("cmdId") || key.equals("raw")) {
                continue;
            }
            stateMap.put(key.toString(), ((Double) jsonMap.get(key)).intValue());
            shouldPost = true;
        }
        // When any value changed, stateMap is sent with the device mid and cmdId as msgId to the
        // encodeRawData API; DeviceDataSubscriber gets the reply for that message id.
        if (shouldPost) {
            // cmdId must hold the numeric protocol key set by showOperationFailure.
            stateMap.put("cmdId", Integer.parseInt(cmdId));
            DeviceControlPresenter devicePresenter = presenter;
            String mid = device.getMid();
            int messageId = Integer.parseInt(cmdId);
            Map<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("mid", mid);
            bodyMap.put("jsonMap", stateMap);
            bodyMap.put("msgId", messageId);
            String json = JsonUtils2.toJson(bodyMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            new ApiClient("https://webapi-openapi.iot-cloud.example", true).getService().encodeRawData(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeviceDataSubscriber(devicePresenter, messageId));
        }
        String message = JsonUtils2.toJson(stateMap);
    }

    @Override
    public void showOperationMessage(String pagePath) {
        // Given the unpacked page path; when it does not exist, the first sibling folder with an
        // index.html is used instead.
        File pageFile = new File(pagePath);
        String filePath = pagePath;
        if (!pageFile.exists()) {
            for (File sibling : pageFile.getParentFile().listFiles()) {
                File index = new File(sibling + File.separator + "index.html");
                if (index.exists()) {
                    filePath = index.toString();
                    break;
                }
            }
        }
        try {
            // Calls insertBefore with the same file as source and target, placing injectJs in an
            // inline script before the "<script" marker; a failure is printed and the WebView is
            // still initialised.
            d.i.a.a.d.m.q.AppUtils.insertBefore(filePath, filePath, "<script type='text/javascript'>" + injectJs + "</script>", "<script");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initWebView();
    }

    @Override
    public void showOperationFailure(String message) {
        // For virtual devices the message is read as protocol JSON: the entry tagged reportDev
        // gives protocolMap and cmdId.
        if (device.isVirtual()) {
            Map<String, Map<String, Object>> map = JsonUtils2.fromJson(message, Map.class);
            Map<String, Object> protocolMap = map.get("protocol");
            for (String protocolKey : protocolMap.keySet()) {
                if ("reportDev".equals(((Map) protocolMap.get(protocolKey)).get("cmdTag").toString())) {
                    this.protocolMap = (Map) protocolMap.get(protocolKey);
                    cmdId = protocolKey;
                    break;
                }
            }
            // Each protocol field starts at its first enumeration value, or 0 without one;
            // enumeration [{value:2},{value:5}] stores 2.
            List<Map<String, Object>> protocolFields =
                    (List<Map<String, Object>>) this.protocolMap.get("fields");
            if (protocolFields != null) {
                for (Map<String, Object> field : protocolFields) {
                    String name = field.get("name").toString();
                    List<Map<String, Object>> enumeration = (List<Map<String, Object>>) field.get(
                            "enumeration");
                    int value = 0;
                    if (enumeration != null && !enumeration.isEmpty()) {
                        value = ((Double) enumeration.get(0).get("value")).intValue();
                    }
                    stateMap.put(name, value);
                }
            }
        }
        // After code 85 the already set-up WebView only reloads url; otherwise it is set up now.
        if (needsReload) {
            if (mWebView != null) {
                mWebView.loadUrl(url);
            }
        } else {
            initWebView();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int eventAction = ev.getAction(); // 得到事件的类型
        // A finger-down within 500 ms of the last accepted one is consumed. With downs at 0, 300
        // and 600 ms, the one at 300 is dropped, and 600 passes because the time is measured from
        // 0.
        if (eventAction == MotionEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastTouchTime > 500L) {
                lastTouchTime = System.currentTimeMillis();
                return super.dispatchTouchEvent(ev);
            }
            // Only ACTION_DOWN is filtered; move and up events still pass to the views.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData() {
        // The inject script is read first because both showOperationMessage and onPageStarted use
        // it.
        injectJs = d.i.a.a.d.m.q.AppUtils.readAsset(this, "inject.js");

        Intent intent = getIntent();
        intent.getStringExtra("title");

        // The device passed in the intent drives the rest of setup.
        device = (DevicesResponse) intent.getSerializableExtra("device");

        // Bluetooth devices get a time set on the mesh, which scheduler entries built in
        // scheduleSet depend on.
        if (device.isBluetooth()) {
            MeshManager.getInstance().sendTimeSet();
        }

        new Gson().toJson(device);
        url = intent.getStringExtra("url");

        // Protocol and template loading report back through showOperation, showOperationFailure
        // and related callbacks, which call initWebView.
        if (device != null) {
            presenter.loadProtocol(device.getProductPublicKey(), DeviceUrlUtils.getDeviceKey(device));
            presenter.loadProtocolTemplate(device.getProductPublicKey(), DeviceUrlUtils.getDeviceKey(device));
        }

        // 先尝试本地页面
        if (!hasLocalPage()) {
            // 没有本地页面则下载
            if (NetWorkUtil.isConnected(this)) {
                String androidPageZipURL = device.getAndroidPageZipURL();
                String cacheDir = getExternalCacheDir().getAbsolutePath();
                File file = new File(cacheDir, DeviceUtils.getNameFromUrl(androidPageZipURL) + File.separator);
                // With no local page and a network, pck.zip is downloaded into the same cache
                // folder hasLocalPage checks; PackageDownloadListener2 receives the presenter and
                // target path.
                FileDownloader.setup(DeviceWebControlActivity.this);
                String targetFile = new File(file.toString(),
                        "pck.zip").toString();
                PackageDownloadListener2 listener = new PackageDownloadListener2(presenter, targetFile);
                FileDownloader.getImpl().create(androidPageZipURL)
                        .setPath(targetFile)
                        .setListener(listener)
                        .start();
            } else {
                // Without network and without a local page, a toast is shown and the activity
                // closes after 15 s.
                handler.postDelayed(() -> {
                    ToastUtils2.show(this, R.string.network_connection_failure_);
                    finish();
                }, 15000L);
            }
        }
        // A disabled adapter on a Bluetooth device shows a dialog whose confirm action turns
        // Bluetooth on through the mesh service.
        if (!TextUtils.isEmpty(device.getBluetoothId()) && !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            createProgressDialog(this, "",
                    MainApplication.sInstance.getString(R.string.bluetooth_disabled), true).resultCallback = new ResultCallback() {
                @Override
                public void onResult() {
                    MeshService.getInstance().enableBluetooth();
                }
            };
        }
        // Asks for web data with a null key; ProtocolListObserver passes the result to the
        // presenter.
        DeviceUrlUtils.fetchWebData((String) null, new ProtocolListObserver(presenter));
    }

    @Override
    public void initView() {
        // Drops mesh messages still queued from an earlier screen.
        MeshManager.getInstance().clearMessageQueue();

        mLlWebLoading.setVisibility(View.VISIBLE);

        // The presenter is created here and given this activity as its view.
        presenter = new DeviceControlPresenter();
        presenter.view = this;

        // The progress dialog starts at 0%; createGroup and codes 72 and 76 show, advance and
        // close it.
        progressDialog = new LoadingDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.message = "0%";
        TextView textView = progressDialog.percentText;
        if (textView != null) {
            textView.setText("0%");
        }
    }

    public final DevicesResponse findBestDevice(List<String> devTids) {
        // Collects app devices whose devTid is in the list; with no match, an empty
        // DevicesResponse is returned.
        DevicesResponse response = new DevicesResponse();
        ArrayList<DevicesResponse> matched = new ArrayList<>();
        for (DevicesResponse item : MainApplication.sInstance.deviceList) {
            for (String devTid : devTids) {
                if (devTid.equals(item.getDevTid())) {
                    matched.add(item);
                }
            }
        }
        // Picks the match with the highest type from characters 4 to 6 of its Bluetooth id; types
        // 1 and 3 choose the type-3 device, and a tie keeps the first.
        int maxType = -1;
        for (DevicesResponse item : matched) {
            int type = Integer.parseInt(item.getBluetoothId().substring(4, 6));
            if (maxType == -1 || type > maxType) {
                response = item;
                maxType = type;
            }
        }
        JsonUtils2.toJson(response);
        return response;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 188 comes from the file chooser; a cancel answers the page with null.
        if (resultCode == RESULT_CANCELED && requestCode == 188) {
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
            }
        }
        // An OK with no pending callback shows an error toast and returns.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            if (filePathCallbacks == null) {
                ToastUtils.showLongToast(this, "选择图片错误");
                return;
            }
            Bundle dataBundle = data.getExtras();
            // Each selected item passes its crop path, since the chooser enables cropping.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Uri[] result = null;
            if (selectList != null && selectList.size() > 0) {
                result = new Uri[selectList.size()];
                for (int i = 0; i < selectList.size(); i++) {
                    result[i] = Uri.fromFile(new File(selectList.get(i).getCutPath()));
                }
            }
            // An empty selection is reported as null rather than an empty array.
            if (result == null || result.length == 0) {
                filePathCallbacks.onReceiveValue(null);
            } else {
                filePathCallbacks.onReceiveValue(result);
            }
            // Cleared so the next chooser request does not answer a finished one.
            filePathCallbacks = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first goes through WebView history; history is cleared at the entry and group
        // pages, so Back leaves from there.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            // Unless started with isForeground true, MainActivity is opened in a new task before
            // this activity closes.
            boolean isForeground = getIntent().getBooleanExtra("isForeground", false);
            if (!isForeground) {
                // 如果不是来自首页，在返回时跳转首页
                Intent mainIntent = new Intent(getApplication(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(2);
        handler.removeMessages(1);

        // Bluetooth devices stop music recording, drop queued mesh messages, save the light state
        // and unbind the service.
        if (!TextUtils.isEmpty(device.getBluetoothId())) {
            MusicLightController.getInstance().stopRecording();

            MeshManager.getInstance().clearMessageQueue();
            saveLightStatus();
            if (serviceBound) {
                unbindService(serviceConnection);
                serviceBound = false;
            }
            if (serviceBound) {
                unbindService(serviceConnection);
                serviceBound = false;
            }
        }
        // Removes all pending handler work first, so no delayed script runs on the destroyed
        // WebView.
        handler.removeCallbacksAndMessages(null);
        mWebView.clearCache(true);
        mWebView.clearHistory();
        // The WebView is removed from its parent before destroy, and the field is set to null so
        // null-checked callbacks skip it.
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.destroy();
        mWebView = null;

        mWebView = null;

        // Clears the once-only flags and the pending recall id.
        snapshotSent = false;  // 重置，下次进入页面重新发送
        ctlQueried = false;    // 重置，下次进入页面重新查询
        sceneId = -1;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Calls the page's clearSendInterval before pausing.
            mWebView.loadUrl("javascript:window.clearSendInterval();");
        }
        // Saved on every pause, so the light state survives when the process ends without
        // onDestroy.
        saveLightStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A SUB device takes its parent's control key and devTid.
        if ("SUB".equals(device.getDevType())) {
            device.setCtrlKey(device.getParentCtrlKey());
            device.setDevTid(device.getParentDevTid());
            // When cached folder data exists for the family and Wi-Fi is up, the local subnet is
            // scanned on a new thread.
            String result = d.i.a.a.d.m.q.AppUtils.getCache("https://webapi-openapi.iot-cloud.example/newFolder/" + MainApplication.sInstance.getAccountInfo().getFamilyId());
            if (!TextUtils.isEmpty(result) && DeviceUtils.isWifiConnected(this)) {
                try {
                    String serverUrl = DeviceUtils.getLocalIpAddress(this);
                    // Keeps the IP address up to its last dot, so "a.b.c.d" becomes "a.b.c".
                    wsHost = serverUrl.substring(0, serverUrl.lastIndexOf("."));
                    Thread thread = new Thread(this);
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Reconnects the app WebSocket when it is down, otherwise sends the login message again.
        if (!MainApplication.sInstance.webSocketManager.isConnect()) {
            // 建立WebSocket连接
            MainApplication.sInstance.webSocketManager.reconnect();
        } else {
            MainApplication.sInstance.sendLoginMessage();
        }
        // Calls the page's chenckCountDownTime so it checks its countdown on return.
        mWebView.loadUrl("javascript:window.chenckCountDownTime();");
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void run() {
        // Probes every last octet from 0 to 255 on port 20001 from the background thread started
        // in onResume.
        for (int i = 0; i < 256; i++) {
            try {
                String url = "ws://" + wsHost + "." + i + ":20001";
                // A socket WebSocketHandler already has for that host is reconnected only when it
                // is disconnected; otherwise a new SocketClient reports to onOpen2 and onMessage3.
                if (WebSocketHandler.getWebSocket(wsHost + "." + i) != null) {
                    if (!WebSocketHandler.getWebSocket(wsHost + "." + i).isConnect()) {
                        WebSocketHandler.getWebSocket(wsHost + "." + i).reconnect();
                    }
                } else {
                    SocketClient client = new SocketClient(new URI(url));
                    client.listener = this;
                    client.connect();
                }
            } catch (Exception e) {
                // A failure for one host is printed and the scan goes on with the next host.
                e.printStackTrace();
            }
        }
    }

    /**
     * Null check because the WebView is cleared in onDestroy while delayed tasks may still call
     * this.
     */
    public void runJs(String js) {
        if (mWebView != null) {
            mWebView.loadUrl(js);
        }
    }

    public final int createGroupAddress(String name) {
        List<GroupInfo> groups = MeshManager.getInstance().meshInfo.groups;
        // A new group gets the address after the last group in the list, or 0xC000 for the first
        // group; a last group of 0xC003 gives 0xC004.
        int groupAddress = 0xC000;
        if (!groups.isEmpty()) {
            groupAddress = groups.get(groups.size() - 1).address + 1;
        }
        // If a group already has that address, it is returned without creating anything.
        boolean isExists = false;
        List<GroupInfo> groupInfoList = MeshManager.getInstance().meshInfo.groups;
        for (GroupInfo info : groupInfoList) {
            if (info.address == groupAddress) {
                isExists = true;
                break;
            }
        }
        if (isExists) {
            return groupAddress;
        }
        GroupInfo info = new GroupInfo();
        info.address = groupAddress;
        info.name = name;
        // The new group is added to the mesh data and saved.
        MeshManager.getInstance().meshInfo.groups.add(info);
        MeshManager.getInstance().meshInfo.saveOrUpdate(MainApplication.sInstance);
        String json = JsonUtils2.toJson(MeshManager.getInstance().meshInfo.groups);
        // The group list JSON is encoded again as a JSON string before upload to createBulbGroup.
        json = JsonUtils2.toJson(json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);
        new ApiClient("https://webapi-openapi.iot-cloud.example", true).getService().createBulbGroup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((rx.Subscriber) new MapObserver());
        // Marks the app for a reconnect after the group list changes.
        MainApplication.sInstance.needReconnect = true;
        return groupAddress;
    }

    @Override
    public void onOpen2(WebSocketClient conn) {
        String host = conn.getURI().toString().substring(5, conn.getURI().toString().lastIndexOf(":"));
        // The probe socket is only used to find the host; it is closed, and the host goes to
        // connectLocal.
        conn.close();
        connectedHosts.add(host);
        MainApplication.sInstance.connectLocal(host);
    }

    /**
     * Static entry point that JsBridge uses to reach the activity.
     */
    public static String bridgeCall(DeviceWebControlActivity activity, WebBridge.WebViewBean bean) {
        return activity.handleBridgeCall(bean);
    }

    public static void setStatusBarColor3(DeviceWebControlActivity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    @Override
    public <T> void handleMessage3(String message, T data) {
        try {
            // Handles messages from the app WebSocket: the message id is stored app-wide, and
            // heartbeat responses stop here.
            BaseMsg msg = JsonUtils2.fromJson(message, BaseMsg.class);
            MainApplication.sCurrentIndex = msg.getMsgId();
            String action = msg.getAction();
            if (action.equals("heartbeatResp")) {
                return;
            }
            boolean notifyDevEvent = true;
            // devLogout is passed to the page only for this device's devTid, or its parent's for a
            // SUB device.
            if ("devLogout".equals(action)) {
                JSONObject jsonObject = new JSONObject(message);
                JSONObject param = jsonObject.getJSONObject("params");
                String devTid = param.getString("devTid");
                if ("SUB".equals(device.getDevType())) {
                    notifyDevEvent = device.getParentDevTid().equals(devTid);
                } else {
                    notifyDevEvent = device.getDevTid().equals(devTid);
                }
            } else if ("appSendResp".equals(action)) {
                // appSendResp is passed on only for non-virtual devices.
                notifyDevEvent = !device.isVirtual();
            }
            // Other messages go to the page as a notifyDevEvent whose detail is the message JSON.
            if (notifyDevEvent) {
                String script = "document.dispatchEvent(new CustomEvent('notifyDevEvent', {detail:"
                        + new JSONObject(message).toString() + "}));";
                mWebView.evaluateJavascript(script, null);
            }
        } catch (Exception e) {
            // Bad JSON or a missing field is printed and dropped.
            e.printStackTrace();
        }
    }

    /**
     * Carries out one bridge call from the page and returns a JSON map; query names put their
     * answer under "result", and most send actions return an empty map. Calls arrive on the
     * WebView's JavaScript bridge thread, so view changes below go through runOnUiThread.
     */
    public final String handleBridgeCall(WebBridge.WebViewBean bean) {
        JsonUtils2.toJson(bean);
        Map<String, Object> map = new HashMap<>();
        // Value written over each command's cmdId before it is sent back to the page.
        Integer defaultCmdId = 1;
        switch (bean.getName()) {
            // The send call holds parameters.command, with its action, params and params.data.
            case "send": {
                Map command = (Map) ((Map) bean.getParameters()).get("command");
                Map params = (Map) command.get("params");
                Map data = (Map) params.get("data");
                // Real Bluetooth devices are handled here; virtual ones skip to the JSON handling
                // after the switch.
                if (!TextUtils.isEmpty(device.getBluetoothId()) && !device.isVirtual()) {
                    // getRefresh shows the overlay, so the next onPageFinished runs node setup
                    // again, saves state and posts event 84; the bean comes back unchanged.
                    if ("getRefresh".equals(command.get("action").toString())) {
                        runOnUiThread(() -> mLlWebLoading.setVisibility(View.VISIBLE));
                        saveLightStatus();
                        EventMessage2 event = new EventMessage2<>();
                        event.code = 84;
                        d.i.a.a.d.m.q.AppUtils.postEvent(event);
                        return JsonUtils2.toJson(bean);
                    }
                    // sendSceneParams sends a custom scene to the node. The page's mode is raised
                    // by 1, and the packet layout depends on the Bluetooth id prefix.
                    if ("sendSceneParams".equals(command.get("action").toString())) {
                        Map sceneParams = (Map) command.get("params");
                        String colourData = sceneParams.get("colour_data").toString();
                        int speed = ((Double) sceneParams.get("speed")).intValue();
                        int mode = ((Double) sceneParams.get("mode")).intValue() + 1;
                        // Ids starting with E156 get one packet per colour: a head byte, 16-bit
                        // address, colour index and scene id, mode, a more flag of 1 except on the
                        // last colour, a zero byte, then 16-bit hue, saturation, lightness and
                        // speed.
                        if (device.getBluetoothId().startsWith("E156")) {
                            List colors = JsonUtils2.fromJson(colourData, new TypeToken<ArrayList<SceneColor>>() {
                            });
                            byte[] head = {1};
                            byte[] address = d.i.a.a.d.m.q.AppUtils.uint16ToBytes(nodeInfo.meshAddress);
                            List<byte[]> packets = new ArrayList<>();
                            byte[] modeBytes = {(byte) mode};
                            byte[] reserved = {0};
                            for (int i = 0; i < colors.size(); i++) {
                                SceneColor color = (SceneColor) colors.get(i);
                                int rgb = Color.rgb(color.getR().intValue(), color.getG().intValue(),
                                        color.getB().intValue());
                                float[] fs = new float[3];
                                ColorUtils.colorToHSL(rgb, fs);
                                // Hue in degrees scales to 16 bits, so 120 degrees gives 21845,
                                // and fractions scale by 65535.
                                int hue = Math.round(fs[0] * 65535.0F / 360.0F);
                                int saturation = Math.round(fs[1] * 65535.0F);
                                int lightness = Math.round(fs[2] * 65535.0F);
                                byte[] indexBytes = new byte[2];
                                indexBytes[0] = (byte) i;
                                indexBytes[1] = ((Double) sceneParams.get("sceneId")).byteValue();
                                byte[] moreBytes = {i == colors.size() - 1 ? (byte) 0 : (byte) 1};
                                byte[] hueBytes = d.i.a.a.d.m.q.AppUtils.uint16ToBytes(hue);
                                byte[] saturationBytes = d.i.a.a.d.m.q.AppUtils.uint16ToBytes(saturation);
                                byte[] lightnessBytes = d.i.a.a.d.m.q.AppUtils.uint16ToBytes(lightness);
                                byte[] speedBytes = d.i.a.a.d.m.q.AppUtils.uint16ToBytes(speed);
                                packets.add(d.i.a.a.d.m.q.AppUtils.concat(head, address, indexBytes, modeBytes, moreBytes, reserved,
                                        hueBytes, saturationBytes, lightnessBytes, speedBytes));
                            }
                            // Sent from a background thread with 100 ms between packets.
                            new Thread(() -> {
                                for (byte[] packet : packets) {
                                    MeshManager.getInstance().sendMessage(nodeInfo.meshAddress, packet, 108737);
                                    d.i.a.a.d.m.q.AppUtils.logHex(packet);
                                    try {
                                        Thread.sleep(100L);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            // Other devices get speed inverted from the page's 0–100 scale: mode 2
                            // gives (100 − speed) × 0.2 with a minimum of 2, so 50 gives 10; mode
                            // 3 gives × 0.6 with a minimum of 5, so 50 gives 30.
                            if (mode == 2) {
                                speed = (int) ((100 - speed) * 0.2F);
                                if (speed < 2) {
                                    speed = 2;
                                }
                            } else if (mode == 3) {
                                speed = (int) ((100 - speed) * 0.6);
                                if (speed < 5) {
                                    speed = 5;
                                }
                            }
                            List colors = JsonUtils2.fromJson(colourData, new TypeToken<ArrayList<SceneColor>>() {
                            });
                            byte[] head = {1};
                            byte[] address = d.i.a.a.d.m.q.AppUtils.uint16ToBytes(nodeInfo.meshAddress);
                            byte[] sceneIdBytes = {((Double) sceneParams.get("sceneId")).byteValue()};
                            byte[] modeBytes = {(byte) mode};
                            byte[] payload = new byte[0];
                            int length = 0;
                            for (int i = 0; i < colors.size(); i++) {
                                byte[] speedBytes = {(byte) speed};
                                SceneColor color = (SceneColor) colors.get(i);
                                byte[] item;
                                // Each colour is 5 bytes. A colour with H starts with 0, then
                                // lightness %, hue scaled to 0–255 (180 degrees gives 127),
                                // saturation % and speed. Others start with 1, then bright, temp,
                                // 0 and speed.
                                if (color.getH() != null) {
                                    int rgb = Color.rgb(color.getR().intValue(), color.getG().intValue(),
                                            color.getB().intValue());
                                    float[] fs = new float[3];
                                    ColorUtils.colorToHSL(rgb, fs);
                                    int hue = (int) (fs[0] * 255.0F / 360.0F);
                                    int saturation = (int) (fs[1] * 100.0F);
                                    item = d.i.a.a.d.m.q.AppUtils.concat(new byte[]{0}, new byte[]{(byte) (int) (fs[2] * 100.0F)},
                                            new byte[]{(byte) hue}, new byte[]{(byte) saturation}, speedBytes);
                                } else {
                                    item = d.i.a.a.d.m.q.AppUtils.concat(new byte[]{1},
                                            new byte[]{color.getBrightValue().byteValue()},
                                            new byte[]{color.getTempValue().byteValue()}, new byte[]{0}, speedBytes);
                                }
                                payload = d.i.a.a.d.m.q.AppUtils.concat(new byte[][]{payload, item});
                                length += item.length;
                            }
                            // Head, address, scene id, mode and a payload length byte (5 per
                            // colour) come before the items; the scene is recalled 1 s later so
                            // the node plays it.
                            byte[] packet = d.i.a.a.d.m.q.AppUtils.concat(head, address, sceneIdBytes, modeBytes, new byte[]{(byte) length}, payload);
                            MeshManager.getInstance().sendMessage(nodeInfo.meshAddress, packet, 135649);
                            handler.postDelayed(() -> MeshManager.getInstance()
                                    .recallScene(nodeInfo.meshAddress, ((Double) sceneParams.get("sceneId")).intValue(), 0), 1000L);
                        }
                        return JsonUtils2.toJson(bean);
                    }
                    // Other commands carry data.cmdId. An echo marked devSend is built first;
                    // because params holds data, changing cmdId to 1 also shows in the echo.
                    if (data != null) {
                        int cmd = ((Double) data.get("cmdId")).intValue();
                        Map<String, Object> notifyMap = new HashMap<>();
                        notifyMap.put("msgId", MainApplication.sMsgId++);
                        notifyMap.put("action", "devSend");
                        data.put("cmdId", defaultCmdId);
                        notifyMap.put("params", params);
                        NodeInfo info = MeshManager.getInstance().findNode(device.getBluetoothId());
                        // If the node is not in the mesh, a toast is shown and the call returns
                        // the empty map without an echo.
                        if (info == null) {
                            ToastUtils2.show(this, getString(R.string.device_not_bind));
                            break;
                        }
                        // cmd 2 switches the light: a non-group echo is cleared to an empty
                        // detail, while a group stores the value as ledSwitch.
                        if (cmd == 2) {
                            int onOff = ((Double) data.get("switch_led")).intValue();
                            if (!"bluetoothGroup".equals(device.getDevType())) {
                                notifyMap.clear();
                            } else {
                                ledSwitch = onOff;
                            }
                            // Any music session is stopped and unbound first so it does not keep
                            // sending colours after the switch.
                            if (serviceBound) {
                                MusicLightController.getInstance().stopRecording();
                                MeshManager.getInstance().clearMessageQueue();
                                unbindService(serviceConnection);
                                serviceBound = false;
                            }
                            int step = data.get("step") != null ? ((Double) data.get("step")).intValue() : 0;
                            int meshAddress = info.meshAddress;
                            try {
                                // The acknowledged flag is the opposite of
                                // AppSettings.ONLINE_STATUS_ENABLE, and step is the transition
                                // time; the network queue is cleared so the switch goes out ahead
                                // of older messages.
                                OnOffSetMessage onOffSetMessage = OnOffSetMessage.getSimple(meshAddress,
                                        MeshManager.getInstance().getMeshInfo().getDefaultAppKeyIndex(), onOff,
                                        !AppSettings.ONLINE_STATUS_ENABLE,
                                        !AppSettings.ONLINE_STATUS_ENABLE ? 1 : 0);
                                onOffSetMessage.setTransitionTime((byte) step);
                                MeshService.getInstance().getmController().getmNetworkingController()
                                        .clearMsgQueue();
                                MeshManager.getInstance().sendMeshMessage2(onOffSetMessage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (cmd == 3) {
                            // cmd 3 sets the work mode; leaving mode 4 ends music recording.
                            workMode = ((Double) data.get("work_mode")).intValue();
                            MeshManager.getInstance().getMeshInfo();
                            if (data.get("step") != null) {
                                ((Double) data.get("step")).intValue();
                            }
                            if (serviceBound && workMode != 4) {
                                MusicLightController.getInstance().stopRecording();
                                MeshManager.getInstance().clearMessageQueue();
                                unbindService(serviceConnection);
                                serviceBound = false;
                            }
                            // Entering scene mode sends the saved scene string back to the page.
                            if (workMode == 3 && !TextUtils.isEmpty(sceneData)) {
                                Map<String, Object> sceneMap = new HashMap<>();
                                sceneMap.put("scene_data", sceneData);
                                sceneMap.put("work_mode", 3);
                                String sceneJs = "javascript:document.dispatchEvent(new CustomEvent('bluetoothSnapshot', {detail:"
                                        + JsonUtils2.toJson(sceneMap) + "}));";
                                runOnUiThread(() -> {
                                    if (mWebView != null) {
                                        mWebView.loadUrl(sceneJs);
                                    }
                                });
                                Integer.parseInt(sceneData.substring(0, 2));
                            }
                        } else if (cmd == 4) {
                            // cmd 4: bright_value is divided by 10 (500 gives lum 50), converted
                            // with lum2lightness and sent to the node's first lightness element;
                            // step defaults to 2.
                            int lum = ((Double) data.get("bright_value")).intValue() / 10;
                            MeshInfo meshInfo = MeshManager.getInstance().getMeshInfo();
                            SparseBooleanArray lumEleInfo = info.getLumEleInfo();
                            nodeInfo.lum = lum;
                            int lightness = UnitConvert.lum2lightness(lum);
                            int step = data.get("step") != null ? ((Double) data.get("step")).intValue() : 2;
                            LightnessSetMessage lightnessSetMessage = LightnessSetMessage.getSimple(lumEleInfo.keyAt(0),
                                    meshInfo.getDefaultAppKeyIndex(), lightness, false, 0);
                            lightnessSetMessage.setTransitionTime((byte) step);
                            MeshManager.getInstance().sendMeshMessage2(lightnessSetMessage);
                        } else if (cmd == 5) {
                            // cmd 5: temp_value ÷ 10 is stored on the node. A group is addressed
                            // by its group address, a node by its first temperature element; -1
                            // means no target and nothing is sent.
                            int step = data.get("step") != null ? ((Double) data.get("step")).intValue() : 0;
                            int temp = ((Double) data.get("temp_value")).intValue() / 10;
                            nodeInfo.temp = temp;
                            JsonUtils2.toJson(device);
                            int meshAddress;
                            if ("bluetoothGroup".equals(device.getDevType())) {
                                meshAddress = device.getMeshAddress();
                            } else {
                                SparseBooleanArray tempEleInfo = info.getTempEleInfo();
                                if (tempEleInfo != null) {
                                    meshAddress = tempEleInfo.keyAt(0);
                                } else {
                                    meshAddress = -1;
                                }
                            }
                            if (meshAddress != -1) {
                                CtlTemperatureSetMessage temperatureSetMessage = CtlTemperatureSetMessage.getSimple(meshAddress,
                                        MeshManager.getInstance().getMeshInfo().getDefaultAppKeyIndex(), UnitConvert.temp100ToTemp(temp), 0,
                                        false, 0);
                                temperatureSetMessage.setTransitionTime((byte) step);
                                MeshManager.getInstance().sendMeshMessage2(temperatureSetMessage);
                            }
                        } else if (cmd == 6) {
                            // cmd 6: colour_data arrives as escaped JSON, so backslashes are
                            // removed. H in degrees with S and V in percent becomes RGB and then
                            // HSL for setHsl, so H 240, S 100, V 100 gives HSL {240, 1, 0.5}.
                            String colourJson = data.get("colour_data").toString().replaceAll("\\\\", "");
                            int targetEleAdr = info.getTargetEleAdr(MeshSigModel.SIG_MD_LIGHT_HSL_S.modelId);
                            Map colour = JsonUtils2.fromJson(colourJson, Map.class);
                            int step = data.get("step") != null ? ((Double) data.get("step")).intValue() : 0;
                            int color = Color.HSVToColor(new float[]{((Double) colour.get("H")).floatValue(),
                                    ((Double) colour.get("S")).floatValue() / 100.0F,
                                    ((Double) colour.get("V")).floatValue() / 100.0F});
                            float[] fs = new float[3];
                            ColorUtils.colorToHSL(color, fs);
                            setHsl(fs, targetEleAdr, step);
                            Color.colorToHSV(ColorUtils.HSLToColor(fs), new float[3]);
                        } else if (cmd == 7) {
                            // cmd 7: the first two characters give the scene id, and the string is
                            // kept in sceneData and lightStatus.
                            String scene = data.get("scene_data").toString();
                            Integer.parseInt(scene.substring(0, 2));
                            sceneData = scene;
                            if (lightStatus != null) {
                                lightStatus.setSceneData(scene);
                            }
                            int step = data.get("step") != null ? ((Double) data.get("step")).intValue() : 0;
                            // A group recalls the scene directly on its address. A node recalls it
                            // if it is the current scene and already holds this node.
                            if ("bluetoothGroup".equals(device.getDevType())) {
                                MeshManager.getInstance().recallScene(info.meshAddress, Integer.parseInt(scene.substring(0, 2)), step);
                            } else if (currentScene != null && currentScene.id == Integer.parseInt(scene.substring(0, 2))
                                    && currentScene.contains(nodeInfo)) {
                                MeshManager.getInstance().recallScene(nodeInfo.meshAddress, currentScene.id, step);
                            } else {
                                // Otherwise the node's state is stored as that scene on its scene
                                // element and a recall follows 1 s later; code 77 also queues a
                                // recall once the store is confirmed.
                                sceneId = Integer.parseInt(scene.substring(0, 2));
                                int targetEleAdr = nodeInfo.getTargetEleAdr(MeshSigModel.SIG_MD_SCENE_S.modelId);
                                sceneQueue.add(MeshManager.getInstance().meshInfo.getSceneById(sceneId));
                                pendingOps.add(new PendingOp(targetEleAdr, true));
                                processSceneQueue();
                                handler.postDelayed(() -> MeshManager.getInstance().recallScene(nodeInfo.meshAddress, sceneId, step), 1000L);
                            }
                        } else if (cmd == 8) {
                            // cmd 8: countdown is a Unix time in seconds and becomes a one-shot
                            // scheduler entry. Year is stored minus 2000, and month as the bit 1
                            // << MONTH, so January is 1 and December 2048.
                            long countdown = ((Double) data.get("countdown")).longValue();
                            lightStatus.setCountdown(countdown);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(1000L * countdown);
                            int year = calendar.get(Calendar.YEAR) - 2000;
                            int month = 1 << calendar.get(Calendar.MONTH) | 0;
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            int minute = calendar.get(Calendar.MINUTE);
                            int second = calendar.get(Calendar.SECOND);
                            // A countdown of 0 uses action 15 and a non-zero one action 0; groups
                            // use scheduler index 8 and nodes index 0.
                            int action = countdown == 0L ? 15 : 0;
                            int index = isGroupDevice() ? 8 : 0;
                            scheduleSet(index, year, month, day, hour, minute, second, action, 0, 0, 0);
                            // After a non-zero countdown the page's startPast runs 300 ms later,
                            // and the command also goes over the WebSocket with action appDevSend.
                            if (countdown != 0L) {
                                handler.postDelayed(() -> {
                                    if (mWebView != null) {
                                        mWebView.loadUrl("javascript:window.startPast();");
                                    }
                                }, 300L);
                            }
                            sendMessage(buildCommand(bean, "appDevSend"));
                        } else if (cmd == 9) {
                            // cmd 9: music_data 1 binds RecordService with the HSL target (the
                            // group address or the node's HSL element) and sends each decibel
                            // reading to the page's startDecibelData; any other value stops and
                            // unbinds.
                            int hslEleAdr = "bluetoothGroup".equals(device.getDevType()) ? device.getMeshAddress()
                                    : info.getTargetEleAdr(MeshSigModel.SIG_MD_LIGHT_HSL_S.modelId);
                            if (Integer.parseInt(data.get("music_data").toString()) == 1) {
                                Intent intent = new Intent(this, RecordService.class);
                                intent.putExtra("hslEleAdr", hslEleAdr);
                                bindService(intent, serviceConnection, BIND_AUTO_CREATE);
                                MusicLightController.DecibelListener listener = new MusicLightController.DecibelListener() {
                                    public void onDecibel(int decibel) {
                                        if (mWebView != null) {
                                            mWebView.loadUrl("javascript:window.startDecibelData(" + decibel + ");");
                                        }
                                    }
                                };
                                MusicLightController.getInstance().setListener(listener);
                            } else {
                                MusicLightController.getInstance().stopRecording();
                                MeshManager.getInstance().clearMessageQueue();
                                if (serviceBound) {
                                    unbindService(serviceConnection);
                                    serviceBound = false;
                                }
                            }
                        }
                        // The echo is sent to the page on the UI thread.
                        String notifyJs = "javascript:document.dispatchEvent(new CustomEvent('notifyDevEvent', {detail:"
                                + JsonUtils2.toJson(notifyMap) + "}));";
                        runOnUiThread(() -> {
                            if (mWebView != null) {
                                mWebView.loadUrl(notifyJs);
                            }
                        });
                        break;
                    }
                    // createGroup saves state first. It acts only when the page passes a groupId
                    // and none is set yet, so a second call in this activity does nothing.
                    if ("createGroup".equals(command.get("action").toString())) {
                        saveLightStatus();
                        Map createGroup = (Map) ((Map) command.get("params")).get("createGroup");
                        if (createGroup.get("groupId") != null) {
                            device.setGroupId(groupId);
                            if (groupId == null) {
                                Map groupData = (Map) createGroup.get("groupData");
                                groupId = createGroup.get("groupId").toString();
                                String groupName = createGroup.get("groupName").toString();
                                ArrayList<String> devTids = new ArrayList<>();
                                // Creates the mesh group address, then queues a subscription for
                                // each online member and records its metadata for code 72; offline
                                // members are sent straight to updateGroupDevices.
                                int groupAddress = createGroupAddress(groupName);
                                List deviceList = (List) groupData.get("deviceList");
                                for (Map item : (List<Map>) deviceList) {
                                    String devTid = item.get("devTid").toString();
                                    String ctrlKey = item.get("ctrlKey").toString();
                                    NodeInfo info = MeshManager.getInstance().findNode(devTid);
                                    if (info != null && info.getOnOff() != -1) {
                                        SubscriptionQueue.enqueue(new SubscriptionTask(Integer.valueOf(groupAddress), info, 0));
                                        devTids.add(devTid);
                                        ctrlKeys.put(devTid, item.get("ctrlKey").toString());
                                        mids.put(devTid, item.get("mid").toString());
                                        androidPages.put(devTid, item.get("androidPageZipURL").toString());
                                        iosPages.put(devTid, item.get("iosPageZipURL").toString());
                                        continue;
                                    }
                                    presenter.updateGroupDevices(groupId, new DeviceList(devTid, ctrlKey));
                                }
                                // The queue is started only when idle, so a running queue takes
                                // the new tasks.
                                if (SubscriptionQueue.isIdle()) {
                                    SubscriptionQueue.start();
                                }
                                // The progress dialog closes by itself after 8 s if it is still
                                // showing.
                                handler.postDelayed(() -> {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }, 8000L);
                                // The group screen is built from a clone of the member with the
                                // highest type, then renamed to the group.
                                DevicesResponse response = findBestDevice(devTids);
                                try {
                                    device = (DevicesResponse) response.clone();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                device.setGroupCid(groupData.get("groupCid").toString());
                                device.setGroupName(groupName);
                                device.setDeviceName(groupName);
                                device.setName(groupName);
                                device.getGroupCid();
                                groupData.get("groupMid").toString();
                                presenter.updateAddress(groupId, groupAddress);
                                runOnUiThread(() -> {
                                    progressDialog.show();
                                    // Each success advances the progress by 100 ÷ member count, so
                                    // 4 members give 25.
                                    progressDialog.maxProgress = (int) (1.0F / deviceList.size() * 100.0F);
                                    progressDialog.setProgress(0);
                                    device.setDevType("bluetoothGroup");
                                    device.setName(groupName);
                                    device.setDeviceName(groupName);
                                    device.setMeshAddress(groupAddress);
                                    // The group gets the Bluetooth id "group-" plus its hex
                                    // address, such as "group-c004" for 0xC004.
                                    device.setBluetoothId("group-" + Integer.toHexString(device.getMeshAddress()));
                                    device.setProductPublicKey(response.getProductPublicKey());
                                    device.setDevTid(response.getDevTid());
                                    device.setCtrlKey(response.getCtrlKey());
                                    device.setGroupId(groupId);
                                    // ppk and devTid in the url become ppc and devTic, new
                                    // parameters are appended, the group page loads, and history
                                    // is cleared 2 s later so Back does not return to the device
                                    // page.
                                    url = (url = url.replaceAll("ppk", "ppc")).replaceAll("devTid", "devTic");
                                    String groupUrl = url = url + "&ppk=" + response.getProductPublicKey() + "&devTid="
                                            + response.getDevTid();
                                    if (mWebView != null) {
                                        mWebView.loadUrl(groupUrl);
                                        handler.postDelayed(() -> mWebView.clearHistory(), 2000L);
                                    }
                                });
                            }
                            break;
                        }
                        // A createGroup without groupId clears groupId and creates a group address
                        // with the literal name "groupName".
                        if (createGroup.get("groupId") == null) {
                            groupId = null;
                            createGroupAddress("groupName");
                        }
                        break;
                    }
                    if ("setGroupDevice".equals(command.get("action").toString())) {
                        Map setGroupDevice = (Map) ((Map) command.get("params")).get("setGroupDevice");
                        // index -1 means opType 1 and uses the first list entry; any other index
                        // uses that entry and opType 0.
                        int opType = ((Double) setGroupDevice.get("index")).intValue() == -1 ? 1 : 0;
                        int index = ((Double) setGroupDevice.get("index")).intValue();
                        if (setGroupDevice.get("groupId") != null) {
                            List list = (List) setGroupDevice.get("deviceList");
                            Map item;
                            if (index == -1) {
                                item = (Map) list.get(0);
                            } else {
                                item = (Map) list.get(index);
                            }
                            if (item.get("devTid") != null) {
                                String devTid = item.get("devTid").toString();
                                opTypes.put(devTid, opType);
                                NodeInfo info = MeshManager.getInstance().findNode(devTid);
                                ctrlKeys.put(devTid, item.get("ctrlKey").toString());
                                mids.put(devTid, item.get("mid").toString());
                                androidPages.put(devTid, item.get("androidPageZipURL").toString());
                                iosPages.put(devTid, item.get("iosPageZipURL").toString());
                                // An online member is queued for code 72 to save and subscribed to
                                // the current group's mesh address.
                                if (info != null && info.getOnOff() != -1) {
                                    groupQueue.add(new DeviceList(devTid, item.get("ctrlKey").toString()).setOpeType(opType));
                                }
                                // A missing or offline member gets a status "0" groupDeviceState
                                // and a failure toast after 1 s, with no subscription.
                                if (info == null || info.getOnOff() == -1) {
                                    Map<String, Object> stateMap = new HashMap<>();
                                    stateMap.put("status", "0");
                                    stateMap.put("devTid", item.get("devTid").toString());
                                    stateMap.put("ctrlKey", item.get("ctrlKey").toString());
                                    String stateJs = "javascript:document.dispatchEvent(new CustomEvent('groupDeviceState', {detail:"
                                            + JsonUtils2.toJson(stateMap) + "}));";
                                    showLoading();
                                    handler.postDelayed(() -> {
                                        if (mWebView != null) {
                                            mWebView.loadUrl(stateJs);
                                            ToastUtils2.show(this, R.string.bluetooth_op_failure);
                                            hideLoading();
                                        }
                                    }, 1000L);
                                    break;
                                }
                                showLoading();
                                // The subscription is queued to the current group address, and the
                                // queue starts only when idle.
                                SubscriptionQueue.enqueue(new SubscriptionTask(Integer.valueOf(device.getMeshAddress()), info, opType));
                                SubscriptionQueue.isIdle();
                                if (SubscriptionQueue.isIdle()) {
                                    SubscriptionQueue.start();
                                }
                            }
                        }
                        break;
                    }
                    if ("deleteGroup".equals(command.get("action").toString())) {
                        Map deleteGroup = (Map) ((Map) command.get("params")).get("deleteGroup");
                        if (deleteGroup.get("groupId") != null) {
                            String deleteGroupId = deleteGroup.get("groupId").toString();
                            int groupAddress;
                            // The group address comes from groupAddresses, or from the preference
                            // saved under the group id; both are parsed as hex, and the default
                            // "1" gives 1.
                            if (groupAddresses.get(deleteGroupId) != null) {
                                groupAddress = Integer.parseInt(groupAddresses.get(deleteGroupId), 16);
                            } else {
                                groupAddress = Integer.parseInt(DeviceUtils.getPreference(this, deleteGroupId, "1").toString(), 16);
                            }
                            // Each online member is unsubscribed (task type 1); entries without
                            // devTid and offline members are skipped.
                            for (Map item : (List<Map>) deleteGroup.get("deviceList")) {
                                if (item.get("devTid") == null) {
                                    continue;
                                }
                                String devTid = item.get("devTid").toString();
                                NodeInfo info = MeshManager.getInstance().findNode(devTid);
                                if (info == null || info.getOnOff() == -1) {
                                    continue;
                                }
                                SubscriptionQueue.enqueue(new SubscriptionTask(Integer.valueOf(groupAddress), info, 1));
                            }
                            if (SubscriptionQueue.isIdle()) {
                                SubscriptionQueue.start();
                            }
                            // Removes the first mesh group with that address from the in-memory
                            // list.
                            Iterator<GroupInfo> iterator = MeshManager.getInstance().getMeshInfo().groups.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().address == groupAddress) {
                                    iterator.remove();
                                    break;
                                }
                            }
                            // Event 84 is posted, loading is shown, and the activity closes after
                            // 3 s to let the unsubscribes go out.
                            EventMessage2 event = new EventMessage2<>();
                            event.code = 84;
                            d.i.a.a.d.m.q.AppUtils.postEvent(event);
                            showLoading();
                            handler.postDelayed(() -> finish(), 3000L);
                        }
                        break;
                    }
                    // groupStatusChange sends on/off to the group address, found as in
                    // deleteGroup.
                    if ("groupStatusChange".equals(command.get("action").toString())) {
                        Map statusChange = (Map) ((Map) command.get("params")).get("group_status_change");
                        String changeGroupId = statusChange.get("groupId").toString();
                        int groupAddress = groupAddresses.get(changeGroupId) != null ? Integer.parseInt(groupAddresses.get(changeGroupId), 16)
                                : Integer.parseInt(DeviceUtils.getPreference(this, changeGroupId, "1").toString(), 16);
                        int status = ((Double) statusChange.get("status")).intValue();
                        MeshManager.getInstance().sendOnOff(groupAddress, status);
                        break;
                    }
                    // updateGroup renames only the local device object.
                    if ("updateGroup".equals(command.get("action").toString())) {
                        String groupName = ((Map) ((Map) command.get("params")).get("update_group")).get("groupName")
                                .toString();
                        device.setName(groupName);
                        device.setDeviceName(groupName);
                        device.setGroupName(groupName);
                        break;
                    }
                    // Any other action that is not a scheduler task ends here with an empty
                    // result.
                    if (!"schedulerTaskAdd".equals(command.get("action").toString())
                            && !"schedulerTaskUpdate".equals(command.get("action").toString())
                            && !"schedulerTaskEnable".equals(command.get("action").toString())
                            && !"schedulerTaskDelete".equals(command.get("action").toString())) {
                        break;
                    }
                    // Reads the task under the key that matches the action: add, update, enable or
                    // delete.
                    Map task = (Map) params.get("schedulerTaskAdd");
                    if ("schedulerTaskUpdate".equals(command.get("action").toString())) {
                        task = (Map) params.get("schedulerTaskUpdate");
                    } else if ("schedulerTaskEnable".equals(command.get("action").toString())) {
                        task = (Map) params.get("schedulerTaskEnable");
                    } else if ("schedulerTaskDelete".equals(command.get("action").toString())) {
                        task = (Map) params.get("schedulerTaskDelete");
                    }
                    // The task id comes from taskId, then id, then 0.
                    int taskId = task.get("taskId") != null ? ((Double) task.get("taskId")).intValue()
                            : task.get("id") != null ? ((Double) task.get("id")).intValue() : 0;
                    boolean enable = (Boolean) task.get("enable");
                    Map code = (Map) task.get("code");
                    int switchLed = "switch_led".equals(code.get("cmdTag").toString())
                            ? ((Double) code.get("switch_led")).intValue() : 0;
                    // An enabled task that is not being deleted carries the switch_led value as
                    // its action; a disabled or deleted task uses 15.
                    int action = enable && !"schedulerTaskDelete".equals(command.get("action").toString()) ? switchLed : 15;
                    Map date = (Map) task.get("date");
                    int hour = ((Double) date.get("hour")).intValue();
                    int minute = ((Double) date.get("minute")).intValue();
                    List repeatList = (List) date.get("repeatList");
                    ArrayList<String> weekDays = new ArrayList<>();
                    weekDays.add("MON");
                    weekDays.add("TUE");
                    weekDays.add("WED");
                    weekDays.add("THU");
                    weekDays.add("FRI");
                    weekDays.add("SAT");
                    weekDays.add("SUN");
                    int week = 0;
                    if (repeatList != null) {
                        for (int i = 0; i < repeatList.size(); i++) {
                            // Weekdays become bits from MON as bit 0 to SUN as bit 6, so [MON,
                            // FRI] gives 17. An unknown name gives indexOf -1, and 1 << -1 is bit
                            // 31, which the byte cast in scheduleSet drops.
                            week |= 1 << weekDays.indexOf((String) repeatList.get(i));
                        }
                    }
                    int day;
                    int year;
                    int month;
                    // Without repeat days the task runs once, today: the year is stored minus 2000
                    // and the month as 2 to the power of MONTH.
                    if (week == 0) {
                        // 不重复时只在今天执行
                        day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                        year = Calendar.getInstance().get(Calendar.YEAR) - 2000;
                        month = (int) Math.pow(2.0, Calendar.getInstance().get(Calendar.MONTH));
                    } else {
                        // Repeating tasks use day 0, year 100 and month 4095, which has all twelve
                        // month bits set.
                        day = 0;
                        year = 100;
                        month = 4095;
                    }
                    scheduleSet(taskId, year, month, day, hour, minute, 0, action, week, 0, 0);
                    break;
                }
                // Writes whole-number doubles as longs, so the cmdId 2.0 Gson read in goes out as
                // 2, while 2.5 stays as it is.
                Gson gson = new GsonBuilder().registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
                    @Override
                    public JsonElement serialize(Double value, Type type, JsonSerializationContext context) {
                        return value.doubleValue() == value.longValue() ? new JsonPrimitive(Long.valueOf(value.longValue()))
                                : new JsonPrimitive(value);
                    }
                }).create();
                // For virtual devices, JSON_TRANSPARENT sends the raw string through the presenter
                // with the data's cmdId, or 0 when missing.
                if (device.isVirtual()) {
                    if (device.getWorkModeType().equals("JSON_TRANSPARENT")) {
                        int rawCmdId = data.get("cmdId") != null ? ((Double) data.get("cmdId")).intValue() : 0;
                        presenter.sendCommand(device.getMid(), (String) data.get("raw"), rawCmdId);
                    } else if (device.getWorkModeType().equals("JSON_CTRL")) {
                        // JSON_CTRL devices have no device to answer, so the command is echoed to
                        // the page as devSend, and startPast runs when a placeholder node exists.
                        Map<String, Object> notifyMap = new HashMap<>();
                        notifyMap.put("msgId", MainApplication.sMsgId++);
                        notifyMap.put("action", "devSend");
                        data.put("cmdId", defaultCmdId);
                        notifyMap.put("params", params);
                        String notifyJs = "javascript:document.dispatchEvent(new CustomEvent('notifyDevEvent', {detail:"
                                + JsonUtils2.toJson(notifyMap) + "}));";
                        runOnUiThread(() -> {
                            if (mWebView != null) {
                                mWebView.loadUrl(notifyJs);
                                if (nodeInfo != null) {
                                    mWebView.loadUrl("javascript:window.startPast();");
                                }
                            }
                        });
                    }
                }
                // Both branches send the command JSON over the WebSocket, including for virtual
                // devices.
                if ("SUB".equals(device.getDevType())) {
                    sendMessage(gson.toJson(command));
                    break;
                }
                sendMessage(gson.toJson(command));
                break;
            }
            case "takePhoto":
            case "screenShot":
                break;
            case "close":
                finish();
                break;
            // user returns the login token under two keys, the app id, language, uid, the node's
            // composition vid when found, and viewGroupControl for groups.
            case "user": {
                Map<String, Object> userMap = new HashMap<>();
                userMap.put("token", MainApplication.sInstance.getLoginInfo().getAccess_token());
                userMap.put("access_token", MainApplication.sInstance.getLoginInfo().getAccess_token());
                userMap.put("appTid", "sdm845web");
                userMap.put("lang", DeviceUrlUtils.getLanguageTag());
                if (!TextUtils.isEmpty(device.getBluetoothId()) && MeshManager.getInstance().findNode(device.getBluetoothId()) != null) {
                    userMap.put("version", MeshManager.getInstance().findNode(device.getBluetoothId()).compositionData.vid);
                }
                userMap.put("uid", MainApplication.sInstance.getAccountInfo().getUid());
                if ("bluetoothGroup".equals(device.getDevType())) {
                    userMap.put("viewGroupControl", true);
                }
                map.put("result", userMap);
                break;
            }
            case "getMsgId":
                map.put("result", MainApplication.sMsgId);
                break;
            case "log":
                break;
            case "getNetwork": {
                Map<String, Object> networkMap = new HashMap<>();
                if (DeviceUtils.isWifiConnected(this)) {
                    networkMap.put("wifi", "WiFi");
                    networkMap.put("cellular", "WWAN");
                    networkMap.put("none", "NotReachable");
                    networkMap.put("unknown", "NotReachable");
                }
                Map<String, Object> networkResult = new HashMap<>();
                // The network result is WiFi when Wi-Fi is up, WWAN for other connections,
                // NotReachable otherwise.
                networkResult.put("network", DeviceUtils.isWifiConnected(this) ? "WiFi"
                        : (NetWorkUtil.isConnected(this) ? "WWAN" : "NotReachable"));
                map.put("result", networkResult);
                break;
            }
            case "getPlatform": {
                Map<String, Object> platformResult = new HashMap<>();
                platformResult.put("platform", "Android");
                map.put("result", platformResult);
                break;
            }
            // A virtual device is marked online and its overlay hidden here; the result is the
            // device object.
            case "getDevice": {
                if (device.isVirtual()) {
                    device.setOnline(true);
                    runOnUiThread(() -> mLlWebLoading.setVisibility(View.GONE));
                }
                String json = JsonUtils2.toJson(device);
                map.put("result", device);
                break;
            }
            case "getProtocol":
                map.put("result", protocol);
                break;
            // Control mode is always reported as Cloud.
            case "getControl": {
                Map<String, Object> controlResult = new HashMap<>();
                controlResult.put("mode", "Cloud");
                map.put("result", controlResult);
                break;
            }
            case "setStateBarColor":
                // The parameter is parsed with Color.parseColor, for example "#FF0000", and the
                // status bar is set on the UI thread.
                if (bean.getParameters() != null && !TextUtils.isEmpty(String.valueOf(bean.getParameters()))) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setStatusBarColor3(DeviceWebControlActivity.this,
                                    Color.parseColor(String.valueOf(bean.getParameters())));
                        }
                    });
                }
                break;
            // open starts an ACTION_VIEW intent for the url parameter when it is not empty.
            case "open": {
                WebBridge.ParametersBean parameters = JsonUtils2.fromJson(
                        String.valueOf(bean.getParameters()), WebBridge.ParametersBean.class);
                if (parameters != null) {
                    if (!TextUtils.isEmpty(parameters.getUrl())) {
                        Intent data = new Intent(Intent.ACTION_VIEW);
                        data.setData(Uri.parse(parameters.getUrl()));
                        startActivity(data);
                    }
                }
                break;
            }
            // The domain comes from the saved preference, with a default; the user, uaa and
            // console service base addresses have their domain part replaced with it.
            case "getDomain": {
                String domain = "" + DeviceUtils.getPreference(MainApplication.sInstance, "domain_", "");
                if (TextUtils.isEmpty(domain))
                    domain = "iot-cloud.example";
                Map<String, Object> domainMap = new HashMap<>();
                domainMap.put("domain", domain);
                domainMap.put("user", "https://webapi-openapi.iot-cloud.example".replace("iot-cloud.example", domain));
                domainMap.put("test", false);
                domainMap.put("uaa", "https://uaa-openapi.iot-cloud.example".replace("iot-cloud.example", domain));
                domainMap.put("console", "https://console-openapi.iot-cloud.example".replace("iot-cloud.example", domain));
                domainMap.put("pid", "YOUR_PID");
                map.put("result", domainMap);
                break;
            }
            // openPage starts DeviceInfoActivity with the device object parsed from the
            // parameters.
            case "openPage": {
                Map<String, Object> parameters = (Map<String, Object>) bean.getParameters();
                String deviceStr = JsonUtils2.toJson(parameters.get("device"));
                DevicesResponse device = JsonUtils2.fromJson(deviceStr, DevicesResponse.class);
                startActivity(new Intent(this, DeviceInfoActivity.class)
                        .putExtra("uid", MainApplication.sInstance.getAccountInfo().getUid())
                        .putExtra("roomDevices", device)
                        .putExtra("needShow", true));
                break;
            }
            // Clears the mesh network queue first. music_type 1 also sets a single colour as
            // "#rrggbb", so R 255, G 0, B 128 gives "#ff0080"; then the mode is set.
            case "setMusicRhythmColor": {
                MeshService.getInstance().getmController().getmNetworkingController().clearMsgQueue();
                Map<String, Object> parameters = (Map<String, Object>) bean.getParameters();
                Map<String, Object> data = (Map<String, Object>) parameters.get("data");
                int music_type = Integer.parseInt(data.get("music_type").toString());
                if (music_type == 1) {
                    Map<String, Object> music_color =
                            JsonUtils2.fromJson(data.get("music_color").toString(), Map.class);
                    int r = ((Double) music_color.get("R")).intValue();
                    int g = ((Double) music_color.get("G")).intValue();
                    int b = ((Double) music_color.get("B")).intValue();
                    String rgbBlue = "#" + String.format("%02x", Integer.valueOf(r)) + String.format("%02x", Integer.valueOf(g)) + String.format(
                            "%02x", Integer.valueOf(b));
                    MusicLightController.getInstance().setSingleColor(rgbBlue);
                }
                MusicLightController.getInstance().setMode(music_type);
                break;
            }
            case "errorLog":
                break;
            // These two calls ask the presenter to load device types and the device list again.
            case "reloadGroup":
                presenter.loadDeviceTypes();
                break;
            case "reloadDevice":
                presenter.loadDeviceList();
                break;
            default:
                break;
        }
        // The JSON map goes back to __syncCall; __voidCall ignores it.
        String callBack = JsonUtils2.toJson(map);
        return callBack;
    }

    /**
     * Keeps the colour in hsl for saving, then scales it to 16 bits: {120, 0.5, 0.5} gives hue
     * 21845, saturation 32768 and lightness 32768, sent with the given transition.
     */
    public final void setHsl(float[] hslValue, int eleAdr, int transitionTime) {
        hsl = hslValue;
        int hue = Math.round(hslValue[0] * 65535.0F / 360.0F);
        int saturation = Math.round(hslValue[1] * 65535.0F);
        int lightness = Math.round(hslValue[2] * 65535.0F);
        MeshLogger.d("set hsl: hue -> " + hue + " sat -> " + saturation + " lightness -> " + lightness);
        HslSetMessage hslSetMessage = HslSetMessage.getSimple(eleAdr, MeshManager.getInstance().meshInfo.getDefaultAppKeyIndex(),
                lightness, hue, saturation, false, 0);
        hslSetMessage.setTransitionTime((byte) transitionTime);
        MeshManager.getInstance().sendMeshMessage2(hslSetMessage);
    }

    /**
     * The protocol is stored, then initWebView runs, which also needs the local page.
     */
    @Override
    public void showOperation(DeviceOperationResponse response) {
        protocol = response.getProtocol();
        new Gson().toJson(protocol);
        initWebView();
    }

    @Override
    public void showOperationMap(Map jsonMap, int msgId) {
        // raw is added only for this event and removed afterwards, so showMapResult's uploads do
        // not include it.
        stateMap.put("raw", jsonMap.get("raw").toString());
        Map<String, Object> map = new HashMap<>();
        map.put("msgId", 0);
        map.put("action", "devSend");
        Map<String, Object> params = new HashMap<>();
        // The page gets a devSend notifyDevEvent with this device's ids and the whole stateMap as
        // data.
        params.put("devTid", device.getDevTid());
        params.put("appTid", new ArrayList<>());
        params.put("subDevTid", device.getSubDevTid());
        params.put("ctrlKey", device.getCtrlKey());
        params.put("data", stateMap);
        map.put("params", params);
        String script = "javascript:document.dispatchEvent(new CustomEvent('notifyDevEvent', {detail:" + JsonUtils2.toJson(
                map) + "}));";
        if (mWebView != null) {
            mWebView.loadUrl(script);
        }
        stateMap.remove("raw");
    }

    @Override
    public void onMessage3(WebSocketClient conn, String message) {
        // Messages from local device sockets reach the page on the UI thread; text that is not
        // JSON is printed and dropped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String detail;
                try {
                    detail = new JSONObject(message).toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                String script = "document.dispatchEvent(new CustomEvent('notifyDevEvent', {detail:" + detail + "}));";
                if (mWebView != null) {
                    mWebView.evaluateJavascript(script, null);
                }
            }
        });
    }

    public final void scheduleSet(int index, int year, int month, int day, int hour, int minute
            , int second, int action, int week, int transTime, int sceneId) {
        // Each value is narrowed to its field width by the casts, so values out of range are cut
        // to their low bits.
        Scheduler scheduler = new Scheduler.Builder()
                .setIndex((byte) index)
                .setYear((byte) year)
                .setMonth((short) month)
                .setDay((byte) day)
                .setHour((byte) hour)
                .setMinute((byte) minute)
                .setSecond((byte) second)
                .setWeek((byte) week)
                .setAction((byte) action)
                .setTransTime((byte) transTime)
                .setSceneId((short) sceneId)
                .build();
        byte[] bytes = scheduler.toBytes();
        MeshLogger.log("scheduler data: " + Arrays.bytesToHexString(bytes, ""));
        int eleAdr;
        // Groups are scheduled on the group address and nodes on their scheduler element; a
        // missing element shows a toast and nothing is sent.
        if (isGroupDevice()) {
            eleAdr = device.getMeshAddress();
        } else {
            eleAdr = nodeInfo.getTargetEleAdr(MeshSigModel.SIG_MD_SCHED_S.modelId);
        }
        if (eleAdr == -1) {
            ToastUtils2.show(this, "scheduler model not found");
            return;
        }
        SchedulerActionSetMessage schedulerActionSetMessage =
                SchedulerActionSetMessage.getSimple(eleAdr,
                        MeshManager.getInstance().meshInfo.getDefaultAppKeyIndex(),
                        scheduler, true, 1);
        // The acknowledged set message is queued after other mesh messages.
        MeshManager.getInstance().enqueueMessage(schedulerActionSetMessage);
    }

    @Override
    public void showOperationGroups(List<BluetoothGroupBean> list) {
        // A null list keeps the old map, which may still be null.
        if (list != null) {
            groupAddresses = new HashMap<>();
            for (BluetoothGroupBean bean : list) {
                groupAddresses.put(bean.getGroupId(), bean.getAddress());
            }
        }
    }

    /**
     * Takes parameters.command from the bean and replaces its action, for example with appDevSend
     * for cmd 8; a parse failure returns an empty string.
     */
    public final String buildCommand(WebBridge.WebViewBean bean, String action) {
        try {
            JSONObject jsonObject = new JSONObject(JsonUtils2.toJson(bean)).getJSONObject("parameters")
                    .getJSONObject("command");
            jsonObject.put("action", action);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void initListener() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_device;
    }

    @Override
    public boolean isWebSocketEnabled() {
        return true;
    }

    @Override
    public void onError2(WebSocketClient conn) {
    }

    @Override
    public void showOperationError(ErrorResponse response) {
    }

    @Override
    public void showOperationDevices(DeviceArrayResponse response) {
    }

    /**
     * One queued scene operation: the element address it targets and whether it stores (true) or
     * deletes the scene.
     */
    public class PendingOp {
        public int address;
        public boolean store;

        public PendingOp(int address, boolean store) {
            this.address = address;
            this.store = store;
        }
    }

    /**
     * Methods exposed to the page as __HEKR__BRIDGE. The WebView calls them on its bridge thread,
     * not the UI thread.
     */
    public class JsBridge {

        /**
         * Returns handleBridgeCall's JSON result to the page as a synchronous call.
         */
        @JavascriptInterface
        public String __syncCall(String event) {
            WebBridge.WebViewBean bean = JsonUtils2.fromJson(event, WebBridge.WebViewBean.class);
            return bridgeCall(DeviceWebControlActivity.this, bean);
        }

        /**
         * Same as __syncCall, but the result is thrown away.
         */
        @JavascriptInterface
        public void __voidCall(String event) {
            WebBridge.WebViewBean bean = JsonUtils2.fromJson(event, WebBridge.WebViewBean.class);
            bridgeCall(DeviceWebControlActivity.this, bean);
        }

        @JavascriptInterface
        public void goBack() {
            // History calls must run on the UI thread, so goBack is posted there.
            DeviceWebControlActivity.this.runOnUiThread(() -> {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            });
        }
    }
}
