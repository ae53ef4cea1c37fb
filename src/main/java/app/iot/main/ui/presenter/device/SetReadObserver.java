package app.iot.main.ui.presenter.device;

import app.api.callback.HttpErrorSubscriber;

/**
 * Tells the message list that a message was marked read; either way the loading ends.
 */
public class SetReadObserver extends HttpErrorSubscriber {
    public final DeviceMessagePresenter presenter;

    public SetReadObserver(DeviceMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        presenter.mView.hideLoading();
        presenter.mView.onMessageRead();
    }

    @Override
    public void onError(Throwable e) {
        presenter.mView.hideLoading();
    }
}
