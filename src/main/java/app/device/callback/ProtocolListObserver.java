package app.device.callback;

import java.util.List;

import app.api.callback.HttpErrorSubscriber;


/**
 * Shows the received operation groups on the attached control view. After an error, base handling
 * runs and the view gets null, and a detached view gets nothing.
 */
public class ProtocolListObserver extends HttpErrorSubscriber {
    private final DeviceControlPresenter presenter;

    public ProtocolListObserver(DeviceControlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        if (presenter.isAttached()) {
            presenter.view.showOperationGroups(null);
        }
    }

    @Override
    public void onNext(Object obj) {
        List list = (List) obj;
        if (presenter.isAttached()) {
            presenter.view.showOperationGroups(list);
        }
    }
}
