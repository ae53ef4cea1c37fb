/*
 * View contract that receives device information or an error.
 */
package app.camera.listener;

import com.belvara.iot.bean.camera.DeviceInfo;

import app.ui.base.ViewContract;

/**
 * 描述: 设备信息
 */
public interface DeviceInfoListener extends ViewContract {
    /**
     * 展示设备信息
     *
     * @param deviceInfo
     */
    void showDeviceInfo(DeviceInfo deviceInfo);

    /**
     * The error path carries both an integer code and a string tag.
     */
    void showDeviceError(int code, String tag);
}
