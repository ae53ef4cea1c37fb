package app.iot.main.ui.presenter.device;

import app.api.callback.HttpErrorSubscriber;

/**
 * Tells the message list that the messages were cleared; either way the loading ends.
 */
public class ClearMessageObserver extends HttpErrorSubscriber {
    public final DeviceMessagePresenter presenter;

    public ClearMessageObserver(DeviceMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        presenter.mView.hideLoading();
        presenter.mView.onMessagesCleared();
    }

    @Override
    public void onError(Throwable e) {
        presenter.mView.hideLoading();
    }
}
