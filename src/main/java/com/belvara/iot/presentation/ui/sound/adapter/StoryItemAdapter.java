package com.belvara.iot.presentation.ui.sound.adapter;

import android.widget.ImageView;

import com.quavador.dca.entity.child.AlbumBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;

import d.c.a.d_2;
import d.c.a.i_2;
import d.c.a.p.j.d.e_2;
import app.ui.transform.RoundedCornerTransformation;

import java.util.List;

/**
 * Binds the title and logo the same way as AlbumAdapter's item rows, but takes plain AlbumBean
 * items and has no section headers.
 */
public class StoryItemAdapter extends BaseQuickAdapter {

  public StoryItemAdapter(int layoutResId, List data) {
    super(layoutResId, data);
  }

  @Override
  public void convert(BaseViewHolder helper, Object item) {
    // The cast is unchecked, so every item in the data list must be an AlbumBean.
    AlbumBean albumBean = (AlbumBean) item;
    helper.setText(R.id.title, albumBean.getName());
    d_2 request = i_2.b(mContext).a(albumBean.getFront_url());
    request.l = com.kunluiot.app.R.drawable.bg_soundcontrol;
    request.a(new d.c.a.p.j.d.d_2[]{new e_2(mContext), new RoundedCornerTransformation(mContext)});
    request.a((ImageView) helper.getView(com.kunluiot.app.R.id.logo));
  }
}
