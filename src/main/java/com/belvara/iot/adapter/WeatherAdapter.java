/*
 * Lists strings and greys out any string that is already the description of a type-8 scene in
 * sceneBeans. Rows are reset to the layout's own text colours before that check, so a recycled row
 * does not stay grey.
 */
package com.belvara.iot.adapter;

import android.content.res.ColorStateList;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;
import com.belvara.iot.bean.sound.MultiSceneBean;

import java.util.List;

public class WeatherAdapter extends BaseQuickAdapter {

    public List<MultiSceneBean> sceneBeans;

    /** Text colours of the row as inflated from the layout, taken on the first bind. */
    private ColorStateList defaultTextColors;

    public WeatherAdapter(int layoutResId, List<String> data, List<MultiSceneBean> sceneBeans) {
        super(layoutResId, data);
        this.sceneBeans = sceneBeans;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        String itemStr = (String) item;
        holder.setText(R.id.tv_content, (String) item);
        TextView tvContent = holder.getView(R.id.tv_content);
        // Caches the inflated colours once, so that the next line can restore them on every bind
        // before the grey check runs.
        if (defaultTextColors == null) {
            defaultTextColors = tvContent.getTextColors();
        }
        tvContent.setTextColor(defaultTextColors);
        //已加入语音场景的项标记为灰色
        for (int i = 0; i < sceneBeans.size(); i++) {
            // Only type-8 entries are matched, and the match is an exact equals on the speech
            // description; several matches still give the same grey.
            if (sceneBeans.get(i).getItemType() == 8) {
                if (sceneBeans.get(i).getSpeechBean().getDesc().equals(itemStr)) {
                    holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.black99));
                }
            }
        }
    }
}
