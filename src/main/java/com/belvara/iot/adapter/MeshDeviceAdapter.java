/*
 * Binds MeshVo items to rows with the device name and an icon that Glide loads from getImg.
 */
package com.belvara.iot.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;
import com.belvara.iot.bean.mesh.MeshVo;

import com.bumptech.glide.Glide;

import java.util.List;

public class MeshDeviceAdapter extends BaseQuickAdapter {

    public MeshDeviceAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        MeshVo bean = (MeshVo) item;
        ImageView img = helper.getView(R.id.iv_device_logo);
        // 设备图标
        Glide.with(mContext)
                .load(bean.getImg())
                .into(img);
        // The name is set right away, while the icon load started above completes asynchronously.
        helper.setText(R.id.tv_device_name, bean.getName());
    }

}
