/*
 * Forwards the MusicBean delivered by the SDK to the view's onMusicChanged through the held
 * MusicPresenter; a failure calls nothing.
 */
package media;

import com.quavador.dca.Callback;
import com.quavador.dca.entity.child.MusicBean;

/**
 * 当前播放的歌曲
 */
public class MusicBeanCallback implements Callback<MusicBean> {

    public final MusicPresenter presenter;

    public MusicBeanCallback(MusicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MusicBean result) {
        presenter.view.onMusicChanged(result);
    }

    @Override
    public void onFailure(int error, String message) {
    }
}
