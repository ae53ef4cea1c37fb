package app.device.callback;

import com.belvara.iot.bean.BluetoothDevicesResponse;

import app.api.callback.HttpErrorSubscriber;

import java.util.List;

/**
 * Hands the account's Bluetooth devices to the list view; a failed request reaches it as an error message.
 */
public class BluetoothDevicesObserver extends HttpErrorSubscriber {

    public final DeviceListBase presenter;

    public BluetoothDevicesObserver(DeviceListBase presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        presenter.view.showBluetoothError(throwable.getMessage());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object data) {
        presenter.view.showBluetoothDevices((List<BluetoothDevicesResponse>) data);
    }
}
