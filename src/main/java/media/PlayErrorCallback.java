/*
 * Turns a playback command's result into view state: failure calls onPlayPause and success calls
 * onPlayStart, matching ErrorRetryCallback.
 */
package media;

import com.quavador.dca.Callback2;

public class PlayErrorCallback implements Callback2 {


    public final MusicPresenter presenter;

    public PlayErrorCallback(MusicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int error, String message) {
      //播放失败回调
      presenter.view.onPlayPause();
    }

    @Override
    public void onSuccess() {
      //播放成功
      presenter.view.onPlayStart();
    }
}
