/*
 * Shows each linkage rule in a recycler row by writing its rule name into the item_name text view.
 * Each element of the data list must be a SceneLinkageResponse, because convert casts it without a
 * check.
 */
package app.scene.adapter;

import android.content.Context;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.SceneLinkageResponse;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.List;

/**
 * 联动控制适配器
 */
public class SceneLinkageAdapter extends BaseRecyclerAdapter {

    public SceneLinkageAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object data, int size) {
        // A row whose element is another type throws ClassCastException here.
        SceneLinkageResponse response = (SceneLinkageResponse) data;
        TextView textView = (TextView) holder.getView(R.id.item_name);
        textView.setText(response.getRuleName());
    }
}
