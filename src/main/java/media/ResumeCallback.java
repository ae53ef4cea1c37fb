/*
 * On success it calls the view's onPlayPrevious through the MusicPresenter; failures call nothing,
 * mirroring StopCallback.
 */
package media;

import com.quavador.dca.Callback2;

public class ResumeCallback implements Callback2 {


    public final MusicPresenter presenter;

    public ResumeCallback(MusicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
      //播放上一首回调
      presenter.view.onPlayPrevious();
    }

    @Override
    public void onFailure(int error, String message) {
    }
}
