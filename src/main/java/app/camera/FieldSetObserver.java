package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.api.common.StateResult;

/**
 * Keeps the value from creation and passes it to showDirectionError once the update succeeds.
 */
public class FieldSetObserver extends HttpErrorSubscriber<StateResult> {
    public final VideoDirectionPresenter presenter;
    public final String value;

    public FieldSetObserver(VideoDirectionPresenter presenter, String value) {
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
        // The value is the one given at creation; the response body is not read.
        presenter.view.showDirectionError(value);
    }
}
