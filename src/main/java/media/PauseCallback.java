/*
 * On success of the SDK command it calls the view's onPlayStop, not onPlayPause; failures call
 * nothing.
 */
package media;

import com.quavador.dca.Callback2;

public class PauseCallback implements Callback2 {


    public final MusicPresenter presenter;

    public PauseCallback(MusicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
      presenter.view.onPlayStop();
    }

    @Override
    public void onFailure(int error, String message) {
    }
}
