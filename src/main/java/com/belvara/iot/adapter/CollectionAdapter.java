package com.belvara.iot.adapter;

import android.widget.ImageView;

import com.quavador.dca.entity.child.MusicBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;

import d.c.a.d_2;
import d.c.a.i_2;
import d.c.a.p.j.d.e_2;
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

        d_2 cover = i_2.b(mContext).a(bean.getCover_url_middle());
                // The app's R is fully qualified because the imported R is the push library's; the
                // placeholder drawable and the logo id come from it.
                cover.l = com.kunluiot.app.R.drawable.bg_soundcontrol;
                cover.a(new d.c.a.p.j.d.d_2[]{new e_2(mContext), new RoundedCornerTransformation(mContext)});
                cover.a((ImageView) helper.getView(com.kunluiot.app.R.id.logo));

    }

}
