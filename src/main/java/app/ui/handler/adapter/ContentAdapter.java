package app.ui.handler.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.ContentChildrenBean;

import d.c.a.i_2;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.List;

public class ContentAdapter extends BaseRecyclerAdapter {

    public ContentAdapter(Context context, List dataList, int itemId) {
        super(context, dataList, itemId);
    }

    @Override
    public void convert(ViewHolder holder, Object bean, int position) {
        ContentChildrenBean item = (ContentChildrenBean) bean;
        ImageView ivIcon = holder.getView(R.id.item_logo);
        TextView tvName = holder.getView(R.id.item_name);

        i_2.b(context).a(item.getLogo()).a(ivIcon);
        tvName.setText(item.getName());

    }
}
