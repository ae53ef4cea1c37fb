/*
 * Delivers a light switch state to the VideoDirectionPresenter view, clearing the loading
 * indicator first on success and as the only step on failure.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.camera.LightSwitchBean;

public class LightSwitchObserver extends HttpErrorSubscriber<StateResult<LightSwitchBean>> {
    public final VideoDirectionPresenter presenter;

    public LightSwitchObserver(VideoDirectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.hideLoading();
    }

    @Override
    public void onNext(StateResult<LightSwitchBean> result) {
        presenter.view.hideLoading();
        // The data part is handed on unchanged, without checks.
        LightSwitchBean bean = result.getData();
        presenter.view.showLightSwitch(bean);
    }
}
