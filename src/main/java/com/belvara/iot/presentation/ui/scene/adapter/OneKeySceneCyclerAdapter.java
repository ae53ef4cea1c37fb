/*
 * Binds each one-key scene into a draggable list row with a logo and title, and shows or hides its
 * controls from the public editMode flag. The logo is decoded from an inline base64 PNG when the
 * icon string holds the data URI marker, otherwise a fixed drawable is used. Taps on the switch
 * and edit views are registered as child clicks for the hosting screen to handle.
 */
package com.belvara.iot.presentation.ui.scene.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.bean.SceneOneKeyResponse;

import d.i.a.a.d.m.q.AppUtils;

import java.util.List;

/**
 * 一键场景Adapter
 */
public class OneKeySceneCyclerAdapter extends BaseItemDraggableAdapter<SceneOneKeyResponse, BaseViewHolder> {

    public int selectedIndex = 0;
    public boolean editMode = false;

    public OneKeySceneCyclerAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, SceneOneKeyResponse item) {
        SceneOneKeyResponse scene = item;
        FrameLayout mFlDelete = (FrameLayout) helper.itemView.findViewById(R.id.fl_anynet_delete);
        ImageView mIvLogo = (ImageView) helper.itemView.findViewById(R.id.item_logo);
        TextView mTvName = (TextView) helper.itemView.findViewById(R.id.item_name);
        View mIvEdit = helper.getView(R.id.item_edit);
        View mIvEnabled = helper.getView(R.id.iv_anynet_switch_on);
        View mIvSort = helper.getView(R.id.drag_menu);
        // Null, empty and non-base64 icons all fall back to ic_scene_11.
        if (!TextUtils.isEmpty(scene.getIcon())) {//logo

            if (scene.getIcon().contains("data:image/png;base64,")) {
                // strip the data URI prefix and decode the base64 payload
                String imgUrl = scene.getIcon().substring(22, scene.getIcon().length());
                // The offset 22 is the length of the marker text, so this relies on the marker
                // starting the string; for "data:image/png;base64,AAAA" the decoded part is
                // "AAAA".
                mIvLogo.setImageBitmap(AppUtils.base64ToBitmap(imgUrl));
            } else {
                mIvLogo.setImageResource(R.drawable.ic_scene_11);
            }
        } else {
            mIvLogo.setImageResource(R.drawable.ic_scene_11);
        }
        // name takes priority; sceneName is shown when name is null or empty.
        if (!TextUtils.isEmpty(scene.getName())) {//title
            mTvName.setText(scene.getName());
        } else {
            mTvName.setText(scene.getSceneName());
        }

        // Edit mode leaves only the drag handle visible; normal mode shows edit and switch and
        // hides the handle.
        if (editMode) {
            mIvEdit.setVisibility(View.GONE);
            mIvEnabled.setVisibility(View.GONE);
            mIvSort.setVisibility(View.VISIBLE);
        } else {
            mIvEdit.setVisibility(View.VISIBLE);
            mIvEnabled.setVisibility(View.VISIBLE);
            mIvSort.setVisibility(View.GONE);
        }

        // These views forward taps to the adapter's child-click listener; the row body itself is
        // not registered here.
        helper.addOnClickListener(R.id.iv_anynet_switch_on);
        helper.addOnClickListener(R.id.item_edit);

    }


}
