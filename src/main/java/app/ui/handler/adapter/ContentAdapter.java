/*
 * Binds ContentChildrenBean items into a recycler list, loading each logo through Glide into
 * item_logo and putting the name in item_name.
 */
package app.ui.handler.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.ContentChildrenBean;

import com.bumptech.glide.Glide;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.List;

public class ContentAdapter extends BaseRecyclerAdapter {

    public ContentAdapter(Context context, List dataList, int itemId) {
        super(context, dataList, itemId);
    }

    @Override
    public void convert(ViewHolder holder, Object bean, int position) {
        // The data list must hold ContentChildrenBean objects; any other type throws
        // ClassCastException here.
        ContentChildrenBean item = (ContentChildrenBean) bean;
        ImageView ivIcon = holder.getView(R.id.item_logo);
        TextView tvName = holder.getView(R.id.item_name);

        Glide.with(context).load(item.getLogo()).into(ivIcon);
        tvName.setText(item.getName());

    }
}
