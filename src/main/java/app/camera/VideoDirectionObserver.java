/*
 * Delivers a video direction setting to the VideoDirectionPresenter view, hiding the loading
 * indicator before showing the data on success, and as the only step on failure.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.camera.VideoDirectionBean;

public class VideoDirectionObserver extends HttpErrorSubscriber<StateResult<VideoDirectionBean>> {
    public final VideoDirectionPresenter presenter;

    public VideoDirectionObserver(VideoDirectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.hideLoading();
    }

    @Override
    public void onNext(StateResult<VideoDirectionBean> result) {
        presenter.view.hideLoading();
        VideoDirectionBean data = result.getData();
        presenter.view.showVideoDirection(data);
    }
}
