/*
 * Binds device entries from a sound list response to rows with the device name and a logo.
 */
package com.belvara.iot.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;
import com.belvara.iot.bean.sound.SoundListBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class ItemRecyclerViewAdapter extends BaseQuickAdapter {
    public ItemRecyclerViewAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        SoundListBean.DataBean.DeviceListBean deviceBean = (SoundListBean.DataBean.DeviceListBean) item;
        helper.setText(R.id.tv_device, deviceBean.getDeviceName());
        ImageView imageView = helper.getView(R.id.iv_device_logo);

        // Glide.with(mContext) ties the request to the adapter's context, and the image is loaded
        // from the logo URL asynchronously, after the name is already shown.
        Glide.with(mContext).load(deviceBean.getLogo()).into(imageView);


    }


}
