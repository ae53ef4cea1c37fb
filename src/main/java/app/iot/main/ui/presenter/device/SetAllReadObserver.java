package app.iot.main.ui.presenter.device;

import app.api.callback.HttpErrorSubscriber;

/**
 * Tells the message list that all messages were marked read; either way the loading ends.
 */
public class SetAllReadObserver extends HttpErrorSubscriber {
    public final DeviceMessagePresenter presenter;

    public SetAllReadObserver(DeviceMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        presenter.mView.hideLoading();
        presenter.mView.onAllMessagesRead();
    }

    @Override
    public void onError(Throwable e) {
        presenter.mView.hideLoading();
    }
}
