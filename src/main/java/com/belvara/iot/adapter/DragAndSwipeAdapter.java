/*
 * Binds TimeConditionBean items to the fixed item_time_list layout in a draggable, swipeable list,
 * showing each time.
 */
package com.belvara.iot.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;
import com.belvara.iot.bean.TimeConditionBean;

import java.util.List;

/**
 * 创建智能条件适配器
 */

public class DragAndSwipeAdapter extends BaseItemDraggableAdapter {

    public DragAndSwipeAdapter(List data) {
        super(R.layout.item_time_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        TimeConditionBean bean = (TimeConditionBean) item;

        // time, edit and chk_on must all exist in item_time_list.
        helper.setText(R.id.time, bean.getTime());
        // Both controls report taps through the item child click listener with the row position.
        // convert itself changes no data.
        helper.addOnClickListener(R.id.edit);
        helper.addOnClickListener(R.id.chk_on);
    }

}
