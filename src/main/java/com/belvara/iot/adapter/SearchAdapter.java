/*
 * Binds search results to rows: each item is cast to MusicBean, its middle-size cover is loaded
 * into iv_head with Glide, and its title and album fill two text views.
 */
package com.belvara.iot.adapter;

import android.widget.ImageView;

import com.quavador.dca.entity.child.MusicBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter {

    public SearchAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Every item in the list must be a MusicBean, or the cast throws ClassCastException.
        MusicBean bean = (MusicBean) item;
        ImageView headImage = holder.getView(R.id.iv_head);
        Glide.with(mContext).load(bean.getCover_url_middle()).into(headImage);
        holder.setText(R.id.tv_title,bean.getMusicTitle());
        holder.setText(R.id.tv_content,bean.getAlbum());

    }
}
