/*
 * Binds platform messages to cards with push time, title, an optional image, an unread marker and
 * a click-to-see row shown only when an app open type is set. Taps on click_text go to the item
 * child click listener.
 */
package com.belvara.iot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.bean.MessagePlatformResponse;

import com.bumptech.glide.Glide;
import app.ui.helper.DateFormatUtils;

import java.util.List;

/**
 * 平台消息
 */

public class PlatformMessageAdapter extends BaseQuickAdapter {

    public PlatformMessageAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, Object item) {

        MessagePlatformResponse.ContentBean bean = (MessagePlatformResponse.ContentBean) item;
        TextView tv_time = helper.getView(R.id.tv_time);
        ImageView iv_logo=helper.getView(R.id.iv_logo);
        TextView tv_name = helper.getView(R.id.tv_name);
        View item_line=helper.getView(R.id.item_line);
        View readed=helper.getView(R.id.readed);
        LinearLayout item_click_see=helper.getView(R.id.item_click_see);
        helper.addOnClickListener(R.id.click_text);
        tv_time.setText(DateFormatUtils.formatDateTimeMillis(bean.getPushTime()));

        String image = bean.getImage();

        // Each branch sets visibility both ways because row views are recycled. Otherwise an
        // image-less message could show the picture of the message bound there before.
        if (TextUtils.isEmpty(image)) {

            iv_logo.setVisibility(View.GONE);
        }else {
            iv_logo.setVisibility(View.VISIBLE);

            Glide.with(mContext).
                    load(bean.getImage()).
                    into(iv_logo);
        }


        if (bean.isRead()){
            // INVISIBLE keeps the marker's space, unlike GONE, so the layout does not shift when a
            // message becomes read.
            readed.setVisibility(View.INVISIBLE);
        }else {
            readed.setVisibility(View.VISIBLE);
        }
        tv_name.setText(bean.getTitle());

        if (TextUtils.isEmpty(bean.getPushAppOpenType())){
            item_line.setVisibility(View.GONE);
            item_click_see.setVisibility(View.GONE);
        }else {
            item_line.setVisibility(View.VISIBLE);
            item_click_see.setVisibility(View.VISIBLE);
        }

    }

}
