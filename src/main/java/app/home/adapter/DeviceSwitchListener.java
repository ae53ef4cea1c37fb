/*
 * Handles a tap on a device card's quick switch: it reads the first quick-operation config of the
 * tapped DevicesResponse, builds an appSend control message, stores it as the activity's pending
 * command and sends it, then flips the cached value so the icon changes at once. The adapter's
 * callback must be a RoomDevicesActionListener, whose activity supplies both the send path and the
 * adapter redrawn at the end.
 */
package app.home.adapter;

import android.view.View;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.presentation.ui.home.RoomDevicesActivity;

import app.home.listener.RoomDevicesActionListener;
import app.ui.helper.StringValidator;

import app.common.json.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceSwitchListener implements View.OnClickListener {

    public final DeviceCardAdapter parent;
    public final DevicesResponse response;

    public DeviceSwitchListener(DeviceCardAdapter parent, DevicesResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        DevicesResponse response = this.response;
        DeviceCardAdapter.DeviceActionCallback callback = this.parent.callback;
        // This cast and the config lookup sit outside the try, so a callback of another type or an
        // empty config list throws out of onClick.
        RoomDevicesActionListener listener = (RoomDevicesActionListener) callback;
        Map config = (Map) response.getQuickOperationConfigList().get(0);
        JSONObject configJson = new JSONObject(config);
        configJson.toString();
        HashMap message = new HashMap<>();
        try {
            String ctrlType = configJson.get("value").toString();
            message.put("action", "appSend");
            // Post-increment: the message takes the current shared id and the counter advances for
            // the next message.
            message.put("msgId", MainApplication.sMsgId++);
            HashMap params = new HashMap<>();
            params.put("appTid", "sdm845web");
            // For a SUB device the command goes to its parent device, with the config's devTid
            // naming the sub-device.
            if (response.getDevType().equals("SUB")) {
                params.put("devTid", response.getParentDevTid());
                params.put("subDevTid", configJson.get("devTid"));
            } else {
                params.put("devTid", response.getDevTid());
            }
            params.put("ctrlKey", configJson.get("ctrlKey"));
            HashMap data = new HashMap<>();
            data.put("cmdId", configJson.get("cmdId"));
            // send the first content whose state differs from the current one
            JSONArray contents = configJson.getJSONArray("contents");
            // Example: with value "ON" and contents [{ctrlType ON, value 1}, {ctrlType OFF, value
            // 0}], data maps param to 0. If every entry matches the current value, data carries
            // only cmdId.
            for (int i = 0; i < contents.length(); i++) {
                JSONObject content = contents.getJSONObject(i);
                if (!content.getString("ctrlType").equals(ctrlType)) {
                    data.put(configJson.getString("param"), content.get("value"));
                    break;
                }
            }
            params.put("data", data);
            message.put("params", params);
            RoomDevicesActivity.setPendingCommand(listener.activity, JsonUtils2.toJson(message));
            listener.activity.sendMessage(JsonUtils2.toJson(message));
            // toggle the cached state shown by the switch icon
            if (StringValidator.isNumeric(ctrlType)) {
                // Works for a Number value and for a numeric string alike.
                if ((int) Double.parseDouble(ctrlType) == 1) {
                    ((Map) response.getQuickOperationConfigList().get(0)).put("value", 0);
                } else {
                    ((Map) response.getQuickOperationConfigList().get(0)).put("value", 1);
                }
            } else if ("OFF".equals(ctrlType)) {
                ((Map) response.getQuickOperationConfigList().get(0)).put("value", "ON");
            } else {
                ((Map) response.getQuickOperationConfigList().get(0)).put("value", "OFF");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a caught exception, so the list redraws from the cached value whether or
        // not a message went out.
        listener.activity.adapter.notifyDataSetChanged();
    }

}
