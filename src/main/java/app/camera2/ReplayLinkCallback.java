/*
 * Receives the result of opening a link for TF-card replay in VideoReplayActivity. On failure it
 * swaps the progress and loading views for the reload view. On success it plays the stored file
 * name over P2P with the returned link handler.
 */
package app.camera2;

import android.view.View;

import com.belvara.iot.presentation.ui.camera.VideoReplayActivity;
import com.galsania.avlib.bean.LinkInfo;
import com.galsania.avlib.listener.ValueCallBack;

public class ReplayLinkCallback implements ValueCallBack {
    public final VideoReplayActivity activity;
    public final String fileName;

    public ReplayLinkCallback(VideoReplayActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void fail(long code, String error) {
        activity.videoPb.setVisibility(View.GONE);
        activity.loadingTv.setVisibility(View.GONE);
        // Shows the reload control so the user can try again once the spinner and text are hidden.
        activity.reload.setVisibility(View.VISIBLE);
    }

    @Override
    public void success(Object o) {
        // The success value must be a LinkInfo, or the cast throws.
        LinkInfo linkInfo = (LinkInfo) o;
        activity.videoPlayView.playTFVideoByP2P(
                activity.deviceId,
                linkInfo.getLinkHandler(),
                fileName);
    }
}
