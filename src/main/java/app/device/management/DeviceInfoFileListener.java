/*
 * Download listener bound to the device info screen that adds nothing to the sample listener it
 * extends; it only keeps the activity.
 */
package app.device.management;

import com.belvara.iot.presentation.ui.device.DeviceInfoActivity;

import com.liulishuo.filedownloader.FileDownloadSampleListener;

public class DeviceInfoFileListener extends FileDownloadSampleListener {
    public final DeviceInfoActivity activity;

    public DeviceInfoFileListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }
}
