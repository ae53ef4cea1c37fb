/*
 * Handles a tap on a gateway row. It builds an appSend command for the tapped device, sends it as
 * JSON over the WebSocket registered for that gateway's IP, then opens the sub-device setup screen
 * with the product, the IP and the device. The tap position indexes both activity.gatewayUrls and
 * the device list, so the two lists must share the same order and length.
 */
package app.localgateway;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.presentation.ui.localgateway.GatewayListActivity;
import com.belvara.iot.presentation.ui.localgateway.LocalSubDeviceConfigNetworkActivity;
import com.zhangke.websocket.WebSocketHandler;

import app.common.json.JsonUtils2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Click listener for gateway items in GatewayListActivity.
 */
public class GatewayItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final GatewayListActivity activity;
    public final List devices;

    public GatewayItemClickListener(GatewayListActivity activity, List devices) {
        this.activity = activity;
        this.devices = devices;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String gatewayIp = activity.gatewayUrls.get(position);
        HashMap<String, Object> appSend = new HashMap<>();
        appSend.put("action", "appSend");
        // Each command takes the shared message id and then increments it, so successive sends
        // carry different ids.
        appSend.put("msgId", MainApplication.sMsgId++);
        HashMap<String, Object> params = new HashMap<>();
        params.put("devTid", ((DevicesResponse) devices.get(position)).getDevTid());
        params.put("subDevTid", "");
        params.put("ctrlKey", ((DevicesResponse) devices.get(position)).getCtrlKey());
        params.put("appTid", "httpSend");
        HashMap<String, Object> data = new HashMap<>();
        // The command payload nests under params.data with cmdId 2, overtime 95 and the product's
        // mid as subMid.
        data.put("cmdId", 2);
        data.put("overtime", 95);
        data.put("subMid", activity.productInfo.getMid());
        params.put("data", data);
        appSend.put("params", params);
        // The JSON text is terminated with a newline before it goes out on the gateway's socket.
        WebSocketHandler.getWebSocket(gatewayIp).send(JsonUtils2.toJson(appSend) + "\n");
        // The device is passed as a Serializable extra, so each list element must be a
        // serializable DevicesResponse.
        activity.startActivity(new Intent(activity, LocalSubDeviceConfigNetworkActivity.class)
                .putExtra("products", activity.productInfo)
                .putExtra("ip", gatewayIp)
                .putExtra("gateway", (Serializable) devices.get(position)));
    }
}
