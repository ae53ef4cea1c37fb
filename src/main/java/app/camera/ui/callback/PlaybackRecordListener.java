/*
 * Handles drags of the time ruler on the recording-playback screen. Starting a drag sets
 * isStopped. On release, any running local recording is stopped first. The release time then
 * either seeks within the selected record or picks a new record from the activity's list and
 * starts playback from it. A release that matches no record shows a toast and leaves isStopped
 * set.
 */
package app.camera.ui.callback;

import android.os.SystemClock;
import android.view.View;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.LocalAlbumActivity;
import com.belvara.iot.presentation.ui.camera.dahua.MediaPlayRecordActivity;
import com.belvara.iot.presentation.ui.camera.dahua.business.entity.RecordInfo;

import app.callback2.ResultCallback;
import app.common.json.ToastUtils2;
import app.common.cache.EventBus2;
import app.ui.helper.DeviceActions;
import com.belvara.iot.view.widget.timeruler.ruler.RulerMoveListener;

public class PlaybackRecordListener implements RulerMoveListener {

    public final MediaPlayRecordActivity activity;

    public PlaybackRecordListener(MediaPlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoveStart(boolean isFromUser, long curTime) {
        // Marks playback as stopped for the whole drag; onMoveEnd clears this only when a record
        // contains the release time.
        activity.isStopped = true;
    }

    @Override
    public void onMoveEnd(long curTime) {
        if (activity.isRecording) {
            // The chronometer base is on the elapsedRealtime clock, so this is the recording
            // length in milliseconds. Only recordings longer than 5000 ms lead to the
            // saved-to-album prompt; shorter ones take the stopRecordingAndScan path.
            if (SystemClock.elapsedRealtime() - activity.recordChronometer.getBase() > 5000) {
                // isRecording becomes the inverse of the stop result. If stopping fails, the
                // method returns early, leaving the recording UI, playback and seek untouched.
                activity.isRecording = !DeviceActions.stopRecording(activity.playWindow, activity);
                if (activity.isRecording) {
                    return;
                }
                // The callback is assigned on the returned dialog, so confirming it opens the
                // local album.
                EventBus2.showConfirmDialog(activity, MainApplication.sInstance.getString(R.string.the_video_has_been_saved_to_the_album_do_you_want_to_view_it_now))
                        .resultCallback = new ResultCallback() {
                            @Override
                            public void onResult() {
                                LocalAlbumActivity.start(activity, true);
                            }
                        };
            } else {
                // For short recordings, a reported failure triggers one more stop call, whose
                // result is not stored in isRecording.
                activity.isRecording = !DeviceActions.stopRecordingAndScan(activity.playWindow, activity);
                if (activity.isRecording) {
                    DeviceActions.stopRecordingAndScan(activity.playWindow, activity);
                }
            }
            // With recording ended, both chronometers stop, both record widgets return to their
            // idle look and both play buttons show again.
            activity.recordChronometer.stop();
            activity.recordFullChronometer.stop();
            activity.recordLl.setVisibility(View.GONE);
            activity.recordFullLl.setVisibility(View.GONE);
            activity.recordIv.setImageResource(R.drawable.media_balck_record_off);
            activity.recordFullIv.setImageResource(R.drawable.meida_record_off);
            activity.playIv.setVisibility(View.VISIBLE);
            activity.playFullIv.setVisibility(View.VISIBLE);
            // Bounds are exclusive, so a release exactly on startTime or endTime does not match.
            // Dividing by 1000 truncates: startTime 10000 and curTime 25500 give seek(15).
            if (activity.selectedRecord != null && curTime < activity.selectedRecord.endTime && curTime > activity.selectedRecord.startTime) {
                activity.isStopped = false;
                activity.playWindow.seek((curTime - activity.selectedRecord.startTime) / 1000);
                return;
            } else {
                // Linear scan in which the first record containing curTime wins and becomes
                // selectedRecord.
                for (int i = 0; i < activity.records.size(); i++) {
                    RecordInfo rec = activity.records.get(i);
                    if (curTime < rec.endTime && curTime > rec.startTime) {
                        activity.isStopped = false;
                        activity.selectedRecord = rec;
                        // Before playback restarts, both containers are set to intercept touches
                        // and the calendar button is disabled.
                        activity.relerLl.setNeedIntercept(true);
                        activity.contentLl.setNeedIntercept(true);
                        activity.btnCalendar.setEnabled(false);
                        activity.startPlayback();
                        return;
                    }
                }
                // Reached only when no record contains curTime, so isStopped stays true.
                ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.there_is_no_recording_in_this_period));
            }
        } else {
            // Without an active recording, the same seek-or-select logic runs directly.
            if (activity.selectedRecord != null && curTime < activity.selectedRecord.endTime && curTime > activity.selectedRecord.startTime) {
                activity.isStopped = false;
                activity.playWindow.seek((curTime - activity.selectedRecord.startTime) / 1000);
            } else {
                for (int i = 0; i < activity.records.size(); i++) {
                    RecordInfo rec = activity.records.get(i);
                    if (curTime < rec.endTime && curTime > rec.startTime) {
                        activity.isStopped = false;
                        activity.selectedRecord = rec;
                        activity.relerLl.setNeedIntercept(true);
                        activity.contentLl.setNeedIntercept(true);
                        activity.btnCalendar.setEnabled(false);
                        activity.startPlayback();
                        return;
                    }
                }
                ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.there_is_no_recording_in_this_period));
            }
        }
    }

    /**
     * Intermediate drag positions are ignored; only the release time is acted on.
     */
    @Override
    public void onMove(long curTime) {
    }
}
