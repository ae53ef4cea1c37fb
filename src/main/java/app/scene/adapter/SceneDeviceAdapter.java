/*
 * Lists the devices a scene uses, with a Glide-loaded icon, a name and a description, and shows
 * whether each entry still needs a real device bound. An entry with an empty devTid shows the
 * tv_fix label and hides the next arrow. updateDevice stores a tid and a ctrlKey on one entry and
 * redraws the list, so that row switches to the arrow.
 */
package app.scene.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.bean.SceneSelectDeviceBean;

import java.util.List;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;
import com.bumptech.glide.Glide;

public class SceneDeviceAdapter extends BaseRecyclerAdapter<SceneSelectDeviceBean> {
    public SceneDeviceAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SceneSelectDeviceBean itemData, int position) {
        SceneSelectDeviceBean data = itemData;
        ImageView ivLogo = (ImageView) holder.getView(R.id.item_logo);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvSubName = (TextView) holder.getView(R.id.tv_sub_name);
        TextView tvFix = (TextView) holder.getView(R.id.tv_fix);
        ImageView ivNext = (ImageView) holder.getView(R.id.iv_next);

        //图片
        Glide.with(this.context).load(data.getIcon())
                // The placeholder is set before into(ivLogo) is called.
                .placeholder(R.drawable.ic_scene_1)
                .into(ivLogo);
        tvName.setText(data.getName());
        tvSubName.setText(data.getDesc());

        // Both views get a visibility in each branch, so a recycled row always matches its current
        // item.
        if (TextUtils.isEmpty(data.getDevTid())) {
            tvFix.setVisibility(View.VISIBLE);
            ivNext.setVisibility(View.GONE);
        } else {
            tvFix.setVisibility(View.GONE);
            ivNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新设备tid和ctrlKey
     */
    public void updateDevice(int position, String tid, String ctrlKey) {
        // The position must index data; setting a non-empty tid is what makes convert hide tv_fix
        // on the next bind.
        this.data.get(position).setDevTid(tid);
        this.data.get(position).setCtrlKey(ctrlKey);
        notifyDataSetChanged();
    }
}
