/*
 * Shows each one-key scene in a recycler row by writing its scene name into the item_name text
 * view. Every element of the data list is cast to SceneOneKeyResponse, so the list must hold only
 * that type.
 */
package app.scene.adapter;

import android.content.Context;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.SceneOneKeyResponse;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.List;

/**
 * 一键控制适配器
 */
public class SceneOneKeyAdapter extends BaseRecyclerAdapter {

    public SceneOneKeyAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object data, int size) {
        // A mismatched element fails here with ClassCastException before any view is touched.
        SceneOneKeyResponse response = (SceneOneKeyResponse) data;
        TextView textView = (TextView) holder.getView(R.id.item_name);
        textView.setText(response.getSceneName());
    }
}
