/*
 * Shows each string of its list in tv_skill; items must be Strings, or the cast fails.
 */
package com.belvara.iot.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;

import java.util.List;

public class SkillDecAdapter extends BaseQuickAdapter {
    public SkillDecAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        holder.setText(R.id.tv_skill, (String) item);
    }

}
