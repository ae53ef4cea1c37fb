/*
 * Shows the description of each protocol option as a single text row.
 */
package app.scene.adapter;

import android.content.Context;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.DeviceOperationResponse;

import java.util.List;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

public class ProtocolAdapter extends BaseRecyclerAdapter {

    public ProtocolAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object itemData, int position) {
        // Items are cast to DeviceOperationResponse.ProtocolBean, so the list must hold only that
        // type.
        DeviceOperationResponse.ProtocolBean data = (DeviceOperationResponse.ProtocolBean) itemData;
        TextView tvName = (TextView) holder.getView(R.id.item_name);
        tvName.setText(data.getDesc());
    }
}
