package app.device.callback;

import app.api.callback.HttpErrorSubscriber;
import app.iot.common.event.message.EventMessage2;

/**
 * The cloud's answer to a device removed from a mesh group: on success the group screen reloads its groups (event 84),
 * so it shows the new members; a failure reaches the list view as an error message.
 */
public class GroupUnpublishObserver extends HttpErrorSubscriber {

    public final DeviceListBase presenter;

    public GroupUnpublishObserver(DeviceListBase presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        presenter.view.showBluetoothError(throwable.getMessage());
    }

    @Override
    public void onNext(Object data) {
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(84));
    }
}
