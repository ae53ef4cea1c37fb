/*
 * View callback that receives the list of sound entries as SoundListBean data items.
 */
package app.music.callback;

import app.ui.base.ViewContract;
import com.belvara.iot.bean.sound.SoundListBean;

import java.util.List;

/**
 * description: 声音列表回调
 */
public interface SoundListCallback extends ViewContract {

    void onSoundList(List<SoundListBean.DataBean> list);
}
