/*
 * Shows the phone's current Wi-Fi name once location and Wi-Fi permissions are granted, and lets
 * the user open Wi-Fi settings or go on to the gateway list. As a socket listener it also collects
 * gateways: each opened connection records its URI and is sent a queryGatewayInfo request, and
 * each queryGatewayInfoResp maps the reported devTid to that URI. When every recorded URI has
 * answered, or when the delayed message armed in onError2 fires, timeoutHandler hides loading. It
 * then either opens the gateway list with the collected map or shows a not-found toast.
 * connectedUris and gatewayInfos are the state shared between these callbacks and the handler.
 */
package com.belvara.iot.presentation.ui.localgateway;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.GatewayResponse;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.view.component.TitleView;

import app.ui.helper.SocketClient;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.iot.common.widget.dialog.ConfirmDialog;
import app.common.log.Logger2;
import app.permission.PermissionManager;
import lib.permission.callback.HomeEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;

/**
 * 添加局域网设备连接wifi
 */
public class LocalGatewayGuideWifiActivity extends AppBaseActivity implements TitleView.OnTitleClickListener,
        SocketClient.SocketListener2 {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.et_wifi_name)
    public TextView mWifiName;
    @BindView(R.id.btn_wifi_finish)
    public TextView btnFinish;

    public boolean permissionToastShown = false;
    public List<String> connectedUris = new ArrayList<>();
    public Map<String, String> gatewayInfos = new HashMap<>();
    public ConfirmDialog loadingDialog3;
    /**
     * Message what 0 serves both as the search timeout and as the immediate "all answered" signal.
     * Each sender calls removeMessages(0) first, so at most one is pending.
     */
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            if (!gatewayInfos.isEmpty()) {
                // The gateway extra is the devTid-to-URI map as JSON; deviceInfo is passed through
                // unchanged from this activity's own intent.
                startActivity(new Intent(LocalGatewayGuideWifiActivity.this, GatewayListActivity.class)
                        .putExtra("gateway", JsonUtils2.toJson(gatewayInfos))
                        .putExtra("deviceInfo", getIntent().getStringExtra("deviceInfo")));
            } else {
                ToastUtils2.show(LocalGatewayGuideWifiActivity.this, MainApplication.sInstance.getString(R.string.gateway_not_found));
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_gatewar_guide_wifi;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.connect_to_wifi), true, false);
        mViewTitle.setOnTitleClick(this);

        boolean canConnect5G = getIntent().getBooleanExtra("canConnect5G", false);
        String homeId = getIntent().getStringExtra("deviceId");
        boolean isFromLcSetting = getIntent().getBooleanExtra("isFromLcSetting", false);
        ProductsBean productsBean = JsonUtils2.fromJson(getIntent().getStringExtra("deviceInfo"), ProductsBean.class);

        GatewayResponse gatewayResponse = (GatewayResponse) getIntent().getSerializableExtra("gateway");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, so the Wi-Fi name is read again after the user comes back
        // from the Wi-Fi settings screen.
        PermissionManager.getInstance().request(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.CHANGE_WIFI_STATE
                , Manifest.permission.ACCESS_WIFI_STATE
        }, new HomeEventListener() {
            @Override
            public void onGranted() {
                mWifiName.setText(DeviceUtils.getWifiSsidName(LocalGatewayGuideWifiActivity.this));
                // The platform reports "<unknown ssid>" when the name cannot be read, and
                // continuing is blocked in that case.
                if (mWifiName.getText().toString().contains("unknown ssid")) {
                    btnFinish.setEnabled(false);
                } else {
                    btnFinish.setEnabled(true);
                }
                if (loadingDialog3 != null && loadingDialog3.isShowing()) {
                    loadingDialog3.dismiss();
                }
            }

            @Override
            public void onDenied(String... permission) {
                // Because the request repeats on each resume, this flag limits the toast to once
                // per activity instance.
                if (!permissionToastShown) {
                    ToastUtils2.show(LocalGatewayGuideWifiActivity.this, MainApplication.sInstance.getString(R.string.location_permission_not_enabled));
                    permissionToastShown = true;
                }
            }

            @Override
            public void onRationale(String... permission) {

            }

            @Override
            public void onDeniedPermanently(String... permission) {
                if (!permissionToastShown) {
                    ToastUtils2.show(LocalGatewayGuideWifiActivity.this, MainApplication.sInstance.getString(R.string.location_permission_not_enabled));
                    permissionToastShown = true;
                }
            }
        });
    }

    @OnClick({R.id.fl_wifi_switch, R.id.btn_wifi_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_wifi_switch:
                DeviceUtils.openWifiSettings(this);
                break;
            case R.id.btn_wifi_finish:
                // This path opens the gateway list with only deviceInfo and no collected gateway
                // map.
                startActivity(new Intent(this, GatewayListActivity.class).putExtra("deviceInfo",
                        getIntent().getStringExtra("deviceInfo")));
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }


    @Override
    public void onOpen2(WebSocketClient conn) {
        String ip = conn.getURI().toString();
        // The URI is recorded before the request goes out. The list size therefore counts
        // connections expected to reply, which onMessage3 compares against.
        connectedUris.add(ip);
        Map<String, Object> req = new HashMap<String, Object>();
        req.put("action", "queryGatewayInfo");
        req.put("msgId", 0);
        // The request is JSON terminated by a newline and always uses msgId 0.
        conn.send(JsonUtils2.toJson(req) + "\n");
    }

    @Override
    public void onError2(WebSocketClient client) {
        String ip = client.getURI().toString();
        // no gateway connected yet: (re)start the 30 s search timeout
        if (ip.contains("255:") && connectedUris.isEmpty()) {
            Logger2.builder("--------client uri--------").append(ip).toString();
            timeoutHandler.removeMessages(0);
            timeoutHandler.sendEmptyMessageDelayed(0, 30000);
        }
    }

    @Override
    public void onMessage3(WebSocketClient conn, final String msg) {
        String ip = conn.getURI().toString();
        Map map = JsonUtils2.fromJson(msg, Map.class);
        String action = map.get("action").toString();
        if (action.equals("queryGatewayInfoResp")) {
            Map response = (Map) map.get("params");
            String tid = response.get("devTid").toString();
            // A repeated devTid overwrites its entry, so the map grows only per distinct gateway.
            // Example: two connections open, the first reply gives 1 != 2 and keeps waiting, and
            // the second gives 2 == 2 and fires the handler at once.
            gatewayInfos.put(tid, ip);
            // If replies fall short of the connection count, only an already pending delayed
            // message ends the search.
            if (gatewayInfos.size() == connectedUris.size()) {
                timeoutHandler.removeMessages(0);
                timeoutHandler.sendEmptyMessage(0);
            }
        }
    }
}
