/*
 * Shows the received Bluetooth device list on the referenced view. After an error, base handling
 * runs and the view gets null, and a detached view gets nothing.
 */
package app.device.callback;

import java.util.List;

import app.api.callback.HttpErrorSubscriber;

import app.device.listener.BluetoothDeviceListener;

public class MessageListObserver extends HttpErrorSubscriber {

    private final ViewReference reference;

    public MessageListObserver(ViewReference reference) {

        this.reference = reference;
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        if (reference.isAttached()) {
            ((BluetoothDeviceListener) reference.view).showBluetoothDevices(null);
        }
    }

    @Override
    public void onNext(Object obj) {
        List list = (List) obj;
        // The referenced view must implement BluetoothDeviceListener, or the cast throws
        // ClassCastException.
        if (reference.isAttached()) {
            ((BluetoothDeviceListener) reference.view).showBluetoothDevices(list);
        }
    }
}
