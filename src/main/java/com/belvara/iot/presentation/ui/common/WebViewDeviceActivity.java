/*
 * Hosts a device control page in a WebView and connects it to the app's device messaging. initData
 * starts two loads that may finish in either order: the product protocol, handled by
 * onOperationDone, and the protocol template, cached copy first and then a server refresh,
 * delivered to onOperationFailed. onOperationDone finds the unpacked page or downloads it, and
 * handleResult finishes a page given by path. Both rewrite url to a local index.html. setupWebView
 * runs only when both the template and the protocol map are present and exposes a JavaScript
 * bridge whose calls go to handleBridgeCall, while device messages reach the page through
 * handleMessage3.
 */
package com.belvara.iot.presentation.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.BaseMsg;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.WebBridge;
import com.belvara.iot.presentation.ui.main.MainActivity;
import com.liulishuo.filedownloader.FileDownloader;
import com.zhangke.websocket.WebSocketHandler;

import app.device.callback.CacheUpdateObserver;
import app.device.callback.GroupRequestObserver;
import app.device.callback.PackageDownloadListener;
import app.device.callback.DeviceCallbacks;
import app.device.callback.DeviceAllListCallback;
import app.device.callback.DevicePresenter;
import app.ui.handler.FamilyFolderListToken;
import app.ui.handler.DoubleJsonSerializer;
import app.ui.handler.ColorParseTask;
import app.ui.helper.DeviceUrlUtils;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.api.ApiClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class WebViewDeviceActivity extends AppBaseActivity
    implements DeviceCallbacks.OperationCallback, DeviceCallbacks.DeviceArrayUpdateCallback, DeviceCallbacks.DeviceOperationCallback {
    /**
     * Each of the three presenters is built with this activity cast to a different callback
     * interface; groupPresenter also drives the package download and "reloadGroup",
     * devicePresenter drives "reloadDevice".
     */
    public DeviceCallbacks groupPresenter = null;
    public DeviceCallbacks devicePresenter = null;
    public DeviceCallbacks protocolPresenter = null;
    /**
     * Comes from the "device" extra; for "SUB" devices onResume replaces its ctrl key and devTid
     * with the parent's values.
     */
    public DevicesResponse device = null;
    /**
     * Template text from onOperationFailed, served to the page in place of any request whose URL
     * ends in "protocolTemplate".
     */
    public String protocolTemplate;
    /**
     * Script evaluated at every page start and also written into downloaded index.html files in
     * handleResult.
     */
    public String injectScript;
    public String url;
    /**
     * Set by onOperationDone; returned by the "getProtocol" bridge call, and while it is still
     * null onOperationFailed only stores the template.
     */
    public Map<String, DeviceOperationResponse.ProtocolBean> protocolMap;
    @BindView(R.id.ll_web_loading)
    public LinearLayout mLlWebLoading;
    @BindView(R.id.webView)
    public WebView mWebView;

    // Lets helpers outside this class apply a status bar color to the activity
    public static void applyStatusBarColor(WebViewDeviceActivity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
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
    public void initData() {

        // Read first so the script is ready before any page load or download result needs it.
        injectScript = d.i.a.a.d.m.q.AppUtils.readAsset(this, "inject.js");
        Intent intent = getIntent();
        intent.getStringExtra("title");
        device = (DevicesResponse)intent.getSerializableExtra("device");
        JsonUtils2.toJson(device);
        url = intent.getStringExtra("url");
        // The presenters are created before the null-device check, so they exist even when
        // initData returns early.
        groupPresenter = new DevicePresenter((Activity) this, (DeviceCallbacks.OperationCallback) this);
        devicePresenter = new DevicePresenter((Activity) this, (DeviceCallbacks.DeviceArrayUpdateCallback) this);
        protocolPresenter = new DevicePresenter((Activity) this, (DeviceCallbacks.DeviceOperationCallback) this);
        if (device == null)
            return;
        DevicePresenter presenter = (DevicePresenter) protocolPresenter;
        presenter.loadProtocol(device.getProductPublicKey());
        // Hand over the cached protocol template first, then refresh it from the server
        String publicKey = device.getProductPublicKey();
        // The cache key is the template endpoint address followed by the product public key; the
        // same key and cached value go to CacheUpdateObserver for the refresh.
        String cacheKey = "https://admin.iotvendor.example/external/device/protocolTemplate/" + publicKey;
        String cachedTemplate = d.i.a.a.d.m.q.AppUtils.getCache(cacheKey);
        // A cached template is handed over at once through the presenter's protocolListener; with
        // no cache, a loading message is shown until the server answers.
        if (!TextUtils.isEmpty(cachedTemplate)) {
            presenter.protocolListener.onOperationFailed(cachedTemplate);
        } else {
            presenter.protocolListener.showLoading(MainApplication.sInstance.getString(R.string.getting_data));
        }
        // The request runs on the io scheduler and is observed on the main thread, so the
        // observer's callbacks start on the UI thread.
        new ApiClient("https://admin.iotvendor.example", true).getService().getProtocolTemplate(publicKey)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CacheUpdateObserver(presenter, presenter, cachedTemplate, cacheKey));
    }

    @Override
    public void initView() {
        // The loading view stays visible until setupWebView hides it.
        mLlWebLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            Intent intent = getIntent();
            // The flag defaults to false, so unless the launcher passed isForeground=true,
            // MainActivity is started in a new task before default back handling closes this
            // screen.
            if (!intent.getBooleanExtra("isForeground", false))
                startActivity(new Intent(getApplication(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            super.onBackPressed();
        }
    }

    @Override
    public void handleError(ErrorResponse errorResponse) {
    }

    @Override
    public void onDeviceListUpdated(DeviceArrayResponse deviceArrayResponse) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives the template text, not an error. It loads the page only if the protocol map has
     * already arrived; otherwise onOperationDone or handleResult loads it later.
     */
    @Override
    public void onOperationFailed(String template) {
        protocolTemplate = template;
        if (protocolMap != null)
            setupWebView();
    }

    @Override
    public void onOperationDone(DeviceOperationResponse response) {
        protocolMap = response.getProtocol();
        String url = device.getAndroidPageZipURL();
        String host = getExternalCacheDir().getAbsolutePath();
        // The page folder under the external cache dir is named by DeviceUtils.md5 of the zip URL,
        // so an already unpacked page is reused across launches.
        File file = new File(host, DeviceUtils.md5(url) + File.separator);
        if (!file.exists())
            file.mkdirs();
        File index = new File(file.toString(), "index.html");
        // Case one: index.html sits directly in the folder, so the page is used without
        // downloading.
        if (index.exists()) {
            String query = this.url.substring(this.url.indexOf("?"));
            this.url = ("file://" + index + query);
            if (protocolTemplate != null)
                setupWebView();
            return;
        }
        // The page may have been unpacked into a sub folder
        File[] listFiles = file.listFiles();
        int length = listFiles.length;
        boolean flag = false;
        // Reset so that index points to a real page only when flag becomes true.
        index = null;
        int i = 0;
        while (i < length) {
            File child = listFiles[i];

            index = new File(child + File.separator + "index.html");
            if (index.exists()) {
                flag = true;
                break;
            }
            i++;
        }
        // Case three: no page found, so the zip is downloaded as pck.zip into the same folder and
        // the listener takes over; setup must precede getImpl.
        if (!flag) {
            FileDownloader.setup(this);
            String zipPath = new File(file.toString(), "pck.zip").toString();
            DevicePresenter presenter = (DevicePresenter) groupPresenter;
            FileDownloader.getImpl().create(url).setPath(zipPath).setListener(new PackageDownloadListener(presenter, zipPath)).start();
            return;
        }
        String query = this.url.substring(this.url.indexOf("?"));
        this.url = ("file://" + index + query);
        if (protocolTemplate != null)
            setupWebView();
    }


    @Override
    public void handleResult(String path) {
        File pageFile = new File(path);
        if (!pageFile.exists()) {
            File parent = pageFile.getParentFile();
            for (File child : parent.listFiles()) {
                pageFile = new File(child + File.separator + "index.html");
                if (pageFile.exists()) {
                    path = pageFile.toString();
                    break;
                }
            }
        }
        try {
            // The inject script, wrapped in a script tag, is written into the page file with
            // "<script" as the marker; a failure is only printed and the page still loads.
            d.i.a.a.d.m.q.AppUtils.insertBefore(path, path, "<script type='text/javascript'>" + injectScript + "</script>", "<script");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        url = ("file://" + path + url.substring(url.indexOf("?")));
        if (protocolTemplate != null)
            setupWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A sub device is controlled through its parent, so its ctrl key and devTid are swapped
        // for the parent's before looking up the gateway.
        if (device != null && "SUB".equals(device.getDevType())) {
            device.setCtrlKey(device.getParentCtrlKey());
            device.setDevTid(device.getParentDevTid());
            String parentDevTid = device.getParentDevTid();
            String cachedFolders = d.i.a.a.d.m.q.AppUtils.getCache("https://user.iotvendor.example/family/device/protocol/" + MainApplication.sInstance.getFamily().getFamilyId());
            // The gateway lookup needs both a cached family device list and a Wi-Fi connection;
            // otherwise only the remote connection below is made.
            if ((!TextUtils.isEmpty(cachedFolders)) && (DeviceUtils.isWifiConnected(this))) {
                try {
                    ArrayList<DevicesResponse> deviceList = new ArrayList<>();
                    ArrayList folders = JsonUtils2.fromJson(cachedFolders, new FamilyFolderListToken(this));
                    for (FamilyFolderResponse folder: (ArrayList<FamilyFolderResponse>) folders) {
                        deviceList.addAll(folder.getDeviceList());
                    }
                    // Connect locally to the gateway of this sub device if it is not connected yet
                    Iterator iterator = deviceList.iterator();
                    while (iterator.hasNext()) {
                        DevicesResponse gateway = (DevicesResponse)iterator.next();
                        if (!parentDevTid.equals(gateway.getDevTid())) {
                            continue;
                        }
                        String localIp = DeviceUtils.getLocalIpAddress(this);
                        String subnet = localIp.substring(0, localIp.lastIndexOf("."));
                        gateway.getLanIp();
                        // A local socket is opened only when none exists for the gateway's LAN IP
                        // or the existing one is not connected, and the loop stops at the first
                        // gateway with the parent's devTid.
                        if ((WebSocketHandler.getWebSocket(gateway.getLanIp()) == null || (!WebSocketHandler.getWebSocket(gateway.getLanIp()).isConnect())) && (gateway.getLanIp().startsWith(subnet + ".")))
                            MainApplication.sInstance.connectLocal(gateway.getLanIp());
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs on every resume whatever the device type.
        MainApplication.sInstance.connectRemote();
    }


    @Override
    public <T> void handleMessage3(String json, T bean) {
        System.currentTimeMillis();
        try {
            // Parsing comes first, so JSON without a readable BaseMsg skips the page event; the
            // message id is stored in sCurrentIndex.
            MainApplication.sCurrentIndex = JsonUtils2.fromJson(json, BaseMsg.class).getMsgId();
            // The raw JSON is inserted as a JavaScript object literal and sent as the detail of a
            // notifyDevEvent CustomEvent on the page's document.
            mWebView.loadUrl("javascript:document.dispatchEvent(new CustomEvent('notifyDevEvent', {detail:" + json + "}));");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can run more than once, because a refreshed template calls it again; each call re-registers
     * the bridge object and reloads url. File access from file URLs is allowed because the page is
     * a local index.html, and content debugging follows the app's debuggable flag.
     */
    public final void setupWebView() {
        new StringBuilder("thread = ").append(Thread.currentThread()).toString();
        mWebView.addJavascriptInterface(new JavascriptBridge(), "__HEKR__BRIDGE");
        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mLlWebLoading.setVisibility(View.GONE);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);

                // Evaluated at each page start, even for pages already containing the script; the
                // result is ignored.
                webView.evaluateJavascript(injectScript, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            // Requests for the protocol template are answered with the template already loaded
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {

                String url = request.getUrl().toString();
                if (url.endsWith("protocolTemplate")) {
                    return new WebResourceResponse("application/json", "UTF-8", new ByteArrayInputStream(protocolTemplate.getBytes()));
                }
                return super.shouldInterceptRequest(webView, request);
            }
        });
    }

    /**
     * Dispatches one bridge call by name and returns the response map as JSON; names that set no
     * "result", including unknown ones, return an empty map.
     */
    public static String handleBridgeCall(WebViewDeviceActivity activity, WebBridge.WebViewBean bean) {
        JsonUtils2.toJson(bean);
        HashMap<String, Object> response = new HashMap<String, Object>();
        switch (bean.getName()) {
            case "send":
                // The "command" parameter is re-serialized with a custom Double adapter before
                // sendMessage, and both device types send the same JSON.
                Map<?, ?> command = (Map<?, ?>) ((Map<?, ?>) bean.getParameters()).get("command");
                Gson gson = new GsonBuilder().registerTypeAdapter(Double.class, new DoubleJsonSerializer(activity)).create();
                gson.toJson(command);
                if ("SUB".equals(activity.device.getDevType())) {
                    System.currentTimeMillis();
                    activity.sendMessage(gson.toJson(command));
                    break;
                }
                activity.sendMessage(gson.toJson(command));
                break;
            case "screenShot":
            case "takePhoto":
            case "openPage":
                break;
            case "user":
                // The access token is given under both "token" and "access_token".
                HashMap<String, Object> user = new HashMap<String, Object>();
                user.put("token", MainApplication.sInstance.getLoginInfo().getAccess_token());
                user.put("access_token", MainApplication.sInstance.getLoginInfo().getAccess_token());
                user.put("appTid", "YOUR_APP_TID");
                user.put("lang", DeviceUrlUtils.getLanguageTag());
                user.put("uid", MainApplication.sInstance.getAccountInfo().getUid());
                response.put("result", user);
                break;
            case "close":
                activity.finish();
                break;
            case "getMsgId":
                // Returns sMsgId, a different field from the sCurrentIndex that handleMessage3
                // writes.
                response.put("result", MainApplication.sMsgId);
                break;
            case "getNetwork":
                // Wi-Fi maps to "WiFi", a connected mobile network to "WWAN", and any other
                // connected type or no network to "NotReachable".
                HashMap<String, Object> networkTypes = new HashMap<String, Object>();
                networkTypes.put("wifi", "WiFi");
                networkTypes.put("cellular", "WWAN");
                networkTypes.put("none", "NotReachable");
                networkTypes.put("unknown", "NotReachable");
                String networkType = "none";
                NetworkInfo networkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (DeviceUtils.isWifiConnected(activity)) {
                    networkType = "wifi";
                } else if (networkInfo != null && networkInfo.isConnected()) {
                    networkType = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ? "cellular" : "unknown";
                }
                HashMap<String, Object> network = new HashMap<String, Object>();
                network.put("network", networkTypes.get(networkType));
                response.put("result", network);
                break;
            case "log":
                new StringBuilder("web log:").append(bean.getParameters()).toString();
                break;
            case "getPlatform":
                HashMap<String, Object> platform = new HashMap<String, Object>();
                platform.put("platform", "Android");
                response.put("result", platform);
                break;
            case "getDevice":
                response.put("result", activity.device);
                break;
            case "getProtocol":
                response.put("result", activity.protocolMap);
                break;
            case "getControl":
                HashMap<String, Object> control = new HashMap<String, Object>();
                control.put("mode", "Cloud");
                response.put("result", control);
                break;
            case "setStateBarColor":
                // Null or empty parameters return "{}" at once; otherwise the color is applied on
                // the UI thread, since bridge calls do not arrive there.
                if ((bean.getParameters() == null) || (TextUtils.isEmpty(String.valueOf(bean.getParameters())))) {
                    return JsonUtils2.toJson(response);
                }
                activity.runOnUiThread(new ColorParseTask(activity, bean));
                break;
            case "errorLog":
                new StringBuilder("errorLog::").append(activity.url).append(bean.getParameters()).toString();
                break;
            case "getDomain":
                HashMap<String, Object> domain = new HashMap<String, Object>();
                domain.put("domain", "iotvendor.example");
                domain.put("user", "https://user.iotvendor.example");
                domain.put("test", false);
                domain.put("uaa", "https://auth.iotvendor.example");
                domain.put("console", "https://admin.iotvendor.example");
                domain.put("pid", "YOUR_PID");
                response.put("result", domain);
                break;
            case "open":
                // Parameters are turned back into text and parsed as ParametersBean; only a
                // non-empty url is opened with a VIEW intent.
                WebBridge.ParametersBean parameter = JsonUtils2.fromJson(String.valueOf(bean.getParameters()), WebBridge.ParametersBean.class);
                if ((null != parameter) && (!TextUtils.isEmpty(parameter.getUrl()))) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(parameter.getUrl()));
                    activity.startActivity(intent);
                }
                break;
            case "reloadGroup":
                // Results arrive on the main thread through observers bound to the matching
                // presenter.
                DevicePresenter groups = (DevicePresenter) activity.groupPresenter;
                new ApiClient("https://user.iotvendor.example", true).getService().getGroups()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GroupRequestObserver(groups, groups));
                break;
            case "reloadDevice":
                DevicePresenter devices = (DevicePresenter) activity.devicePresenter;
                new ApiClient("https://user.iotvendor.example", true).getService().getQuickOperationDevices(true)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeviceAllListCallback(devices, devices));
                break;
            default:
                new StringBuilder("web call not found:").append(bean.getName()).append(bean.getParameters()).toString();
        }
        return JsonUtils2.toJson(response);
    }

    // Entry points called by the device page's JavaScript
    public class JavascriptBridge {
        /**
         * __syncCall hands handleBridgeCall's JSON back to the page; __voidCall runs the same
         * dispatch and drops the result.
         */
        @JavascriptInterface
        public String __syncCall(String json) {
            WebBridge.WebViewBean bean = JsonUtils2.fromJson(json, WebBridge.WebViewBean.class);
            return WebViewDeviceActivity.handleBridgeCall(WebViewDeviceActivity.this, bean);
        }

        @JavascriptInterface
        public void __voidCall(String json) {
            WebBridge.WebViewBean bean = JsonUtils2.fromJson(json, WebBridge.WebViewBean.class);
            WebViewDeviceActivity.handleBridgeCall(WebViewDeviceActivity.this, bean);
        }
    }

}
