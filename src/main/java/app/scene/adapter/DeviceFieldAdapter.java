/*
 * Lists a device's operable fields, showing each field's display name and, once a value has been
 * chosen, the chosen value's description underneath. convert swaps each raw description through
 * descTranslations when a non-null entry exists, and records the shown name by position in
 * indexDescMap. setSelectedValue stores a choice on one item and redraws the list, so the next
 * bind shows the sub-name.
 */
package app.scene.adapter;

import android.content.Context;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.DeviceOperationResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

public class DeviceFieldAdapter extends BaseRecyclerAdapter<DeviceOperationResponse.FieldsBean> {

    /**
     * Maps raw field descriptions to display text; a description with no entry, or with a null
     * entry, is shown unchanged.
     */
    public Map<String, String> descTranslations = new HashMap<>();

    /**
     * Filled only while rows are bound, so it holds names only for positions that have been drawn
     * at least once, keyed by adapter position.
     */
    public Map<Integer, String> indexDescMap = new HashMap<>();

    public DeviceFieldAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, DeviceOperationResponse.FieldsBean itemData, int position) {
        DeviceOperationResponse.FieldsBean data = itemData;
        TextView tvName = (TextView) holder.getView(R.id.item_name);
        TextView tvSubName = (TextView) holder.getView(R.id.item_sub_name);

        String name = data.getDesc();
        if (descTranslations.get(name) != null) {
            name = descTranslations.get(name);
        }

        indexDescMap.put(position, name);

        tvName.setText(name);

        // The else branch clears the sub-name, so a recycled row never shows another field's
        // chosen value.
        if (data.isSelected()) {
            String subName = "";
            subName = new StringBuilder(subName).append(data.getSelectedDesc()).toString();

            tvSubName.setText(subName);
        } else {
            tvSubName.setText("");
        }

    }

    /**
     * 设置选中的数据
     */
    public void setSelectedValue(int position, String selectedDesc, String selectValue) {
        // The position must index data; setting selected to true is what makes convert show
        // selectedDesc on the next bind.
        this.data.get(position).setSelectedDesc(selectedDesc);
        this.data.get(position).setSelectValue(selectValue);
        this.data.get(position).setSelected(true);
        notifyDataSetChanged();
    }
}
