package com.belvara.iot.adapter;

import com.quavador.dca.entity.child.MusicBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;

import app.sound.helper.DurationFormatUtils;

import java.util.List;

public class PlayingMusicListAdapter extends BaseQuickAdapter {

    public PlayingMusicListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        MusicBean bean = (MusicBean) item;
        helper.setText(R.id.tv_name, bean.getMusicTitle());

        helper.setText(R.id.tv_time,DurationFormatUtils.formatDuration(bean.getDuration()));
        // Appending "" turns the sort number into text. Passing an int directly would select the
        // overload that treats it as a string resource id.
        helper.setText(R.id.tv_num,bean.getSort()+"");
        helper.setVisible(R.id.iv_play,bean.isIsplay());

    }

}
