/*
 * Completes a value write for VideoDirectionPresenter: the loading indicator is cleared either
 * way, and on success the value held since construction goes to showLightError, where
 * FieldSetObserver uses showDirectionError.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.api.common.StateResult;

public class ValueUpdateObserver extends HttpErrorSubscriber<StateResult> {
    public final VideoDirectionPresenter presenter;
    public final String value;

    public ValueUpdateObserver(VideoDirectionPresenter presenter, String value) {
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public void onError(Throwable e) {

        presenter.view.hideLoading();
    }

    @Override
    public void onNext(StateResult response) {
        presenter.view.hideLoading();
        presenter.view.showLightError(value);


    }
}
