package app.device.callback;

import app.device.listener.BluetoothDeviceListener;
import app.ui.base.ViewRef;

/**
 * 设备列表基础类
 */
public class DeviceListBase extends ViewRef<BluetoothDeviceListener> {

}
