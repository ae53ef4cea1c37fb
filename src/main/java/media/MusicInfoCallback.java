/*
 * Forwards a MusicBean from the SDK to the view's onMusic, unlike MusicBeanCallback, which calls
 * onMusicChanged; failed requests reach no view method.
 */
package media;

import com.quavador.dca.Callback;
import com.quavador.dca.entity.child.MusicBean;

/**
 * 信息回调
 */
public class MusicInfoCallback implements Callback<MusicBean> {

    public final MusicPresenter presenter;

    public MusicInfoCallback(MusicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MusicBean result) {
        presenter.view.onMusic(result);
    }

    @Override
    public void onFailure(int error, String message) {
    }
}
