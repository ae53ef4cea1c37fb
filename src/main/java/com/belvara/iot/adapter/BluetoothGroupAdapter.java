/*
 * Binds each BluetoothGroupBean to a row that shows the group name.
 */
package com.belvara.iot.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;
import com.belvara.iot.bean.mesh.group.BluetoothGroupBean;

import java.util.List;

public class BluetoothGroupAdapter extends BaseQuickAdapter {


    public BluetoothGroupAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        BluetoothGroupBean bean = (BluetoothGroupBean) item;
        helper.setText(R.id.name,bean.getGroupName());
        // Taps on switch_btn are reported through the adapter's item child click listener with the
        // row position.
        helper.addOnClickListener(R.id.switch_btn);
    }

}
