/*
 * Backs an AdapterView with the whole device list, one row per DevicesResponse, with positions
 * used directly as list indices and ids. getView inflates the row layout once, keeps its child
 * views in a DeviceViewHolder set as the view's tag, and rebinds them on each reuse. An item with
 * a non-empty add type draws an add-device tile; other items draw a device card whose background,
 * online dot and quick switch follow the online flag, device type and first quick-operation
 * config. Unlike DeviceCardAdapter, no click handling is attached here, so the switch only
 * displays state.
 */
package app.home.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.bean.DevicesResponse;

import com.bumptech.glide.Glide;
import app.ui.helper.StringValidator;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class DeviceListAdapter2 extends BaseAdapter {

    public Context context;
    public List<DevicesResponse> devices;

    public DeviceListAdapter2(Context context, List<DevicesResponse> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder;
        View view;
        // Recycled rows carry the previous item's visibility and images, so each branch below sets
        // every view it relies on.
        if (convertView == null) {
            holder = new DeviceViewHolder();
            view = View.inflate(context, R.layout.item_fragment_device2, null);
            holder.deviceLayout = (ConstraintLayout) view.findViewById(R.id.ll_device);
            holder.logo = (ImageView) view.findViewById(R.id.iv_device_logo);
            holder.switchIcon = (ImageView) view.findViewById(R.id.iv_device_switch);
            holder.name = (TextView) view.findViewById(R.id.tv_device_name);
            holder.onlineIcon = (ImageView) view.findViewById(R.id.iv_device_online);
            holder.addDeviceLayout = (LinearLayout) view.findViewById(R.id.ll_add_device);
            holder.onlineStatus=view.findViewById(R.id.online_status);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (DeviceViewHolder) view.getTag();
        }
        DevicesResponse deviceItem = devices.get(position);

        // The add-type check uses the imported TextUtils, while the name fallback further down
        // uses Android's.
        if (TextUtils.isEmpty(deviceItem.getAddType())) {
            holder.addDeviceLayout.setVisibility(View.GONE);
            holder.deviceLayout.setVisibility(View.VISIBLE);
            // The placeholder is shown until the logo loads, so a recycled row does not keep the
            // previous device's logo in the meantime.
            Glide.with(context).load(deviceItem.getLogo())
                    .placeholder(R.drawable.ic_defalut_scene)
                    .into(holder.logo);

            holder.name.setText(!android.text.TextUtils.isEmpty(deviceItem.getDeviceName())?deviceItem.getDeviceName():deviceItem.getName());


            holder.onlineIcon.setImageResource(deviceItem.isOnline() ? R.drawable.ic_fragment_device_online : R.drawable.ic_fragment_device_un_online);
            if (deviceItem.isOnline()) {
                holder.deviceLayout.setBackgroundResource(R.drawable.shape_device_bg);
            } else {
                holder.deviceLayout.setBackgroundResource(R.drawable.shape_device_bg_offline);
            }
            // Non-cloud devices hide the online icon and show the onlineStatus view only while
            // online; cloud devices hide both, plus the switch.
            if (!"CLOUD".equals(deviceItem.getDevType())) {
                holder.onlineIcon.setVisibility(View.GONE);
                if (deviceItem.isOnline()){
                    holder.onlineStatus.setVisibility(View.VISIBLE);
                }else {
                    holder.onlineStatus.setVisibility(View.GONE);
                }

                // The switch appears only when a quick config exists, the device is online and its
                // register id is not "00002"; otherwise INVISIBLE keeps its space in the row.
                if (deviceItem.getQuickOperationConfigList() != null && !deviceItem.getQuickOperationConfigList().isEmpty() && deviceItem.isOnline() && !"00002".equals(deviceItem.getRegisterId())) {
                    try {
                        holder.switchIcon.setVisibility(View.VISIBLE);
                        // The first config's value decides the image: numeric 1 gives switch_off
                        // and other numbers switch_on, while text "OFF" gives switch_off and any
                        // other text switch_on. For example, a value of 0 shows switch_on.
                        String ctrlType = ((Map) deviceItem.getQuickOperationConfigList().get(0)).get("value") + "";
                        if (StringValidator.isNumeric(ctrlType)) {
                            BigDecimal deviceState = new BigDecimal(ctrlType);
                            if (deviceState.intValue() == 1) {
                                holder.switchIcon.setImageResource(R.drawable.ic_fragment_device_switch_off);
                            } else {
                                holder.switchIcon.setImageResource(R.drawable.ic_fragment_device_switch_on);
                            }
                        } else if ("OFF".equals(ctrlType)) {
                            holder.switchIcon.setImageResource(R.drawable.ic_fragment_device_switch_off);
                        } else {
                            holder.switchIcon.setImageResource(R.drawable.ic_fragment_device_switch_on);
                        }
                    } catch (Exception e) {
                        // A bad config is only logged, so the switch stays visible with its last
                        // image.
                        e.printStackTrace();
                    }
                } else {
                    holder.switchIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.onlineIcon.setVisibility(View.GONE);
                holder.onlineStatus.setVisibility(View.GONE);
                holder.switchIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.deviceLayout.setVisibility(View.GONE);
            holder.addDeviceLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public static class DeviceViewHolder {
        public ConstraintLayout deviceLayout;
        public ImageView logo;
        public ImageView switchIcon;
        public TextView name;
        public ImageView onlineIcon;
        public LinearLayout addDeviceLayout;
        public View onlineStatus;
    }

}
