package com.belvara.iot.presentation.ui.sound.adapter;

import android.widget.ImageView;

import com.quavador.dca.entity.child.AlbumBean;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.belvara.iot.bean.sound.AlbumSection;
import com.kunluiot.app.R;

import d.c.a.d_2;
import d.c.a.i_2;
import d.c.a.p.j.d.e_2;
import app.ui.transform.RoundedCornerTransformation;

import java.util.List;

/**
 * Adapter for a sectioned album list. Item rows are AlbumSection entries whose t field holds the
 * AlbumBean. Header rows supply only the header text and a "more" flag.
 */
public class AlbumAdapter extends BaseSectionQuickAdapter {

  public AlbumAdapter(int layoutResId, int sectionHeadResId, List data) {
    super(layoutResId, sectionHeadResId, data);
  }

  @Override
  public void convert(BaseViewHolder helper, Object item) {
    // The cast is unchecked, so every item in the data list must be an AlbumSection.
    AlbumSection section = (AlbumSection) item;
    AlbumBean albumBean = section.t;
    helper.setText(R.id.title, albumBean.getName());
    d_2 request = i_2.b(mContext).a(albumBean.getFront_url());
    request.l = com.kunluiot.app.R.drawable.bg_soundcontrol;
    request.a(new d.c.a.p.j.d.d_2[]{new e_2(mContext), new RoundedCornerTransformation(mContext)});
    request.a((ImageView) helper.getView(com.kunluiot.app.R.id.logo));
  }

  @Override
  public void convertHead(BaseViewHolder helper, SectionEntity item) {
    AlbumSection section = (AlbumSection) item;
    helper.setText(com.kunluiot.app.R.id.header, section.header);
    // The "more" view is shown only for sections where isMore() is true.
    helper.setVisible(com.kunluiot.app.R.id.more, section.isMore());
  }
}
