/*
 * Signals a StoragePresenter's view about a storage reply: success calls onStorageFull without
 * reading the StateResult, and failure only hides loading.
 */
package app.camera;

import com.belvara.iot.api.common.StateResult;

import app.api.callback.HttpErrorSubscriber;

public class StorageObserver extends HttpErrorSubscriber {

    public final StoragePresenter presenter;

    public StorageObserver(StoragePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable error) {
        presenter.view.hideLoading();
    }

    @Override
    public final void onNext(Object value) {
        StateResult result = (StateResult) value;
        presenter.view.onStorageFull();
    }

}
