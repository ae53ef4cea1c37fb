/*
 * Renders each FamilyMemberBean in a MultiType list as a row inflated from
 * item_family_member_list. Each row shows the member's name and a photo chosen from the gender
 * string. The inner ViewHolder binds its views with ButterKnife when it is constructed, and keeps
 * the item view's context for image loading.
 */
package com.belvara.iot.presentation.ui.family.binder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kunluiot.app.R;
import com.belvara.iot.bean.FamilyMemberBean;
import com.belvara.lxlibrary.view.widget.CircleImageView;

import com.bumptech.glide.Glide;

import me.drakeet.multitype.ItemViewBinder;

public class FamilyMemberAdapter extends ItemViewBinder<FamilyMemberBean, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_family_member_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, FamilyMemberBean memberInfo) {
        // The cast holds because onCreateViewHolder here only returns this class's ViewHolder.
        ViewHolder vh = (ViewHolder) holder;
        vh.mTvMemberName.setText(memberInfo.getName());

        // Switching on a String requires a non-null gender. The three fixed values map to bundled
        // drawables; for example, "woman" shows ic_member_woman.
        switch (memberInfo.getGender()) {
            case "man":
                vh.mIvMemberPhoto.setImageResource(R.drawable.ic_member_man);
                break;
            case "woman":
                vh.mIvMemberPhoto.setImageResource(R.drawable.ic_member_woman);
                break;
            case "children":
                vh.mIvMemberPhoto.setImageResource(R.drawable.ic_member_children);
                break;
            default:
                // 其它值当作头像地址加载，默认头像作占位图
                Glide.with(vh.context).load(memberInfo.getGender())
                        .placeholder(R.drawable.ic_default_head)
                        .into(vh.mIvMemberPhoto);
                break;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Taken from the item view for the Glide.with call in the default branch.
         */
        public Context context;

        @BindView(R.id.iv_member_photo)
        public CircleImageView mIvMemberPhoto;

        @BindView(R.id.tv_member_name)
        public TextView mTvMemberName;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }
    }
}
