/*
 * Receives one page of recording query results per message and drives paged loading and the start
 * of playback in MediaPlayRecordActivity. Each message advances firstPage and, when what is 0,
 * appends the page to activity.records. Until firstPage reaches pageCount, it asks the activity to
 * load the next page. After the last page it either starts playback, or clears the selection,
 * refreshes the timeline and stops playback with -2. In long-time mode, playback starts only at a
 * record whose range contains activity.startTime.
 */
package app.camera.ui.callback;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.dahua.MediaPlayRecordActivity;

import app.ui.timeruler.adapter.util.TimeUtils;
import app.common.json.ToastUtils2;

import java.util.List;

/**
 * 处理录像列表查询结果的Handler
 */
public class MediaPlayRecordHandler extends Handler {
    public final MediaPlayRecordActivity activity;

    public MediaPlayRecordHandler(MediaPlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The counter advances before the result is checked, so a failed or empty page still
        // counts as a page.
        activity.firstPage++;
        // A what of 0 means msg.obj carries the page's record list; any other value is handled as
        // a failed query in the last branch.
        if (msg.what == 0) {
            List logList = (List) msg.obj;

            // msg.obj must be a non-null list whenever what is 0, since addAll runs before the
            // null test below.
            activity.records.addAll(logList);

            if (logList != null && logList.size() > 0) {
                activity.records.size();
                // After every non-empty page, the first record collected so far becomes the
                // default selection.
                activity.selectedRecord = activity.records.get(0);
                // Only the message that makes firstPage equal pageCount leads to playback; earlier
                // pages request the next page instead. For example, if firstPage was 0 and
                // pageCount is 3, the first two messages each load another page and the third
                // decides playback.
                if (activity.pageCount == activity.firstPage) {
                    if (activity.longTimeMode) {
                        //反复遍历记录列表和 任意时间开始时间点，符合条件则播放，否则就弹框。
                        for (int i = 0; i < activity.records.size(); i++) {
                            // Records are scanned in list order, and the first whose start-end
                            // range contains the requested startTime is played, after trLine and
                            // btnCalendar are hidden.
                            boolean inRecordRange = TimeUtils.isInRange(activity.startTime, activity.records.get(i).startTime, activity.records.get(i).endTime);
                            if (inRecordRange) {
                                activity.selectedRecord = activity.records.get(i);
                                activity.trLine.setVisibility(View.GONE);
                                activity.btnCalendar.setVisibility(View.GONE);
                                activity.startPlayback();
                                return;
                            }
                        }
                        // When no record covers the requested time, restartPending is set, the
                        // selection is cleared, the timeline is refreshed with false and playback
                        // is stopped with -2, before the no-video toast.
                        activity.restartPending = true;
                        activity.selectedRecord = null;
                        MediaPlayRecordActivity.refreshTimeline(activity, false);
                        activity.stopPlayback(-2);
                        ToastUtils2.showToast(activity, MainApplication.sInstance.getString(R.string.no_video));
                    } else {
                        // Outside long-time mode, the timeline is refreshed with true and playback
                        // starts with the default first record.
                        MediaPlayRecordActivity.refreshTimeline(activity, true);
                        activity.startPlayback();
                        if (activity.records.size() > 1) {
                            new Gson().toJson(activity.records.get(1));
                        }
                    }
                } else {
                    MediaPlayRecordActivity.loadNextPage(activity);
                }
            } else {
                // An empty page ends loading without checking pageCount. Long-time mode stops with
                // the no-video toast, while otherwise records from earlier pages are still played
                // if there are any.
                if (activity.longTimeMode) {
                    ToastUtils2.showToast(activity, MainApplication.sInstance.getString(R.string.no_video));
                    activity.selectedRecord = null;
                    MediaPlayRecordActivity.refreshTimeline(activity, false);
                    activity.stopPlayback(-2);
                } else {
                    if (!activity.records.isEmpty()) {
                        MediaPlayRecordActivity.refreshTimeline(activity, true);
                        activity.startPlayback();
                    } else {
                        ToastUtils2.showToast(activity, MainApplication.sInstance.getString(R.string.no_video));
                        activity.selectedRecord = null;
                        MediaPlayRecordActivity.refreshTimeline(activity, false);
                        activity.stopPlayback(-2);
                    }
                }
            }
        } else {
            // A failed query ends loading the same way as an empty page, except that outside
            // long-time mode with no earlier records nothing is shown or stopped.
            if (activity.longTimeMode) {
                ToastUtils2.showToast(activity, MainApplication.sInstance.getString(R.string.no_video));
                activity.selectedRecord = null;
                MediaPlayRecordActivity.refreshTimeline(activity, false);
                activity.stopPlayback(-2);
            } else {
                if (!activity.records.isEmpty()) {
                    MediaPlayRecordActivity.refreshTimeline(activity, true);
                    activity.startPlayback();
                }
            }
        }
    }
}
