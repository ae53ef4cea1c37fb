/*
 * Maps the outcome of a playback command onto the MusicPresenter's view: success calls onPlayStart
 * and failure calls onPlayPause, the same mapping PlayErrorCallback uses.
 */
package media;

import com.quavador.dca.Callback2;

public class ErrorRetryCallback implements Callback2 {

    public final MusicPresenter presenter;

    public ErrorRetryCallback(MusicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        presenter.view.onPlayStart();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        //播放失败回调
        presenter.view.onPlayPause();
    }
}
