/*
 * Binds device rows in a list. Each row shows the device logo, loaded with Glide, and a display
 * name. Its move view gets a DeviceClickListener, which reports taps through clickCallback with
 * the tapped device and row.
 */
package app.room.callbacks;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import com.kunluiot.app.R;
import com.belvara.iot.bean.DevicesResponse;

import com.bumptech.glide.Glide;

import java.util.List;

public class DevicesAdapter extends BaseRecyclerAdapter {

    /**
     * Public, and read on each click by DeviceClickListener; while it is null, taps do nothing.
     */
    public DeviceClickCallback clickCallback;

    public DevicesAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder vh, Object item, int position) {
        DevicesResponse data = (DevicesResponse) item;
        ImageView ivDeviceLogo = (ImageView) vh.getView(R.id.iv_devices_logo);
        TextView tvDevicesName = (TextView) vh.getView(R.id.tv_devices_name);
        TextView tvDevicesMove = (TextView) vh.getView(R.id.tv_devices_move);

        Glide.with(context).load(data.getLogo()).into(ivDeviceLogo);

        // Falls back to getName() when the device name is null or empty, e.g. deviceName "" and
        // name "Lamp" shows "Lamp".
        tvDevicesName.setText(TextUtils.isEmpty(data.getDeviceName()) ?
                data.getName() : data.getDeviceName());

        // A new listener replaces the old one on every bind, so the reported position is the one
        // from the latest bind.
        tvDevicesMove.setOnClickListener(new DeviceClickListener(this, data, position));
    }

    public interface DeviceClickCallback{

        public void onDeviceClick(DevicesResponse device, int devicePosition);

    }
}
