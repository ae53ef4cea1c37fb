/*
 * Binds a sectioned album list to rows: content rows show an album's name and cover, header rows
 * show a section title and a "more" marker. The section-aware base adapter picks which of the two
 * methods runs for each position.
 */
package com.belvara.iot.presentation.ui.sound.adapter;

import android.widget.ImageView;

import com.quavador.dca.entity.child.AlbumBean;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.belvara.iot.bean.sound.AlbumSection;
import com.kunluiot.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.ui.transform.RoundedCornerTransformation;

import java.util.List;

public class AlbumAdapter extends BaseSectionQuickAdapter {

  public AlbumAdapter(int layoutResId, int sectionHeadResId, List data) {
    super(layoutResId, sectionHeadResId, data);
  }

  @Override
  public void convert(BaseViewHolder helper, Object item) {
    // Content rows arrive as AlbumSection whose t field holds the AlbumBean; an item of any other
    // type makes this cast throw.
    AlbumSection section = (AlbumSection) item;
    AlbumBean albumBean = section.t;
    helper.setText(R.id.title, albumBean.getName());
    // CenterCrop runs before the rounded-corner step, so the corners are cut from the already
    // cropped bitmap.
    Glide.with(mContext).load(albumBean.getFront_url())
        .placeholder(com.kunluiot.app.R.drawable.bg_soundcontrol)
        .transform(new BitmapTransformation[]{new CenterCrop(), new RoundedCornerTransformation(mContext)})
        .into((ImageView) helper.getView(com.kunluiot.app.R.id.logo));
  }

  @Override
  public void convertHead(BaseViewHolder helper, SectionEntity item) {
    AlbumSection section = (AlbumSection) item;
    helper.setText(com.kunluiot.app.R.id.header, section.header);
    helper.setVisible(com.kunluiot.app.R.id.more, section.isMore());
  }
}
