/*
 * Renders one task of a linkage scene as a row in a multitype list and lets the editing screen
 * overwrite a task in place. replaceTask and updateTaskParams mutate the item list held by the
 * owning adapter and then redraw every row, so the next onBindViewHolder reflects the change. Each
 * bind picks the logo from a URL, an inline base64 PNG or a default, chooses title and subtitle by
 * fallback order, and decides between a fix label and a next arrow from the task's params. The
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
import com.belvara.iot.bean.IftttTasksBean;

import com.bumptech.glide.Glide;
import d.i.a.a.d.m.q.AppUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class AddLinkageSceneAdapter extends ItemViewBinder<IftttTasksBean, AddLinkageSceneAdapter.ViewHolder> {
    /**
     * Copies six fields into the existing task at position and redraws all rows; the item gets
     * whatever params object taskObject returns.
     */
    public void replaceTask(int position, IftttTasksBean taskObject) {
        List<IftttTasksBean> taskList = (List<IftttTasksBean>) getAdapter().getItems();
        taskList.get(position).setParams(taskObject.getParams());
        taskList.get(position).setDesc(taskObject.getDesc());
        taskList.get(position).setNewDesc(taskObject.getNewDesc());
        taskList.get(position).setType(taskObject.getType());
        taskList.get(position).setCustomParam(taskObject.getCustomParam());
        taskList.get(position).setTaskId(taskObject.getTaskId());
        getAdapter().notifyDataSetChanged();

    }

    //替换task设备
    public void updateTaskParams(int position, IftttTasksBean taskObject) {
        // Only the device ids inside the existing params object and newDesc change, so both the
        // stored task's params and taskObject's params must be non-null.
        List<IftttTasksBean> taskList = (List<IftttTasksBean>) getAdapter().getItems();
        taskList.get(position).getParams().setDevTid(taskObject.getParams().getDevTid());
        taskList.get(position).getParams().setCtrlKey(taskObject.getParams().getCtrlKey());
        taskList.get(position).getParams().setSubDevTid(taskObject.getParams().getSubDevTid());
        taskList.get(position).setNewDesc(taskObject.getNewDesc());
        getAdapter().notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_scene_device, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IftttTasksBean item) {

        // customParam must be non-null; an empty icon falls back to ic_defalut_scene, where
        // condition rows use ic_scene_1.
        if (!TextUtils.isEmpty(item.getCustomParam().getIcon())) {
            String url = item.getCustomParam().getIcon();
            // URLs and any other non-base64 string go to Glide with a placeholder; only a string
            // starting with the data URI marker is decoded here.
            if (url.startsWith("http")) {
                Glide.with(holder.context).load(item.getCustomParam().getIcon())
                        .placeholder(R.drawable.ic_defalut_scene)
                        .into(holder.mIvLogo);
            } else {
                if (url.startsWith("data:image/png;base64,")) {
                    // 22 is the marker's length, so only the base64 payload reaches the decoder.
                    String imgUrl2 = url.substring(22, url.length());
                    holder.mIvLogo.setImageBitmap(AppUtils.base64ToBitmap(imgUrl2));
                } else {
                    Glide.with(holder.context).load(item.getCustomParam().getIcon())
                            .placeholder(R.drawable.ic_defalut_scene)
                            .into(holder.mIvLogo);
                }

            }


        } else {
            holder.mIvLogo.setImageResource(R.drawable.ic_defalut_scene);
        }
        // devName wins; the customParam name is shown when devName is null or empty.
        if (!TextUtils.isEmpty(item.getCustomParam().getDevName())) {
            holder.mTvName.setText(item.getCustomParam().getDevName());
        } else {
            holder.mTvName.setText(item.getCustomParam().getName());
        }

        // Subtitle fallback order is customParam desc, then newDesc, then desc, each skipped when
        // null or empty.
        if (!TextUtils.isEmpty(item.getCustomParam().getDesc())) {
            holder.mTvSubName.setText(item.getCustomParam().getDesc());
        } else {

            if (!TextUtils.isEmpty(item.getNewDesc())) {
                holder.mTvSubName.setText(item.getNewDesc());
            } else {

                holder.mTvSubName.setText(item.getDesc());
            }

        }
        // params must be non-null. The fix label is hidden and the arrow shown unless time is empty
        // or "0", sceneId is empty, and the task is marked fix without a devTid.
        holder.mTvFix.setVisibility(View.GONE);
        // Both views are reset on every bind because a reused holder may still show the fix label
        // from an earlier task.
        holder.mIvNext.setVisibility(View.VISIBLE);
        // Example: time "5" or a non-empty sceneId keeps the arrow; time "0", no sceneId, fix "1"
        // and an empty devTid shows the fix label.
        if (TextUtils.isEmpty(item.getParams().getTime()) || item.getParams().getTime().equals("0")) {

            if (TextUtils.isEmpty(item.getParams().getSceneId())) {
                if (!TextUtils.isEmpty(item.getFix()) && item.getFix().equals("1") && TextUtils.isEmpty(item.getParams().getDevTid())) {
                    holder.mIvNext.setVisibility(View.GONE);
                    holder.mTvFix.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvFix.setVisibility(View.GONE);
                    holder.mIvNext.setVisibility(View.VISIBLE);
                }
            }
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
            // Fills the @BindView fields; they stay null until this runs after super.
            ButterKnife.bind(this, view);
        }
    }
}
