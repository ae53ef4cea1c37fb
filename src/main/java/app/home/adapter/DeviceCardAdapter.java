/*
 * Binds device cards in a recycler list built on BaseRecyclerAdapter: convert fills each card's
 * logo, name, online marker and quick on/off switch from a DevicesResponse. For devices with a
 * Bluetooth id, the current node state from MeshManager overrides the stored online flag before
 * anything is drawn. When callback is set, tapping the switch hands the same DevicesResponse to a
 * DeviceSwitchListener, which sends the command, flips the cached value and asks the list to
 * redraw.
 */
package app.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.mesh.NodeInfo;

import com.bumptech.glide.Glide;
import app.ui.helper.MeshManager;
import app.ui.helper.StringValidator;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class DeviceCardAdapter extends BaseRecyclerAdapter {

    /**
     * Must be set before cards are bound for switch taps to be wired, and DeviceSwitchListener
     * casts it to RoomDevicesActionListener.
     */
    public DeviceActionCallback callback;

    public DeviceCardAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object item, int postion) {
        DevicesResponse deviceItem = (DevicesResponse) item;
        ImageView icon = (ImageView) holder.getView(R.id.iv_device_logo);
        ImageView switchOnOrOff = (ImageView) holder.getView(R.id.iv_device_switch);
        TextView name = (TextView) holder.getView(R.id.tv_device_name);
        ImageView online = (ImageView) holder.getView(R.id.iv_device_online);
        View root = holder.getView(R.id.item_device_management_root);

        Glide.with(context).load(deviceItem.getLogo()).into(icon);
        // Falls back to the generic name when the device name is null or empty.
        name.setText(!TextUtils.isEmpty(deviceItem.getDeviceName())?deviceItem.getDeviceName():deviceItem.getName());

        if (deviceItem.getBluetoothId() != null) {
            String gattMac = deviceItem.getBluetoothId();
            // A node missing from the mesh leaves the online flag as the response had it; an onOff
            // of -1 marks it offline and any other value online. The flag is written back into the
            // item, so later binds and the shared list see it too.
            NodeInfo node = MeshManager.getInstance().findNode(gattMac);
            if(node != null) {
                if(node.getOnOff() == -1){ // 设备状态不在线
                    deviceItem.setOnline(false);
                }else{
                    deviceItem.setOnline(true);
                }
            }
        }

        online.setImageResource(deviceItem.isOnline() ? R.drawable.ic_fragment_device_online : R.drawable.ic_fragment_device_un_online);
        root.setBackgroundResource(deviceItem.isOnline() ? R.drawable.item_my_home_device_bg : R.drawable.item_my_home_device_bg_offline);
        // Cloud devices hide both markers; INVISIBLE rather than GONE keeps their space, so the
        // card layout does not shift.
        if ("CLOUD".equals(deviceItem.getDevType())) {
            online.setVisibility(View.INVISIBLE);
            switchOnOrOff.setVisibility(View.INVISIBLE);
        } else {
            online.setVisibility(View.VISIBLE);
            if (deviceItem.getQuickOperationConfigList() != null && !deviceItem.getQuickOperationConfigList().isEmpty() && deviceItem.isOnline()) {
                try {
                    switchOnOrOff.setVisibility(View.VISIBLE);
                    // Only the first quick-operation config drives the switch. A numeric value of
                    // 1 shows the switch_off drawable and any other number the switch_on one; for
                    // text, only "OFF" shows switch_off.
                    String ctrlType = ((Map) deviceItem.getQuickOperationConfigList().get(0)).get("value") + "";
                    if (StringValidator.isNumeric(ctrlType)) {
                        BigDecimal deviceState = new BigDecimal(ctrlType);
                        if (deviceState.intValue() == 1) {
                            switchOnOrOff.setImageResource(R.drawable.ic_fragment_device_switch_off);
                        } else {
                            switchOnOrOff.setImageResource(R.drawable.ic_fragment_device_switch_on);
                        }
                    } else if ("OFF".equals(ctrlType)) {
                        switchOnOrOff.setImageResource(R.drawable.ic_fragment_device_switch_off);
                    } else {
                        switchOnOrOff.setImageResource(R.drawable.ic_fragment_device_switch_on);
                    }
                    /**** 快捷开关 ****/
                    if (null != callback) {
                        switchOnOrOff.setOnClickListener(new DeviceSwitchListener(this, deviceItem));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                switchOnOrOff.setVisibility(View.INVISIBLE);
            }

        }
    }

    public interface DeviceActionCallback {
    }

}
