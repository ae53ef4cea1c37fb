/*
 * Binds product search results: each item must be a ProductsBean, whose logo Glide loads into the
 * row image and whose name becomes the row text.
 */
package com.belvara.iot.presentation.ui.device.binder;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;
import com.belvara.iot.bean.ProductsBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class SearchProductAdapter extends BaseQuickAdapter {

    public SearchProductAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        ProductsBean productsBean=(ProductsBean)item;

        Glide.with(mContext).load(productsBean.getLogo()).into((ImageView)helper.itemView.findViewById(R.id.iv_devices_logo));
        helper.setText(R.id.tv_devices_name, productsBean.getName());

    }
}
