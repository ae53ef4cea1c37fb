/*
 * Binds scene task rows in a draggable list. Each item is cast to IftttTasksBean. Its icon comes
 * from inline base64 PNG data, from a URL through Glide, or from a default drawable, and its name
 * and description fill the two text views. The next-arrow and fixed-task label visibilities are
 * then chosen from the task's time, scene id, fix flag and device id.
 */
package com.belvara.iot.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.bean.IftttTasksBean;
import com.bumptech.glide.Glide;

import app.common.cache.EventBus2;

public class SceneDeviceAdapter extends BaseItemDraggableAdapter {

    /**
     * Starts with null data, so items must be supplied later through the base adapter; being
     * protected, it can only be created from this package or a subclass.
     */
    protected SceneDeviceAdapter() {
        super(null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        IftttTasksBean taskBean = (IftttTasksBean) o;
        // getCustomParam() is called without a null check, so every item must carry a custom
        // param.
        if (!TextUtils.isEmpty(taskBean.getCustomParam().getIcon())) {
            String icon = taskBean.getCustomParam().getIcon();
            // The prefix is exactly 22 characters, which is why substring(22) keeps only the text
            // after the comma for decoding.
            if (icon.startsWith("data:image/png;base64,")) {
                holder.setImageBitmap(R.id.item_logo, EventBus2.decodeBitmap(icon.substring(22, icon.length())));
            } else {
                Glide.with(mContext).load(taskBean.getCustomParam().getIcon())
                        .placeholder(R.drawable.ic_scene_1)
                        .into((ImageView) holder.itemView.findViewById(R.id.item_logo));
            }
        } else {
            holder.setImageResource(R.id.item_logo, R.drawable.ic_scene_1);
        }
        holder.setText(R.id.tv_name, taskBean.getCustomParam().getName());
        holder.setText(R.id.tv_sub_name, taskBean.getDesc());

        // Visibility is set only when time is empty or "0" and scene id is empty. Then a fix value
        // of "1" with an empty devTid hides iv_next and shows tv_fix, and every other case shows
        // iv_next and hides tv_fix.
        if (TextUtils.isEmpty(taskBean.getParams().getTime()) || taskBean.getParams().getTime().equals("0")) {
            if (TextUtils.isEmpty(taskBean.getParams().getSceneId())) {
                if (!TextUtils.isEmpty(taskBean.getFix()) && taskBean.getFix().equals("1")) {
                    //固定任务
                    if (TextUtils.isEmpty(taskBean.getParams().getDevTid())) {
                        holder.setVisible(R.id.iv_next, false);
                        holder.setVisible(R.id.tv_fix, true);
                    } else {
                        holder.setVisible(R.id.iv_next, true);
                        holder.setVisible(R.id.tv_fix, false);
                    }
                } else {
                    holder.setVisible(R.id.iv_next, true);
                    holder.setVisible(R.id.tv_fix, false);
                }
            }
        }
    }
}
