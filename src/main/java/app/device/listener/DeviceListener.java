package app.device.listener;

import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.ScanCodeDeviceResponse;

import app.ui.base.ViewContract;

/**
 * 描述: 设备
 */
public interface DeviceListener extends ViewContract {
    /**
     * 展示失败数据
     *
     * @param error
     */
    void showError(ErrorResponse error);

    /**
     * 展示设备列表
     *
     * @param devicesResponse
     */
    void showDevices(DevicesResponse devicesResponse);

    /**
     * 展示扫码区分
     *
     * @param response
     */
    void showScanResult(ScanCodeDeviceResponse response);

    /**
     * 展示设备列组
     *
     * @param deviceArrayResponse
     */
    void showDeviceArray(DeviceArrayResponse deviceArrayResponse);
}
