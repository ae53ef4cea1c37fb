/*
 * View contract that receives a device list, a grouped device array, a scan result, or an
 * ErrorResponse failure. It declares the same four payload types as DeviceListener, under
 * different method names.
 */
package app.device.listener;

import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.ScanCodeDeviceResponse;

import app.ui.base.ViewContract;

public interface DeviceResultListener extends ViewContract {
    void showFailure(ErrorResponse error);

    void showDeviceGroups(DeviceArrayResponse deviceArrayResponse);

    void showDevicesInfo(DevicesResponse devicesResponse);

    void showScanned(ScanCodeDeviceResponse response);
}
