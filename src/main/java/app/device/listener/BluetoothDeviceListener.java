/*
 * View contract that receives a list of Bluetooth device responses, or an error as a plain message
 * string.
 */
package app.device.listener;

import com.belvara.iot.bean.BluetoothDevicesResponse;

import app.ui.base.ViewContract;

import java.util.List;

public interface BluetoothDeviceListener extends ViewContract {
    void showBluetoothError(String message);

    void showBluetoothDevices(List<BluetoothDevicesResponse> list);
}
