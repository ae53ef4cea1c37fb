/*
 * Binds MusicBean items to rows with title, formatted duration, sort number and a play icon shown
 * only for the item marked as playing.
 */
package com.belvara.iot.adapter;

import com.quavador.dca.entity.child.MusicBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;

import module.iot.common.util.DurationFormatter;

import java.util.List;

public class PlayingMusicListAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {

    public PlayingMusicListAdapter(int layoutResId, List<MusicBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MusicBean bean) {
        helper.setText(R.id.tv_name, bean.getMusicTitle());

        helper.setText(R.id.tv_time,DurationFormatter.formatDuration(bean.getDuration()));
        // Appending an empty string makes a String, so the text overload is used and not the one
        // that treats an int as a string resource ID.
        helper.setText(R.id.tv_num,bean.getSort()+"");
        helper.setVisible(R.id.iv_play,bean.isIsplay());

    }

}
