/*
 * Binds home scenes to a picker with a decoded or default icon and the scene name, and greys out
 * names of scenes already in the scene being built. multiScenes is that scene's row list, shared
 * with the caller and scanned again on every bind, so rows added later show as greyed out at the
 * next bind.
 */
package com.belvara.iot.adapter;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.bean.SceneOneKeyResponse;
import com.belvara.iot.bean.sound.MultiSceneBean;

import d.i.a.a.d.m.q.AppUtils;

import java.util.List;

/**
 * 创建场景家居用品
 */

public class JiaJuAdapter extends BaseQuickAdapter {


    public List<MultiSceneBean> multiScenes;

    public JiaJuAdapter(int layoutResId, List<SceneOneKeyResponse> data, List<MultiSceneBean> multiScene) {
        super(layoutResId, data);
        multiScenes = multiScene;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        SceneOneKeyResponse asChild = (SceneOneKeyResponse) item;

        ImageView iconImg = helper.getView(R.id.icon_iv);

        if (!TextUtils.isEmpty(asChild.getIcon())) {
            // 22 is the length of "data:image/png;base64,", so the prefix must start at index 0. A
            // non-empty icon without it shows the default icon.
            if (asChild.getIcon().contains("data:image/png;base64,"))
                iconImg.setImageBitmap(AppUtils.base64ToBitmap(asChild.getIcon().substring(22, asChild.getIcon().length())));
            else
                iconImg.setImageResource(R.drawable.ic_scene_11);
        } else
            iconImg.setImageResource(R.drawable.ic_scene_11);
        helper.setText(R.id.icon_tv, asChild.getSceneName());
        TextView nameTv = helper.getView(R.id.icon_tv);
        // On first bind the view's original text colors are cached in its tag. Each bind restores
        // them before the grey check, so a view greyed out for an earlier scene gets its normal
        // color back. The tag of icon_tv must stay free for this.
        if (nameTv.getTag() == null)
            nameTv.setTag(nameTv.getTextColors());
        nameTv.setTextColor((ColorStateList) nameTv.getTag());

        // 已添加的家居场景置灰
        for (int i = 0; i < multiScenes.size(); i++) {
            // Only type 6 rows hold home scenes. A match needs the same scene ID and a description
            // equal to the scene name.
            if (multiScenes.get(i).getItemType() == 6)
                if (multiScenes.get(i).getSceneBean().getSceneId().equals(asChild.getSceneId()) &&
                        multiScenes.get(i).getSceneBean().getDesc().equals(asChild.getSceneName())) {
                    helper.setTextColor(R.id.icon_tv, mContext.getResources().getColor(R.color.black99));
                }
        }
    }


}
