/*
 * Binds one-key scenes to rows with the scene name and an icon decoded from a base64 PNG data URI.
 */
package com.belvara.iot.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;
import com.belvara.iot.bean.SceneOneKeyResponse;

import d.i.a.a.d.m.q.AppUtils;

/**
 * 一键操作
 */

public class OneKeyAdapter extends BaseQuickAdapter {

    /**
     * Being protected, the adapter can be created only by subclasses or by code in the same
     * package.
     */
    protected OneKeyAdapter() {
        super(0);
    }


    @Override
    public void convert(BaseViewHolder helper, Object item) {
        SceneOneKeyResponse sceneOneKeyBean = (SceneOneKeyResponse) item;
        helper.setText(R.id.scene_name, sceneOneKeyBean.getSceneName());
        ImageView iconImg = helper.getView(R.id.scene_icon);
        // An empty icon, or one lacking the prefix at index 0 (length 22), shows ic_scene_11.
        if (!TextUtils.isEmpty(sceneOneKeyBean.getIcon())
                && sceneOneKeyBean.getIcon().startsWith("data:image/png;base64,")) {
            // The substring from index 22 drops the prefix and leaves the base64 payload, which
            // AppUtils.base64ToBitmap turns into the bitmap.
            iconImg.setImageBitmap(AppUtils.base64ToBitmap(sceneOneKeyBean.getIcon().substring(22, sceneOneKeyBean.getIcon().length())));
        } else {
            iconImg.setImageResource(R.drawable.ic_scene_11);
        }

    }
}
