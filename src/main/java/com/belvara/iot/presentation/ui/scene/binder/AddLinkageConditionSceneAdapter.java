/*
 * Renders one condition of a linkage scene as a row in a multitype list and lets the editing
 * screen overwrite a condition in place. replaceCondition and updateConditionDesc mutate the item
 * list held by the owning adapter and then redraw every row, so the next onBindViewHolder shows
 * the change. Each bind chooses the logo from a URL, an inline base64 PNG or a default, picks
 * title and subtitle by fallback order, and shows either a fix label or a next arrow. The
 * ViewHolder gets its views from ButterKnife through the generated binding class.
 */
package com.belvara.iot.presentation.ui.scene.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.bean.ConditionListBean;

import com.bumptech.glide.Glide;
import d.i.a.a.d.m.q.AppUtils;
import app.common.json.JsonUtils2;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class AddLinkageConditionSceneAdapter extends ItemViewBinder<ConditionListBean, AddLinkageConditionSceneAdapter.ViewHolder> {
    /**
     * Copies nine fields from conditionObject into the existing item rather than replacing the
     * list entry, so the list keeps the same object; position must lie within the list.
     */
    public void replaceCondition(int position, ConditionListBean conditionObject) {
        List<ConditionListBean> conditionList = (List<ConditionListBean>) getAdapter().getItems();
        conditionList.get(position).setDevTid(conditionObject.getDevTid());
        conditionList.get(position).setCtrlKey(conditionObject.getCtrlKey());
        conditionList.get(position).setSubDevTid(conditionObject.getSubDevTid());
        conditionList.get(position).setConDesc(conditionObject.getConDesc());
        conditionList.get(position).setCustomFields(conditionObject.getCustomFields());
        conditionList.get(position).setThirdDevice(conditionObject.isThirdDevice());
        conditionList.get(position).setRelation(conditionObject.getRelation());
        conditionList.get(position).setNewDesc(conditionObject.getNewDesc());
        conditionList.get(position).setTriggerParams(conditionObject.getTriggerParams());
        getAdapter().notifyDataSetChanged();

    }

    //替换condition设备
    public void updateConditionDesc(int position, ConditionListBean conditionObject) {
        // Unlike replaceCondition, only the device ids, conDesc and newDesc change; customFields,
        // relation, thirdDevice and triggerParams keep their old values.
        List<ConditionListBean> conditionList = (List<ConditionListBean>) getAdapter().getItems();
        conditionList.get(position).setDevTid(conditionObject.getDevTid());
        conditionList.get(position).setCtrlKey(conditionObject.getCtrlKey());
        conditionList.get(position).setConDesc(conditionObject.getConDesc());
        conditionList.get(position).setSubDevTid(conditionObject.getSubDevTid());
        conditionList.get(position).setNewDesc(conditionObject.getNewDesc());
        getAdapter().notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_scene_device, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ConditionListBean item) {
        JsonUtils2.printJson(item);
        // customFields must be non-null, since every branch below reads it.
        if (!TextUtils.isEmpty(item.getCustomFields().getIcon())) {
            String url = item.getCustomFields().getIcon();
            // Remote URLs and any non-base64 string are loaded by Glide with ic_defalut_scene as
            // placeholder; only an icon starting with the data URI marker is decoded directly.
            if (url.startsWith("http")) {
                Glide.with(holder.context).load(item.getCustomFields().getIcon())
                        .placeholder(R.drawable.ic_defalut_scene)
                        .into(holder.mIvLogo);
            } else {
                if (url.startsWith("data:image/png;base64,")) {
                    // 22 is the marker's length, so only the base64 payload is decoded.
                    String imgUrl2 = url.substring(22, url.length());
                    holder.mIvLogo.setImageBitmap(AppUtils.base64ToBitmap(imgUrl2));
                } else {
                    Glide.with(holder.context).load(item.getCustomFields().getIcon())
                            .placeholder(R.drawable.ic_defalut_scene)
                            .into(holder.mIvLogo);
                }
            }
        } else {
            holder.mIvLogo.setImageResource(R.drawable.ic_scene_1);
        }
        // devName wins; the customFields name is shown when devName is null or empty.
        if (!TextUtils.isEmpty(item.getCustomFields().getDevName())) {
            holder.mTvName.setText(item.getCustomFields().getDevName());
        } else {
            holder.mTvName.setText(item.getCustomFields().getName());
        }

        // Subtitle fallback order is customFields desc, then newDesc, then conDesc, each skipped
        // when null or empty.
        if (!TextUtils.isEmpty(item.getCustomFields().getDesc())) {
            holder.mTvSubName.setText(item.getCustomFields().getDesc());
        } else {

            if (!TextUtils.isEmpty(item.getNewDesc())) {
                holder.mTvSubName.setText(item.getNewDesc());
            } else {

                holder.mTvSubName.setText(item.getConDesc());
            }


        }

        // Fix label only when fix is exactly "1" and no device is bound; fix "1" with devTid ""
        // shows it, fix "1" with any devTid shows the arrow. Both branches set both views because
        // holders are reused.
        if (!TextUtils.isEmpty(item.getFix()) && item.getFix().equals("1") && TextUtils.isEmpty(item.getDevTid())) {

            holder.mIvNext.setVisibility(View.GONE);
            holder.mTvFix.setVisibility(View.VISIBLE);
        } else {
            holder.mTvFix.setVisibility(View.GONE);
            holder.mIvNext.setVisibility(View.VISIBLE);
        }


    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_logo)
        public ImageView mIvLogo;
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.tv_sub_name)
        public TextView mTvSubName;
        @BindView(R.id.tv_fix)
        public TextView mTvFix;
        @BindView(R.id.iv_next)
        public ImageView mIvNext;


        /**
         * Captured once from the row so onBindViewHolder can pass it to Glide.with.
         */
        public Context context;

        public ViewHolder(View view) {
            super(view);
            context = view.getContext();
            // Fills the @BindView fields; they stay null until this runs, so it must follow super
            // and precede any bind.
            ButterKnife.bind(this, view);
        }
    }
}
