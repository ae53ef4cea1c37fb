/*
 * Passes device data from a reply to the SdCardPresenter view through showPlaybackState, or calls
 * onPlaybackPause on failure; no loading indicator is involved.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.api.common.StateResult;
import app.ui.base.DeviceData;

public class SdCardInfoObserver extends HttpErrorSubscriber<StateResult<DeviceData>> {

    public final SdCardPresenter presenter;

    public SdCardInfoObserver(SdCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onPlaybackPause();
    }

    @Override
    public void onNext(StateResult<DeviceData> result) {
        DeviceData data = result.getData();
        presenter.view.showPlaybackState(data);
    }
}
