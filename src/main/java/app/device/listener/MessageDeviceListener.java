/*
 * View contract that receives a MessageDevicesResponse, plus four argument-free events for
 * refresh, empty, load start and load end.
 */
package app.device.listener;

import com.belvara.iot.bean.MessageDevicesResponse;

import app.ui.base.ViewContract;

public interface MessageDeviceListener extends ViewContract {
    void showMessageDevices(MessageDevicesResponse messageDevicesResponse);

    void onRefresh();

    void onMessageEmpty();

    void onLoadStart();

    void onLoadEnd();
}
