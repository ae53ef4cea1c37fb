/*
 * Binds message entries into a recycler list, showing subject and content and marking unread
 * messages with a red spot and a distinct content color.
 */
package app.ui.handler.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.MessageDevicesResponse;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.List;

public class MessageDeviceAdapter extends BaseRecyclerAdapter {
    public MessageDeviceAdapter(Context context, List dataList, int itemId) {
        super(context, dataList, itemId);
    }

    @Override
    public void convert(ViewHolder holder, Object bean, int position) {
        MessageDevicesResponse.ContentBean item = (MessageDevicesResponse.ContentBean) bean;
        TextView tvName = holder.getView(R.id.item_name);
        ImageView ivRedSpot = holder.getView(R.id.iv_small_red_spot);
        TextView tvContent = holder.getView(R.id.item_sub_name);
        tvName.setText(item.getSubject());
        tvContent.setText(item.getContent());
        // Both branches set visibility and color because RecyclerView reuses item views, so a
        // holder previously bound to an unread message must be reset when bound to a read one.
        if (item.isIsRead()) {
            ivRedSpot.setVisibility(View.GONE);
            tvContent.setTextColor(Color.parseColor("#B3B3B3"));
        } else {
            ivRedSpot.setVisibility(View.VISIBLE);
            tvContent.setTextColor(Color.parseColor("#c11920"));
        }
    }
}
