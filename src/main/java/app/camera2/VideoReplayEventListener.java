/*
 * Reacts to device events during video replay and ignores any event whose device id differs from
 * the replay screen's. Code 12308 brings a list of remote files: the first file's name is used to
 * request a link from the media control with the app's keys and id, and ReplayLinkCallback
 * receives the answer. An empty list shows a "no video" toast instead. Code 12289 shows a "fetch
 * failed" toast and hides loading. Code 12292 shows a "play failed" toast and swaps the progress
 * and loading views for the reload button.
 */
package app.camera2;

import android.view.View;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.VideoReplayActivity;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.bean.EventMessage;
import com.galsania.avlib.bean.TFRemoteFile;
import com.galsania.avlib.event.BaseEventCallback;

import app.common.json.ToastUtils2;

import java.util.List;

public class VideoReplayEventListener implements BaseEventCallback.OnEventListener {
    public final VideoReplayActivity activity;

    public VideoReplayEventListener(VideoReplayActivity videoReplayActivity) {
        this.activity = videoReplayActivity;
    }

    @Override
    public void onEventMessage(EventMessage msg) {
        if (msg.getDeviceId().equals(activity.deviceId) && msg.getMessageCode() == 12308) {
            activity.dismissLoading();

            // The cast is unchecked; for this code the message object must be a list of
            // TFRemoteFile.
            List<TFRemoteFile> files = (List<TFRemoteFile>) msg.getObject();
            if (!files.isEmpty()) {
                // Only the first file in the list is requested; later entries are ignored.
                TFRemoteFile file = files.get(0);
                String fileName = file.getFileName();
                MediaControl instance = MediaControl.getInstance();
                MainApplication application = MainApplication.sInstance;
                instance.getLinkHandler(activity.deviceId, application.signKey, application.secondKey,
                        application.appId, false, new ReplayLinkCallback(activity, fileName));
            } else {
                String text = MainApplication.sInstance.getString(R.string.there_is_no_relevant_video);
                ToastUtils2.show(activity, text);
            }

            activity.dismissLoading();

        } else if (msg.getDeviceId().equals(activity.deviceId)
                && msg.getMessageCode() == 12289) {
            String text = MainApplication.sInstance.getString(R.string.failed_to_get_please_try_again);
            ToastUtils2.show(activity, text);
            activity.dismissLoading();

        } else if (msg.getDeviceId().equals(activity.deviceId)
                && msg.getMessageCode() == 12292) {
            String text = MainApplication.sInstance.getString(R.string.failed_to_play_please_try_again);
            ToastUtils2.show(activity, text);

            activity.videoPb.setVisibility(View.GONE);
            activity.loadingTv.setVisibility(View.GONE);
            activity.reload.setVisibility(View.VISIBLE);
        }
    }
}
