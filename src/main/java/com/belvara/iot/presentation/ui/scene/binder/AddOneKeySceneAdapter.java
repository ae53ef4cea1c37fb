/*
 * Supplies one row type to a multi-type RecyclerView list. It inflates item_scene_device rows and
 * fills the icon, name, subtitle, fix label and arrow from an AddOneKeySceneBean. Its update
 * methods change beans already held in the adapter's shared item list in place and then refresh
 * the whole list, so the next bind shows the new values. The ViewHolder's views are filled by
 * ButterKnife when it is built, and its context is kept for image loading.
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
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.AddLinkageSceneBean;
import com.belvara.iot.bean.AddOneKeySceneBean;
import com.belvara.iot.bean.ConditionListBean;
import com.belvara.iot.bean.IftttTasksBean;

import com.bumptech.glide.Glide;
import d.i.a.a.d.m.q.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class AddOneKeySceneAdapter extends ItemViewBinder<AddOneKeySceneBean, AddOneKeySceneAdapter.ViewHolder> {
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Taken from the item view so that bind can start an image request without any other
         * reference to the screen.
         */
        public Context context;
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

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Copies twelve fields of bean onto the bean already stored at position rather than replacing
     * it, so any other reference to that item sees the change. The fix flag and rule name are not
     * copied and keep their old values. position must be a valid index in the adapter's list.
     */
    public void updateItem(int position, AddOneKeySceneBean bean) {
        List<?> items = getAdapter().getItems();
        ((AddOneKeySceneBean)items.get(position)).setTaskId(bean.getTaskId());
        ((AddOneKeySceneBean)items.get(position)).setDesc(bean.getDesc());
        ((AddOneKeySceneBean)items.get(position)).setCmdArgs(bean.getCmdArgs());
        ((AddOneKeySceneBean)items.get(position)).setCustomParam(bean.getCustomParam());
        ((AddOneKeySceneBean)items.get(position)).setTime(bean.getTime());
        ((AddOneKeySceneBean)items.get(position)).setIftttId(bean.getIftttId());
        ((AddOneKeySceneBean)items.get(position)).setEnable(bean.getEnable());
        ((AddOneKeySceneBean)items.get(position)).setDevTid(bean.getDevTid());
        ((AddOneKeySceneBean)items.get(position)).setCtrlKey(bean.getCtrlKey());
        ((AddOneKeySceneBean)items.get(position)).setSubDevTid(bean.getSubDevTid());
        ((AddOneKeySceneBean)items.get(position)).setThirdPid(bean.getThirdPid());
        ((AddOneKeySceneBean)items.get(position)).setNewDesc(bean.getNewDesc());
        // notifyDataSetChanged rebinds every visible row, not just the changed one.
        getAdapter().notifyDataSetChanged();

    }

    /**
     * Copies only the device target (devTid, ctrlKey, subDevTid) and newDesc. newDesc takes
     * priority for the subtitle in onBindViewHolder, so it changes what the row shows.
     */
    public void updateDeviceFields(int position, AddOneKeySceneBean bean) {
        List<?> items = getAdapter().getItems();
        ((AddOneKeySceneBean)items.get(position)).setDevTid(bean.getDevTid());
        ((AddOneKeySceneBean)items.get(position)).setCtrlKey(bean.getCtrlKey());
        ((AddOneKeySceneBean)items.get(position)).setSubDevTid(bean.getSubDevTid());
        ((AddOneKeySceneBean)items.get(position)).setNewDesc(bean.getNewDesc());
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Writes the same devTid and ctrlKey into every item of the list, either into each condition
     * or into each task's params, depending on ruleType.
     */
    public void setDeviceForItems(int ruleType, String devTid, String ctrlKey) {
        List<?> items = getAdapter().getItems();
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            Object object = iterator.next();
            AddLinkageSceneBean bean = (AddOneKeySceneBean)object;
            List list;
            // type 0 applies the device to the conditions, any other type to the tasks
            if (ruleType == 0) {
                // An item with no condition list first gets two new empty conditions, so after
                // this call it holds two conditions that both carry the device.
                if (bean.getConditionList() == null) {
                    bean.setConditionList(new ArrayList());
                    bean.getConditionList().add(new ConditionListBean());
                    bean.getConditionList().add(new ConditionListBean());
                }

                list = bean.getConditionList();
                Iterator conditionIterator = list.iterator();

                while(conditionIterator.hasNext()) {
                    ConditionListBean conditionListBean = (ConditionListBean)conditionIterator.next();
                    conditionListBean.setDevTid(devTid);
                    conditionListBean.setCtrlKey(ctrlKey);
                }
            } else {
                list = bean.getIftttTasks();
                Iterator taskIterator = list.iterator();

                while(taskIterator.hasNext()) {
                    IftttTasksBean task = (IftttTasksBean)taskIterator.next();
                    // Tasks without params are skipped and get no device.
                    if (task.getParams() != null) {
                        task.getParams().setDevTid(devTid);
                        task.getParams().setCtrlKey(ctrlKey);
                    }
                }
            }
        }
        getAdapter().notifyDataSetChanged();
    }
    @Override
    public AddOneKeySceneAdapter.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false so the recycler can add the row itself; parent only supplies the
        // layout params.
        View view = inflater.inflate(R.layout.item_scene_device, parent, false);
        return new AddOneKeySceneAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddOneKeySceneAdapter.ViewHolder holder, @NonNull AddOneKeySceneBean aoksb) {
        if (aoksb.getCustomParam() != null) {

            if(!TextUtils.isEmpty(aoksb.getCustomParam().getIcon())){
                String stringBitmap = aoksb.getCustomParam().getIcon();
                // The prefix "data:image/png;base64," is 22 characters long, so substring(22)
                // passes only the data after the comma to the decoder.
                if (stringBitmap.startsWith("data:image/png;base64,")) {
                    holder.mIvLogo.setImageBitmap(AppUtils.base64ToBitmap(stringBitmap.substring(22, stringBitmap.length())));
                } else {
                    // Any icon value that is not an inline PNG is handed to the image request,
                    // with ic_scene_select_scene as its placeholder.
                    Glide.with(holder.context).load(aoksb.getCustomParam().getIcon())
                            .placeholder(R.drawable.ic_scene_select_scene)
                            .into(holder.mIvLogo);
                }
            } else {
                // Every branch sets an image, so a recycled row never keeps the previous row's
                // icon.
                holder.mIvLogo.setImageResource(R.drawable.ic_scene_select_scene);
            }



            // The display name wins. The plain name is used when the display name is empty, even
            // if the plain name is empty too.
            if (!TextUtils.isEmpty(aoksb.getCustomParam().getDisPlayName())) {
                holder.mTvName.setText(aoksb.getCustomParam().getDisPlayName());
            } else {
                holder.mTvName.setText(aoksb.getCustomParam().getName());
            }


            // Subtitle priority is newDesc first, then the custom param's desc, then the bean's
            // own desc.
            if(!TextUtils.isEmpty(aoksb.getNewDesc())) {
                holder.mTvSubName.setText(aoksb.getNewDesc());
            } else if (!TextUtils.isEmpty(aoksb.getCustomParam().getDesc())) {
                holder.mTvSubName.setText(aoksb.getCustomParam().getDesc());
            } else {
                holder.mTvSubName.setText(aoksb.getDesc());
            }

            // The fix label starts hidden and the next arrow shown. They are only changed further
            // when there is no time (empty or "0") and no iftttId.
            holder.mTvFix.setVisibility(View.GONE);
            holder.mIvNext.setVisibility(View.VISIBLE);
            // Reaching the fix logic needs both a time that is empty or "0" and an empty iftttId.
            // A fix other than "1" keeps the defaults. Fix "1" hides the arrow and shows the
            // no_equipment text only when devTid is empty.
            if (TextUtils.isEmpty(aoksb.getTime()) || aoksb.getTime().equals("0")) {
                if (TextUtils.isEmpty(aoksb.getIftttId())) {
                    if (TextUtils.isEmpty(aoksb.getFix()) || !aoksb.getFix().equals("1")) {
                        holder.mTvFix.setVisibility(View.GONE);
                        holder.mIvNext.setVisibility(View.VISIBLE);
                    } else {
                        holder.mIvNext.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(aoksb.getDevTid())) {
                            holder.mTvFix.setVisibility(View.VISIBLE);
                            holder.mTvFix.setText(MainApplication.sInstance.getString(R.string.no_equipment));
                        } else {
                            holder.mTvFix.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            // Without a custom param, the row shows the rule name with the "open" text and the
            // default icon. mTvFix is hidden.
            holder.mTvFix.setVisibility(View.GONE);
            holder.mTvName.setText(aoksb.getRuleName());
            holder.mTvSubName.setText(MainApplication.sInstance.getString(R.string.open_));
            holder.mIvLogo.setImageResource(R.drawable.ic_scene_select_scene);
            holder.mIvNext.setVisibility(View.GONE);
        }
    }
}
