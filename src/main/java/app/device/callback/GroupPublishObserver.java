package app.device.callback;

import app.api.callback.HttpErrorSubscriber;

/**
 * The cloud's answer to a device added to a mesh group: the group on the device already changed, so success needs
 * nothing more; a failure reaches the list view as an error message.
 */
public class GroupPublishObserver extends HttpErrorSubscriber {

    public final DeviceListBase presenter;

    public GroupPublishObserver(DeviceListBase presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        presenter.view.showBluetoothError(throwable.getMessage());
    }

    @Override
    public void onNext(Object data) {
    }
}
