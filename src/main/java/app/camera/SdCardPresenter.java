/*
 * Requests a camera's SD card status and reports it to the PlaybackListener view.
 */
package app.camera;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.camera.listener.PlaybackListener;
import app.ui.base.ViewRef;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.camera.SDCardStatus;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SdCardPresenter extends ViewRef<PlaybackListener> {
    public void loadSdCardStatus(String deviceId) {
        // No loading indicator is shown, and results come back on the main thread.
        new ApiClient("https://camera-cloud.example", true).getService().getSdCardStatus(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber<StateResult<SDCardStatus>>() {
                    @Override
                    public void onNext(StateResult<SDCardStatus> result) {
                        SDCardStatus sdCardStatus = result.getData();
                        // The raw status string, such as "normal" or "empty", goes to
                        // showPlaybackError unmapped; SdCardStatusObserver turns the same strings
                        // into messages.
                        view.showPlaybackError(sdCardStatus.getSdcardStatus());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure stops playback on the view.
                        view.onPlaybackStop();
                    }
                });
    }

}
