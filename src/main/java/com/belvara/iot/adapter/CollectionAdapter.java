/*
 * Binds MusicBean items to rows with the music title and a cover loaded from the middle-size cover
 * URL.
 */
package com.belvara.iot.adapter;

import android.widget.ImageView;

import com.quavador.dca.entity.child.MusicBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.ui.transform.RoundedCornerTransformation;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter {


    public CollectionAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        MusicBean bean = (MusicBean) item;
        helper.setText(R.id.title, bean.getMusicTitle());

        // The placeholder shows while the cover loads. The transformations run in order, so the
        // image is first center-cropped to the view, then RoundedCornerTransformation rounds the
        // corners of that cropped bitmap.
        Glide.with(mContext).load(bean.getCover_url_middle())
                .placeholder(com.kunluiot.app.R.drawable.bg_soundcontrol)
                .transform(new BitmapTransformation[]{new CenterCrop(), new RoundedCornerTransformation(mContext)})
                .into((ImageView) helper.getView(com.kunluiot.app.R.id.logo));

    }

}
