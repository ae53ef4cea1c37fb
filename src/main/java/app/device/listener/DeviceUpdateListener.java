/*
 * View contract for device update flows. It receives device and MCU info, camera update and
 * version data, a raw map, a list of update-check beans, and two bare integers.
 */
package app.device.listener;

import com.belvara.iot.bean.CameraVersionResp;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DeviceCheckUpdateBean;
import com.belvara.iot.bean.McuInfo;
import com.belvara.iot.bean.camera.DeviceInfo;
import com.belvara.iot.bean.camera.LCCameraUpdate;

import app.ui.base.ViewContract;

import java.util.List;
import java.util.Map;

public interface DeviceUpdateListener extends ViewContract {
    void showDeviceInfoUpdate(DeviceInfo deviceInfo);

    void showDeviceArrayInfo(DeviceArrayResponse deviceArrayResponse);

    void showMcuInfo(McuInfo mcuInfo);

    void showCameraUpdate(LCCameraUpdate lcCameraUpdate);

    void showCameraVersion(CameraVersionResp cameraVersion);

    void showUpdateMap(Map map);

    /**
     * Takes a bare int code; what each value means is left to the caller.
     */
    void showUpdateCode(int code);

    /**
     * Takes progress as an int; this contract does not fix its range.
     */
    void showUpdateProgress(int progress);

    void showUpdateList(List<DeviceCheckUpdateBean> deviceCheckUpdateBeans);
}
