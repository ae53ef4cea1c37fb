/*
 * Reports a format request to a FormatPresenter's view: any successful reply counts as done, and a
 * failure hides loading and toasts the format-failure string resource.
 */
package app.camera;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ToastUtils2;

public class FormatObserver extends HttpErrorSubscriber {

    public final FormatPresenter presenter;

    public FormatObserver(FormatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable error) {
        presenter.view.hideLoading();
        ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.format_failure));
    }

    @Override
    public final void onNext(Object value) {
        // Only the cast is checked; the StateResult's contents do not change the outcome.
        StateResult result = (StateResult) value;
        presenter.view.onFormatDone();
    }

}
