/*
 * Binds selectable day items to round buttons and tracks which days are picked. convert colours
 * each button from the item's select flag and shows its name. clearSelection, selectAll and
 * toggleSelect change those flags on the adapter's shared data list. getSelectedDaysText turns the
 * ids of the selected items into a comma-joined string of localized weekday names.
 */
package app.scene.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.AddTimeConditionBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

public class AddTimeConditionAdapter extends BaseRecyclerAdapter<AddTimeConditionBean> {

    public AddTimeConditionAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, AddTimeConditionBean itemData, int position) {
        AddTimeConditionBean data = itemData;
        FrameLayout flButton = (FrameLayout) holder.getView(R.id.fl_time);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);

        // The colour is set in both branches on every bind, so a recycled view never keeps the
        // colour of the item it showed before.
        if (data.isSelect()) {
            flButton.setBackgroundResource(R.drawable.circular_yellow);
        } else {
            flButton.setBackgroundResource(R.drawable.circular_gary);
        }

        tvTime.setText(data.getName());
    }

    /**
     * 清空选择
     */
    public final void clearSelection() {
        // Unlike selectAll and toggleSelect, this does not call notifyDataSetChanged, so buttons
        // on screen keep their yellow colour until the caller refreshes the list.
        for (int i = 0; i < this.data.size(); i++) {
            this.data.get(i).setSelect(false);
        }
    }

    /**
     * 选中全部
     */
    public void selectAll() {
        for (int i = 0; i < this.data.size(); i++) {
            this.data.get(i).setSelect(true);
        }

        notifyDataSetChanged();
    }

    /**
     * 点击切换选中状态
     */
    public void toggleSelect(int position) {
        // The position must be a valid index into data, or get throws; only that one item's flag
        // is flipped before the whole list is redrawn.
        this.data.get(position).setSelect(!this.data.get(position).isSelect());
        notifyDataSetChanged();
    }

    /**
     * 获取选择的数据
     */
    public String getSelectedDaysText() {
        String days = "";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                // The comma goes before every name except the first, so selecting ids 1 and 3
                // gives the monday and wednesday strings joined as "A,B".
                if (days.length() != 0) {
                    days = days + ",";
                }
                // Ids 1 to 7 map to Monday through Sunday; any other id gets null from the map,
                // and append writes that as the text "null".
                int pos = data.get(i).getId();
                Map<Integer, String> indexDescMap = new HashMap<>();
                indexDescMap.put(1, MainApplication.sInstance.getString(R.string.monday));
                indexDescMap.put(2, MainApplication.sInstance.getString(R.string.tuesday));
                indexDescMap.put(3, MainApplication.sInstance.getString(R.string.wednesday));
                indexDescMap.put(4, MainApplication.sInstance.getString(R.string.thursday));
                indexDescMap.put(5, MainApplication.sInstance.getString(R.string.friday));
                indexDescMap.put(6, MainApplication.sInstance.getString(R.string.saturday));
                indexDescMap.put(7, MainApplication.sInstance.getString(R.string.sunday));
                days = new StringBuilder(days).append(indexDescMap.get(pos)).toString();
            }
        }
        // Returns an empty string when no item is selected.
        return days;
    }
}
