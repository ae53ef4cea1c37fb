/*
 * Binds music rows: each row shows the track title, its 1-based list number in place of a play
 * icon, and a formatted duration.
 */
package com.belvara.iot.presentation.ui.sound.adapter;

import android.graphics.Color;
import android.view.View;

import com.quavador.dca.entity.child.MusicBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;

import module.iot.common.util.DurationFormatter;

import java.util.List;

public class MusicAdapter extends BaseQuickAdapter {

    public MusicAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        MusicBean musicBean = (MusicBean) item;
        helper.setText(R.id.music_name, musicBean.getMusicTitle());
        // Layout position 0 becomes "1", so numbering starts at one.
        int pos = helper.getLayoutPosition() + 1;
        View number = helper.getView(R.id.number);
        View play = helper.getView(R.id.iv_play);
        helper.setText(R.id.number, pos + "");
        // Visibility and the transparent number background are set on every bind, so a recycled
        // row never keeps another row's state.
        play.setVisibility(View.GONE);
        number.setVisibility(View.VISIBLE);
        helper.setBackgroundColor(R.id.number, Color.parseColor("#00000000"));
        helper.setText(R.id.duration, DurationFormatter.formatDuration(musicBean.getDuration()));
    }
}
