/*
 * Binds BluetoothDevicesResponse items to rows with the device name, a logo loaded by Glide, and a
 * switch whose checked state follows isAdd2Group.
 */
package com.belvara.iot.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;
import com.belvara.iot.bean.BluetoothDevicesResponse;

import com.bumptech.glide.Glide;

import java.util.List;

public class BluetoothMeshGroupAdapter extends BaseQuickAdapter {
    public BluetoothMeshGroupAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        BluetoothDevicesResponse bean = (BluetoothDevicesResponse) item;
        helper.setText(R.id.name,bean.getDeviceName());
        helper.addOnClickListener(R.id.switch_btn);
        ImageView logo = helper.getView(R.id.icon);
        // 设备图标
        Glide.with(mContext)
        .load(bean.getLogo())
        .into(logo);

        // Both branches set the switch because RecyclerView reuses row views. A switch left alone
        // would keep the state of the device shown in that view before.
        if (bean.isAdd2Group()){
            helper.setChecked(R.id.switch_btn,true);
        }else {
            helper.setChecked(R.id.switch_btn,false);
        }
        helper.addOnClickListener(R.id.switch_btn);
    }
}
