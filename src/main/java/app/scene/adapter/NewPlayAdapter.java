/*
 * Binds scene content items to rows with an image, a name and an optional description. Items
 * arrive as plain Object and are cast to NewPlayResponse.ContentBean, so the list must hold only
 * that type. Glide loads the image and shows the default ad drawable until it is ready.
 */
package app.scene.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.bean.NewPlayResponse;
import com.belvara.iot.view.widget.RoundCornerImageView;

import java.util.List;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;
import com.bumptech.glide.Glide;

public class NewPlayAdapter extends BaseRecyclerAdapter {

    public NewPlayAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object itemData, int position) {
        // A list element of any other type throws ClassCastException here.
        NewPlayResponse.ContentBean data = (NewPlayResponse.ContentBean) itemData;
        RoundCornerImageView ivLogo = (RoundCornerImageView) holder.getView(R.id.item_logo);
        TextView tvName = (TextView) holder.getView(R.id.item_name);
        TextView tvSubName = (TextView) holder.getView(R.id.item_sub_name);

        //图片
        Glide.with(this.context).load(data.getImg())
                // The placeholder is set before into(ivLogo) is called.
                .placeholder(R.drawable.ic_default_ad)
                .into(ivLogo);
        tvName.setText(data.getSceneName());
        // An empty description removes the sub-name view with GONE. VISIBLE is set explicitly in
        // the other branch because a recycled holder may still be GONE.
        if (TextUtils.isEmpty(data.getDesc())) {
            tvSubName.setVisibility(View.GONE);
        } else {
            tvSubName.setVisibility(View.VISIBLE);
            tvSubName.setText(data.getDesc());
        }
    }
}
