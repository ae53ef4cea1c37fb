/*
 * Binds a flat list of AlbumBean items to rows showing the album name and a cover image loaded
 * with Glide.
 */
package com.belvara.iot.presentation.ui.sound.adapter;

import android.widget.ImageView;

import com.quavador.dca.entity.child.AlbumBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.ui.transform.RoundedCornerTransformation;

import java.util.List;

public class StoryItemAdapter extends BaseQuickAdapter {

  public StoryItemAdapter(int layoutResId, List data) {
    super(layoutResId, data);
  }

  @Override
  public void convert(BaseViewHolder helper, Object item) {
    AlbumBean albumBean = (AlbumBean) item;
    helper.setText(R.id.title, albumBean.getName());
    // The cover is center-cropped first and then given rounded corners, with the bg_soundcontrol
    // drawable shown until loading finishes.
    Glide.with(mContext).load(albumBean.getFront_url())
        .placeholder(com.kunluiot.app.R.drawable.bg_soundcontrol)
        .transform(new BitmapTransformation[]{new CenterCrop(), new RoundedCornerTransformation(mContext)})
        .into((ImageView) helper.getView(com.kunluiot.app.R.id.logo));
  }
}
