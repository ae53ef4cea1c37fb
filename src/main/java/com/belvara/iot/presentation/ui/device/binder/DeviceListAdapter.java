/*
 * Binds each device entry to its row. convert casts the item to DevicesResponse, refreshes the
 * online flag of Bluetooth mesh devices from MeshManager's node, then shows either the add-device
 * entry or the device card with logo, name, online styling and an optional quick switch icon.
 * Every later branch reads the online flag written back onto the bean, so the mesh refresh has to
 * run first.
 */
package com.belvara.iot.presentation.ui.device.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.telink.ble.mesh.util.Arrays;

import app.device.management.view.QuickOperationClickListener;
import app.ui.helper.MeshManager;
import app.ui.helper.StringValidator;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 设备列表Adapter
 *
 */

public class DeviceListAdapter extends BaseQuickAdapter{

    /**
     * Declares no methods; only whether switchListener is non-null matters, since that decides
     * whether the switch icon gets a click handler.
     */
    public interface OnSwitchClickListener{
    }
    public OnSwitchClickListener switchListener;


    public DeviceListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        DevicesResponse deviceBean=(DevicesResponse)item;
        View llDevice = helper.getView(R.id.ll_device);
        View onlineStatus = helper.getView(R.id.online_status);
        ImageView ivDeviceOnline = helper.getView(R.id.iv_device_online);
        TextView tvDeviceName = helper.getView(R.id.tv_device_name);
        LinearLayout llAddDevice = helper.getView(R.id.ll_add_device);
        ImageView switchIv = helper.getView(R.id.iv_device_switch);

        //蓝牙mesh设备根据节点状态更新在线状态
        if (!TextUtils.isEmpty(deviceBean.getBluetoothId())) {
            NodeInfo node = MeshManager.getInstance().findNode(deviceBean.getBluetoothId());
            if (node != null) {
                deviceBean.setOnline(!node.isOffline());

                int status = node.getOnOff();
                MeshManager.getInstance().findNode(Arrays.bytesToHexString(node.deviceUUID)).setOnOff(status);
            } else {
                deviceBean.setOnline(false);
            }
        }

        // An empty add type marks a real device; any non-empty add type turns the row into the
        // add-device entry.
        if (TextUtils.isEmpty(deviceBean.getAddType())) {
            llAddDevice.setVisibility(View.GONE);
            llDevice.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(deviceBean.getLogo())
                    .placeholder(R.drawable.ic_defalut_scene)
                    .into((ImageView) helper.getView(R.id.iv_device_logo));
            String name;

            // The display name falls back to the generic name when the device name is null or
            // empty, e.g. deviceName "" and name "Lamp" shows "Lamp".
            if (android.text.TextUtils.isEmpty(deviceBean.getDeviceName())) {

                name = deviceBean.getName();
            } else {
                name = deviceBean.getDeviceName();
            }
            tvDeviceName.setText(name);

            ivDeviceOnline.setImageResource(deviceBean.isOnline() ?
                    R.drawable.ic_fragment_device_online : R.drawable.ic_fragment_device_un_online);
            if (deviceBean.isOnline()) {
                llDevice.setBackgroundResource(R.drawable.shape_device_bg);
            } else {
                llDevice.setBackgroundResource(R.drawable.shape_device_bg_offline);
            }

            // INVISIBLE rather than GONE keeps the switch's space, so the row's layout does not
            // shift.
            if("CLOUD".equals(deviceBean.getDevType())){
                // 云端设备隐藏在线图标和在线状态
                ivDeviceOnline.setVisibility(View.GONE);
                onlineStatus.setVisibility(View.GONE);
                switchIv.setVisibility(View.INVISIBLE);

            }else {// 非云端设备
                // The online icon is hidden in both branches; online state shows only through
                // onlineStatus and the card background.
                ivDeviceOnline.setVisibility(View.GONE);

                if (deviceBean.isOnline()) {
                    onlineStatus.setVisibility(View.VISIBLE);
                } else {
                    onlineStatus.setVisibility(View.GONE);
                }

                // The switch shows only for online devices with at least one quick operation; the
                // first entry alone decides the icon.
                if (deviceBean.getQuickOperationConfigList() != null &&
                    !deviceBean.getQuickOperationConfigList().isEmpty() && deviceBean.isOnline()) {
                    // registerId 为 00002 的设备不显示开关
                    if(!"00002".equals(deviceBean.getRegisterId())){
                        try{
                            switchIv.setVisibility(View.VISIBLE);
                            // The first entry is cast to a Map; appending "" turns a missing value
                            // into the text "null" instead of throwing.
                            String switchStatus = ((Map) deviceBean.getQuickOperationConfigList().get(0)).get("value")+"" ;
                            if(StringValidator.isNumeric(switchStatus)){ //纯数字
                                // A numeric value is compared after intValue truncation, so 1 or
                                // 1.5 picks the off image while 0 or 2 picks the on image.
                                BigDecimal value = new BigDecimal(switchStatus);
                                if(value.intValue() == 1){
                                    switchIv.setImageResource(R.drawable.ic_fragment_device_switch_off);
                                }else{
                                    switchIv.setImageResource(R.drawable.ic_fragment_device_switch_on);
                                }
                            }else {
                                // Text is compared case-sensitively: only exactly "OFF" gives the
                                // off image, so "off" or "ON" give the on image.
                                if ("OFF".equals(switchStatus)){
                                    switchIv.setImageResource(R.drawable.ic_fragment_device_switch_off);
                                }else {
                                    switchIv.setImageResource(R.drawable.ic_fragment_device_switch_on);
                                }
                            }

                            if (switchListener != null){
                                switchIv.setOnClickListener(new QuickOperationClickListener(this,deviceBean));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        switchIv.setVisibility(View.INVISIBLE);
                    }
                }else {
                    switchIv.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            llDevice.setVisibility(View.GONE);
            llAddDevice.setVisibility(View.VISIBLE);
        }
    }
}
