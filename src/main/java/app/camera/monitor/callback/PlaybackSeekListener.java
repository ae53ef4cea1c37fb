package app.camera.monitor.callback;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.presentation.ui.camera.dahua.business.entity.RecordInfo;
import com.belvara.iot.presentation.ui.camera.dahua.mediaplay.fragment.MediaPlayBackFragment;

import device.list.loader.AppState;

/**
 * The playback fragment's time ruler let go at a time: inside the recording being played, the player seeks to it;
 * inside another of the day's recordings, that one is played from its start; in a gap, a toast says so.
 */
public class PlaybackSeekListener implements com.belvara.iot.view.widget.timeruler.ruler.RulerMoveListener {
    public final MediaPlayBackFragment fragment;

    public PlaybackSeekListener(MediaPlayBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoveEnd(long curTime) {
        RecordInfo current = fragment.recordInfo;
        if (current != null && curTime > current.startTime && curTime < current.endTime) {
            fragment.player.seek((curTime - current.startTime) / 1000);
            return;
        }
        for (RecordInfo record : fragment.recordInfos) {
            if (curTime > record.startTime && curTime < record.endTime) {
                fragment.recordInfo = record;
                fragment.player.stopRtspPlayback();
                fragment.player.playRtspPlayback(AppState.SingletonHolder.instance.token, fragment.deviceId, 0,
                        fragment.deviceId, record.filePath, record.startTime, record.endTime, 0, 0, true);
                return;
            }
        }
        ToastUtil.showToast(fragment.getActivity(), MainApplication.sInstance.getString(R.string.there_is_no_recording_in_this_period));
    }
}
