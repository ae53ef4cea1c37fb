/*
 * On success it calls the view's onPlayNext through the MusicPresenter; failures call nothing,
 * mirroring ResumeCallback.
 */
package media;

import com.quavador.dca.Callback2;

public class StopCallback implements Callback2 {


    public final MusicPresenter presenter;

    public StopCallback(MusicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
      //播放下一首回调
      presenter.view.onPlayNext();
    }

    @Override
    public void onFailure(int error, String message) {
    }
}
