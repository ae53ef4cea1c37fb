/*
 * View contract for camera configuration that delivers device details and alert settings, with two
 * separate error callbacks.
 */
package app.camera.listener;

import com.belvara.iot.bean.camera.AlertSettingsBean;
import com.belvara.iot.bean.camera.DeviceInfo;

import app.ui.base.ViewContract;

public interface CameraConfigListener extends ViewContract {
    void showDeviceDetail(DeviceInfo deviceInfo);

    void showCameraError(int code, String tag);

    void showAlertConfig(AlertSettingsBean alertSettings);

    /**
     * Argument order here is tag then code, the reverse of showCameraError.
     */
    void showTimeError(String tag, int errorCode);
}
