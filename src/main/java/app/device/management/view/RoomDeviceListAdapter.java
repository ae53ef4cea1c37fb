/*
 * Binds each device in a room to a row with its logo, name and delete button. The name is coloured
 * disabled or normal from the status map, the register id and Bluetooth availability, and delete
 * taps go to the deleteListener.
 */
package app.device.management.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.DevicesResponse;
import com.bumptech.glide.Glide;

import app.common.json.JsonUtils2;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.List;
import java.util.Map;

public class RoomDeviceListAdapter extends BaseRecyclerAdapter {

    /**
     * Set by the room list adapter after construction; delete taps are dropped while it is null.
     */
    public DeviceDeleteListener deleteListener;
    public boolean registerChecked = false;
    public boolean showDeleteButton = false;
    /**
     * Chooses which status codes count as unsupported: mode 1 refuses -1 and 2, mode 2 refuses -1
     * and 1.
     */
    public int statusMode = 1;
    public Map<String, Integer> statusMap;
    public boolean bluetoothEnabled;

    public RoomDeviceListAdapter(Context context, List<DevicesResponse> data, int layoutId, boolean showDeleteButton) {
        super(context, data, layoutId);
        this.showDeleteButton = showDeleteButton;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        DevicesResponse devices = (DevicesResponse) item;
        FrameLayout frameLayout = (FrameLayout) holder.getView(R.id.fl_device_delete);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_device_logo);
        TextView textView = (TextView) holder.getView(R.id.tv_device_name);
        // true when the status map marks the device as not supported in the current mode
        boolean isRegistered = false;
        // Status colouring runs only when a map is set, and only when the device has no register
        // id or register checking is off.
        if ((devices.getRegisterId() == null || !this.registerChecked) && statusMap != null) {
            String mid = devices.getMid();
            devices.getName();
            JsonUtils2.toJson(statusMap);
            try {
                // A device with no entry gives null, and unboxing it throws; the catch then clears
                // the flag and leaves the colour as it was.
                Integer status = statusMap.get(mid);
                isRegistered = true;
                if (this.statusMode == 1) {
                    if (status.intValue() == -1 || status.intValue() == 2) {
                        textView.setTextColor(ContextCompat.getColor(this.context, R.color.devices_text_disabled));
                    } else {
                        textView.setTextColor(ContextCompat.getColor(this.context, R.color.devices_text_normal));
                        isRegistered = false;
                    }
                } else if (this.statusMode == 2) {
                    // For example, mode 2 with status 1 sets the disabled colour and keeps the
                    // flag true.
                    if (status.intValue() == -1 || status.intValue() == 1) {
                        textView.setTextColor(ContextCompat.getColor(this.context, R.color.devices_text_disabled));
                    } else {
                        textView.setTextColor(ContextCompat.getColor(this.context, R.color.devices_text_normal));
                        isRegistered = false;
                    }
                } else {
                    isRegistered = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isRegistered = false;
            }
        }

        // With register checking on, a device not already marked unsupported is coloured by its
        // register id, and only "00002" is shown disabled.
        if (!isRegistered && this.registerChecked) {
            if ("00002".equals(devices.getRegisterId())) {
                textView.setTextColor(ContextCompat.getColor(this.context, R.color.devices_text_disabled));
            } else {
                textView.setTextColor(ContextCompat.getColor(this.context, R.color.devices_text_normal));
            }
        }
        
        Glide.with(this.context).load(devices.getLogo()).into(imageView);
        // The device's own name takes priority, and the product name is the fallback when it is
        // empty.
        if (TextUtils.isEmpty(devices.getDeviceName())) {
            textView.setText(devices.getName());
        } else {
            textView.setText(devices.getDeviceName());
        }
        
        if (this.showDeleteButton) {
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden; only the GONE visibility keeps
        // it from being tapped.
        frameLayout.setOnClickListener(new DeviceDeleteClickListener(this, devices, position));
        // Runs last, so a Bluetooth device is shown disabled when Bluetooth is off, overriding the
        // earlier colours.
        if (!this.bluetoothEnabled && !TextUtils.isEmpty(devices.getBluetoothId())) {
            textView.setTextColor(ContextCompat.getColor(this.context, R.color.devices_text_disabled));
        }
    }

    /**
     * Marker type; the delete click handler casts it to RoomDeviceHolder to reach the room.
     */
    public interface DeviceDeleteListener {

    }
}
