/*
 * When the SDK reports success it calls the view's onPlayError through the MusicPresenter;
 * failures call nothing.
 */
package media;

import com.quavador.dca.Callback2;

public class PlayCompleteCallback implements Callback2 {

  public final MusicPresenter presenter;

  public PlayCompleteCallback(MusicPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess() {

    presenter.view.onPlayError();
  }

  @Override
  public void onFailure(int error, String message) {

  }
}
