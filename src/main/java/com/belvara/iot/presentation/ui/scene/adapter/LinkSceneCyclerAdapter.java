/*
 * Binds each linkage scene (SceneLinkageResponse) into a draggable list row showing its rule name,
 * a one-line condition summary and an on/off icon. The public editMode flag is read on every bind
 * and switches the row between edit controls (delete and drag handle) and normal controls (switch
 * and edit), so callers set it and then refresh the adapter. toggleEnabled flips a scene's stored
 * flag and refreshes, so the next bind picks the matching switch drawable. Taps on delete, switch
 * and edit are registered as child clicks for the hosting screen to handle.
 */
package com.belvara.iot.presentation.ui.scene.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;
import com.belvara.iot.bean.ConditionListBean;
import com.belvara.iot.bean.SceneLinkageResponse;

import java.util.List;

/**
 * 联动场景Adapter
 */
public class LinkSceneCyclerAdapter extends BaseItemDraggableAdapter {

    /**
     * Read by convert on each bind, so a change shows only after the adapter is notified.
     */
    public boolean editMode = false;

    public LinkSceneCyclerAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Changes only the in-memory item at position and persists nothing; the whole list is redrawn,
     * not just this row.
     */
    public void toggleEnabled(int position) {
        ((SceneLinkageResponse) mData.get(position)).setEnabled(!((SceneLinkageResponse) mData.get(position)).isEnabled());
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw-typed, so every item must be a SceneLinkageResponse or this cast
        // throws.
        SceneLinkageResponse scene = (SceneLinkageResponse) item;
        FrameLayout mFlDelete = (FrameLayout) helper.itemView.findViewById(R.id.item_delete);
        TextView mTvName = (TextView) helper.itemView.findViewById(R.id.item_name);
        TextView mTvSubName = (TextView) helper.itemView.findViewById(R.id.item_sub_name);
        ImageView mIvEdit = (ImageView) helper.itemView.findViewById(R.id.item_edit);
        ImageView mIvEnabled = (ImageView) helper.itemView.findViewById(R.id.item_on_off);
        ImageView mIvSort = (ImageView) helper.itemView.findViewById(R.id.drag_menu);

        // Registered on every bind so these views forward taps to the adapter's child-click
        // listener whichever controls are visible.
        helper.addOnClickListener(R.id.item_delete);
        helper.addOnClickListener(R.id.item_on_off);
        helper.addOnClickListener(R.id.item_edit);

        if (editMode) {
            mFlDelete.setVisibility(View.VISIBLE);
            mIvSort.setVisibility(View.VISIBLE);
            mIvEnabled.setVisibility(View.GONE);
            mIvEdit.setVisibility(View.GONE);
        } else {
            mFlDelete.setVisibility(View.GONE);
            mIvSort.setVisibility(View.GONE);
            mIvEnabled.setVisibility(View.VISIBLE);
            mIvEdit.setVisibility(View.VISIBLE);
        }
        // Stays empty when the scene has no conditions; each loop pass overwrites it, so with
        // conditions A then B the row shows only B's text.
        String subName = "";
        // getTriggerType must be non-null or this throws; any value other than SCHEDULER takes the
        // device-condition branch.
        if (scene.getTriggerType().equals("SCHEDULER")) {
            //时间触发类型
            for (ConditionListBean sceneConBean : scene.getConditionList()) {
                subName = sceneConBean.getCustomFields().getName() + sceneConBean.getConDesc();
            }

        } else {
            //其他触发类型
            for (ConditionListBean sceneConBean : scene.getConditionList()) {
                String conDesc = sceneConBean.getConDesc();
                // A custom description replaces conDesc whenever it is non-null, even if it is an
                // empty string, since only null is checked.
                if (sceneConBean.getCustomFields().getDesc() != null) {
                    conDesc = sceneConBean.getCustomFields().getDesc();
                }
                subName = sceneConBean.getCustomFields().getDevName() + conDesc;
            }
        }


        mTvName.setText(scene.getRuleName());
        mTvSubName.setText(subName);
        // The drawable is set in both branches because row views are reused for other scenes.
        if (scene.isEnabled()) {
            mIvEnabled.setImageResource(R.drawable.ic_fragment_device_switch_on);
        } else {
            mIvEnabled.setImageResource(R.drawable.ic_fragment_device_switch_off);
        }
    }


}
