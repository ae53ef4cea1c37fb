/*
 * Binds subscription entries to rows showing a name, a description and an on/off switch icon, plus
 * a delete button that is visible only while deleteMode is set. Each bind attaches fresh delete
 * and switch listeners carrying this adapter, the entry and its position. Those listeners act only
 * when callback is set.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.SubscribeBean;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.List;

public class SubscribeAdapter extends BaseRecyclerAdapter<SubscribeBean> {

    public interface SubscribeCallback {
    }

    /**
     * While this is null, listener clicks do nothing. The listeners cast it to
     * SubscribeItemCallback, so any value assigned here must be of that type.
     */
    public SubscribeCallback callback;
    /**
     * Read on every bind, so after changing it the adapter must be notified for rows to show or
     * hide the delete button.
     */
    public boolean deleteMode = false;

    public SubscribeAdapter(Context context, List<SubscribeBean> mItems, int mId) {
        super(context, mItems, mId);
    }

    @Override
    public void convert(ViewHolder holder, SubscribeBean subscribe, int position) {
        FrameLayout flDelete = holder.getView(R.id.fl_subscribe_delete);
        TextView tvName = holder.getView(R.id.tv_subscribe_name);
        TextView tvDesc = holder.getView(R.id.tv_subscribe_desc);
        FrameLayout flSwitch = holder.getView(R.id.fl_subscribe_switch);
        ImageView ivSwitch = holder.getView(R.id.iv_subscribe_switch);

        if (deleteMode) {
            flDelete.setVisibility(View.VISIBLE);
        } else {
            flDelete.setVisibility(View.GONE);
        }
        if (subscribe.isOpen()) {
            ivSwitch.setImageResource(R.drawable.ic_chk_on);
        } else {
            ivSwitch.setImageResource(R.drawable.ic_chk_off);
        }
        tvName.setText(subscribe.getName());
        tvDesc.setText(subscribe.getDesc());
        flDelete.setOnClickListener(new SubscribeDeleteListener(this, subscribe, position));
        flSwitch.setOnClickListener(new SubscribeSwitchListener(this, subscribe, position));
    }

}
