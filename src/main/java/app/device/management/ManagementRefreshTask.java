/*
 * Runnable that, when run, passes its stored device management activity to the activity's static
 * deleteNextDeviceOf step.
 */
package app.device.management;

import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;

public class ManagementRefreshTask implements Runnable {

    public final DeviceManagementActivity activity;

    public ManagementRefreshTask(DeviceManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DeviceManagementActivity.deleteNextDeviceOf(activity);
    }
}
