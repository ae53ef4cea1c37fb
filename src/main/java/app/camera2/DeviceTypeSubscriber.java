/*
 * Copies the device type from a device-info reply into a static field on the camera control
 * screen, where any instance can read it. The constructor keeps no reference to the activity.
 */
package app.camera2;

import com.belvara.iot.bean.camera.DeviceInfoResp;
import com.belvara.iot.presentation.ui.camera.CameraControlActivity;

import app.api.callback.HttpErrorSubscriber;

public class DeviceTypeSubscriber extends HttpErrorSubscriber {
    public DeviceTypeSubscriber(CameraControlActivity activity) {
    }

    @Override
    public void onNext(Object result) {
        DeviceInfoResp state = (DeviceInfoResp) result;
        CameraControlActivity.deviceType = state.getData().getDeviceType();
    }
}
