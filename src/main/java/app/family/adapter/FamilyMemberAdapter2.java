package app.family.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.bean.FamilyMemberBean;
import com.belvara.lxlibrary.view.widget.CircleImageView;

import com.bumptech.glide.Glide;
import d.i.a.a.d.m.q.AppUtils;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.List;

/**
 * Binds one FamilyMemberBean row. The gender string picks the avatar: "add" marks the add-member
 * entry, "man", "woman" and "children" use built-in drawables, and any other value, including
 * empty, is handed to Glide as the avatar source.
 */
public class FamilyMemberAdapter2 extends BaseRecyclerAdapter {

    public FamilyMemberAdapter2(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        FamilyMemberBean bean = (FamilyMemberBean) item;
        CircleImageView iv_family_details_member_photo = (CircleImageView) holder.getView(R.id.iv_family_details_member_photo);
        ImageView iv_family_details_admin = (ImageView) holder.getView(R.id.iv_family_details_admin);
        TextView iv_family_details_member_name = (TextView) holder.getView(R.id.iv_family_details_member_name);

        // Hidden first because rows are recycled. Only the custom-avatar paths below make this
        // view visible again.
        iv_family_details_admin.setVisibility(View.GONE);
        // A null or empty gender goes to the else branch, which still passes that same value to
        // load(...).
        if (!TextUtils.isEmpty(bean.getGender())) {
            if (bean.getGender().equals("add")){
                iv_family_details_member_name.setText(bean.getName());
                iv_family_details_member_photo.setImageResource(R.drawable.ic_family_details_add);
            }else {
                iv_family_details_member_name.setText(bean.getName());
                switch (bean.getGender()) {
                    case "man":
                        iv_family_details_member_photo.setImageResource(R.drawable.ic_member_man);
                        break;
                    case "woman":
                        iv_family_details_member_photo.setImageResource(R.drawable.ic_member_woman);
                        break;
                    case "children":
                        iv_family_details_member_photo.setImageResource(R.drawable.ic_member_children);
                        break;
                    default:
                        //是用户自定义过得头像
                        iv_family_details_admin.setVisibility(View.VISIBLE);
                        // R.drawable.ic_default_head is the placeholder before into(...) receives
                        // the photo view. This is the same three-step sequence as the empty-gender
                        // branch.
                        Glide.with(context).load(bean.getGender())
                                .placeholder(R.drawable.ic_default_head)
                                .into(iv_family_details_member_photo);
                        break;
                }
            }
        } else {
            iv_family_details_member_name.setText(bean.getName());
            iv_family_details_admin.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getGender())
                    .placeholder(R.drawable.ic_default_head)
                    .into(iv_family_details_member_photo);
        }
        // This check runs last, so when AppUtils.isChinese() is false the admin view ends up hidden whichever
        // branch ran above.
        if (!AppUtils.isChinese()){
            iv_family_details_admin.setVisibility(View.GONE);
        }
    }
}
