/*
 * Handles a device's quick operation button. It builds an appSend command from the first quick
 * operation config and sends it as JSON over the fragment's websocket. It then flips the stored
 * value so the next tap sends the opposite state, and refreshes the list.
 */
package app.device.management.view;

import android.view.View;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.presentation.ui.device.DeviceListFragment;
import com.belvara.iot.presentation.ui.device.binder.DeviceListAdapter;

import app.common.json.JsonUtils2;
import app.device.management.DeviceListAdapterListener;
import app.ui.helper.StringValidator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuickOperationClickListener implements View.OnClickListener {

    public final DeviceListAdapter adapter;

    public final DevicesResponse device;

    public QuickOperationClickListener(DeviceListAdapter adapter, DevicesResponse device) {
        this.adapter = adapter;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        DeviceListAdapter.OnSwitchClickListener listener = adapter.switchListener;
        DevicesResponse device = this.device;
        // The adapter's switch listener must be a DeviceListAdapterListener, which supplies the
        // fragment to send through and the adapter to refresh.
        DeviceListAdapterListener adapterListener = (DeviceListAdapterListener) listener;
        if (adapterListener == null) throw null;
        // Only the first config entry is used; value, devTid, ctrlKey, cmdId, param and contents
        // are all read from it.
        Map config = (Map) device.getQuickOperationConfigList().get(0);
        JSONObject operation = new JSONObject(config);
        HashMap message = new HashMap<>();
        try {
            String value = operation.get("value").toString();
            message.put("action", "appSend");
            // Each message takes the current shared message id and advances it by one.
            message.put("msgId", MainApplication.sMsgId++);
            HashMap params = new HashMap<>();
            params.put("appTid", "sdm845web");
            // A sub-device is addressed through its parent's devTid, with its own id taken from
            // the config under subDevTid.
            if (device.getDevType().equals("SUB")) {
                params.put("devTid", device.getParentDevTid());
                params.put("subDevTid", operation.get("devTid"));
            } else {
                params.put("devTid", device.getDevTid());
            }
            params.put("ctrlKey", operation.get("ctrlKey"));
            HashMap data = new HashMap<>();
            data.put("cmdId", operation.get("cmdId"));
            JSONArray contents = operation.getJSONArray("contents");
            // Picks the first content whose ctrlType differs from the current value; e.g. current
            // "1" with ctrlTypes "1" then "0" sends the second entry's value under the config's
            // param name.
            for (int i = 0; i < contents.length(); i++) {
                JSONObject content = contents.getJSONObject(i);
                if (!content.getString("ctrlType").equals(value)) {
                    data.put(operation.getString("param"), content.get("value"));
                    break;
                }
            }
            params.put("data", data);
            message.put("params", params);
            DeviceListFragment.sendWebSocketMessage(adapterListener.fragment, JsonUtils2.toJson(message));
            // Toggle the stored quick operation value for the next click
            if (StringValidator.isNumeric(value)) {
                // Numeric values are truncated, so 1.0 counts as on and becomes 0, while any other
                // number becomes 1.
                if ((int) Double.parseDouble(value) == 1) {
                    ((Map) device.getQuickOperationConfigList().get(0)).put("value", 0);
                } else {
                    ((Map) device.getQuickOperationConfigList().get(0)).put("value", 1);
                }
            } else if ("OFF".equals(value)) {
                ((Map) device.getQuickOperationConfigList().get(0)).put("value", "ON");
            } else {
                ((Map) device.getQuickOperationConfigList().get(0)).put("value", "OFF");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when building the message threw; in that case nothing was sent and the stored
        // value is unchanged.
        adapterListener.adapter.notifyDataSetChanged();
    }
}
