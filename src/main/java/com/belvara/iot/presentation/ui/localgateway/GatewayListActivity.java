/*
 * Discovers gateways on the local network and lists the ones that also appear as gateway devices
 * in the family's server-side folder list. searchGateways starts a background scan that opens a
 * probe WebSocket to port 20001 on each of the 256 addresses sharing the phone's first three
 * address parts, and each probe that opens is asked for its gateway info. Replies fill deviceUrls,
 * and once every opened probe has replied, handler message 0 runs loadGateways. loadGateways
 * fetches the folder list on a worker thread, re-enters through the handler, then matches
 * gateways, opens a managed WebSocket per new gateway URL and fills the list. If the last address
 * fails with nothing opened, message 1 shows the empty dialog after 30 seconds.
 */
package com.belvara.iot.presentation.ui.localgateway;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.adapter.GatewayAdapter;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.view.component.TitleView;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;

import app.localgateway.FamilyFolderListToken;
import app.localgateway.GatewayItemClickListener;
import app.localgateway.GatewayListCallback;
import app.localgateway.LocalGatewaySocketListener;
import app.ui.helper.SocketClient;
import app.ui.dialog.ActionDialog;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.iot.main.dispatcher.ResponseDispatcher;
import app.common.cache.EventBus2;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;

public class GatewayListActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, SocketClient.SocketListener2 {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Shared by loadGateways and handler message 1; whichever creates it first sets its listener,
     * and later shows reuse that listener.
     */
    public ActionDialog emptyDialog;
    /**
     * Set by searchGateways; expected in dotted form, since subnetPrefix is cut at its last dot.
     */
    public String localIp;
    public ProductsBean productInfo;
    public String subnetPrefix;

    /**
     * Maps each gateway devTid reported by a probe to the probe's URL; cleared at the start of
     * each search.
     */
    public Map<String, String> deviceUrls = new HashMap<>();
    public GatewayAdapter gatewayAdapter;
    /**
     * URLs that already have a managed WebSocket started; not cleared between searches, so a
     * rescan never starts a second socket for the same URL, and onDestroy disconnects each one.
     */
    public List<String> gatewayUrls = new ArrayList<>();
    /**
     * URLs of probes that opened in the current search; compared by size with deviceUrls to tell
     * when every open probe has replied.
     */
    public List<String> connectedUrls = new ArrayList<>();
    /**
     * Probe sockets kept only so onDestroy can close them; the list is synchronized, and iteration
     * in onDestroy holds its lock as a synchronized list requires.
     */
    private final List<WebSocketClient> probeChannels = Collections.synchronizedList(new ArrayList<WebSocketClient>());
    /**
     * Holds the fetched folder JSON between the two loadGateways calls; written on the fetch
     * thread and read on the main thread, hence volatile.
     */
    private volatile String folderContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_getaway_list;
    }

    @Override
    public void initView() {
        subnetPrefix = "";
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.gateway_list), true, false);
        // The extra is JSON, parsed into a ProductsBean.
        String intent = getIntent().getStringExtra("deviceInfo");
        productInfo = JsonUtils2.fromJson(intent, ProductsBean.class);
        mViewTitle.setOnTitleClick(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The scan starts as soon as the view is set up, with no user action.
        searchGateways();
    }

    @Override
    public void initData() {

    }

    /**
     * Clears only the per-search state, not gatewayUrls, so gateways found earlier keep their open
     * sockets.
     */
    public final void searchGateways() {
        connectedUrls.clear();
        deviceUrls.clear();
        showMessage(MainApplication.sInstance.getString(R.string.searching_gateway));
        localIp = DeviceUtils.getLocalIpAddress(this);
        // For a local IP of a.b.c.d this yields a.b.c, which scanGateways extends with .0 to .255.
        subnetPrefix = localIp.substring(0, localIp.lastIndexOf("."));
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    scanGateways(GatewayListActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The 256 connection attempts run off the main thread; results come back through the
        // SocketListener2 callbacks.
        new Thread(runnable).start();


    }
    // 逐个连接本网段所有地址上的网关端口
    public static void scanGateways(GatewayListActivity activity) throws URISyntaxException {
        String url;
        // Covers last parts 0 through 255, so the network and broadcast values are probed too, and
        // the URL for 255 is the one onError2 watches for.
        for (int i = 0; i < 256; i++) {
            url = "ws://" + activity.subnetPrefix + "." + i + ":" + "20001";
            URI uri = new URI(url);
            SocketClient socketClient = new SocketClient(uri);
            // The activity receives onOpen2, onMessage3 and onError2 for every probe.
            socketClient.listener = activity;
            socketClient.connect();
        }
    }
    // 从服务端获取设备列表,与局域网内应答的网关比对后显示
    public static void loadGateways(GatewayListActivity activity) {
        List<DevicesResponse> devices = new ArrayList<>();
        final String requestURL = "https://api.gateway-cloud.example/newFolder/" + MainApplication.sInstance.getFamily().getFamilyId();
        // First call: with no content cached, this only starts the fetch, and the fetch thread
        // posts message 0 so the handler calls back in with folderContent set.
        if (activity.folderContent == null) {
            final GatewayListActivity host = activity;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String fetched = EventBus2.httpGet(requestURL);
                    // A failed fetch is stored as an empty string rather than null, so the second
                    // call goes ahead and shows the empty result instead of fetching again.
                    host.folderContent = fetched != null ? fetched : "";
                    if (!host.isFinishing()) {
                        host.handler.sendEmptyMessage(0);
                    }
                }
            }).start();
            return;
        }
        String content = activity.folderContent;
        // The cached content is used once and reset, so the next load fetches a fresh copy.
        activity.folderContent = null;

        List<FamilyFolderResponse> familyFolder = new ArrayList<>();
        List<DevicesResponse> deviceList = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            try {
                familyFolder = JsonUtils2.fromJson(content, new FamilyFolderListToken(activity));
                for (FamilyFolderResponse item : familyFolder) {
                    if (item.getDeviceList() != null) {
                        deviceList.addAll(deviceList.size(), item.getDeviceList());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On a parse failure the loading indicator is dismissed and the list is left as it
                // was.
                activity.dismissLoading();
                return;
            }
        }
        // deviceUrls: {网关devTid: 本地网关服务器地址}
        Iterator iterator = activity.deviceUrls.keySet().iterator();
        while (iterator.hasNext()) {
            String devTid = (String) iterator.next(); //这个DevTid是从gateway的服务器上读取出来的网关的Tid号,这边这个地址是连接本地服务器成功后的，说明是连接的本地服务器地址......
            String url = activity.deviceUrls.get(devTid);  //本地gateway服务器地址
            // A local devTid is listed only when a device of type GATEWAY with the same devTid
            // exists on the server, and the first such device wins because of the break.
            for (DevicesResponse item : deviceList) { //deviceList是获取到的全部设备列表
                if ("GATEWAY".equals(item.getDevType())) {
                        if (devTid.equals(item.getDevTid())) {
                            devices.add(item);
                            // The device is still listed when its URL already has a socket; only
                            // the socket creation is skipped.
                            if (activity.gatewayUrls.contains(url)) {
                                break;
                            }
                            activity.gatewayUrls.add(url);				 //这个地方是创建新的通道
                            final WebSocketSetting socketSetting = new WebSocketSetting();
                            socketSetting.setConnectUrl(url);//必填
                            socketSetting.getConnectUrl();
                            socketSetting.setConnectTimeout(25000);
                            socketSetting.setConnectionLostTimeout(150);
                            socketSetting.setReconnectFrequency(20);
                            socketSetting.setReconnectWithNetworkChanged(true);//当网络发生变化时是否重连
                            socketSetting.setResponseProcessDispatcher(new ResponseDispatcher());
                            final WebSocketManager webSocket = WebSocketHandler.initGeneralWebSocket(url, socketSetting);
                            LocalGatewaySocketListener ls = new LocalGatewaySocketListener(activity);
                            webSocket.addListener(ls);
                            webSocket.start();
                            break;
                        }
                }
            }
        }
        // With no matches the list is hidden and the empty dialog is shown, but an empty adapter
        // is still set below.
        if (devices.size() == 0) {
            activity.mRecyclerView.setVisibility(View.GONE);
            if (activity.emptyDialog == null) {
                activity.emptyDialog = new ActionDialog(activity);
                activity.emptyDialog.listener = new GatewayListCallback(activity);
            }
            activity.emptyDialog.show();
        }
        int deviceCount = devices.size();
        if (activity.gatewayAdapter == null) {
            activity.gatewayAdapter = new GatewayAdapter(R.layout.item_gateway, devices);
            activity.mRecyclerView.setAdapter(activity.gatewayAdapter);
        } else {
            activity.gatewayAdapter.setNewData(devices);
        }
        if (devices.size() > 0) {
            activity.mRecyclerView.setVisibility(View.VISIBLE);
        }
        // The click listener gets the same list the adapter shows, so positions line up.
        activity.gatewayAdapter.setOnItemClickListener(new GatewayItemClickListener(activity, devices));
        activity.dismissLoading();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (emptyDialog != null && emptyDialog.isShowing()) {
            emptyDialog.dismiss();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages 0 and 1, so neither loadGateways nor the empty dialog runs after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        synchronized (probeChannels) {
            for (WebSocketClient probe : probeChannels) {
                probe.close();
            }
            probeChannels.clear();
        }
        // Each URL in gatewayUrls had a managed socket started in loadGateways, and here each one
        // is looked up by URL and disconnected.
        for (String url : gatewayUrls) {
            WebSocketManager webSocket = WebSocketHandler.getWebSocket(url);
            webSocket.disConnect();
        }
    }

    @Override
    public void onOpen2(WebSocketClient channel) {
        String localUrl = channel.getURI().toString();
        // Counted before any reply, so the count of opened probes can only be matched once each of
        // them has answered.
        connectedUrls.add(localUrl);
        probeChannels.add(channel);
        Map params = new HashMap();
        params.put("action", "queryGatewayInfo");
        params.put("msgId", 0);
        // The request is newline-terminated JSON with action queryGatewayInfo and msgId 0.
        channel.send(JsonUtils2.toJson(params) + "\n");
    }

    @Override
    public void onMessage3(WebSocketClient channel, String data) {
        String localUrl = channel.getURI().toString();
        Map pmap = JsonUtils2.fromJson(data, Map.class);
        // Any other action is ignored.
        if (pmap.get("action").toString().equals("queryGatewayInfoResp")) {
            Map params = (Map) pmap.get("params");
            String devTid = params.get("devTid").toString();
            // A devTid that is reported twice overwrites its entry, so the map stays smaller than
            // connectedUrls and this check does not trigger for the duplicate.
            deviceUrls.put(devTid, localUrl);
            if (deviceUrls.size() == connectedUrls.size()) {
                // Cancels a pending no-gateway dialog before loading the list.
                handler.removeMessages(1);
                handler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onError2(WebSocketClient channel) {
        String localUrl = channel.getURI().toString();
        // Matches only the probe for the last address, 255, whose URL holds "255:" before the
        // port; the dialog is scheduled only if no probe has opened by then.
        if (localUrl.contains("255:") && connectedUrls.isEmpty()) {
            handler.sendEmptyMessageDelayed(1, 30000L);
        }
    }

    // 0: 加载网关列表; 1: 未找到网关,显示提示框
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadGateways(GatewayListActivity.this);
                    break;
                case 1:
                    if (GatewayListActivity.this.emptyDialog == null) {
                        GatewayListActivity.this.emptyDialog = new ActionDialog(GatewayListActivity.this);
                        emptyDialog.listener = new ActionDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                emptyDialog.dismiss();
                                // Cancel on this dialog starts a fresh scan; confirm closes the
                                // screen.
                                searchGateways();
                            }
                        };
                    }
                    emptyDialog.show();
                    break;
            }
        }
    };
}
