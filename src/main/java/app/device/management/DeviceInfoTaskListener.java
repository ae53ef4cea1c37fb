/*
 * Finish listener for a download task on the device info screen; its over callback is empty, so
 * task completion triggers nothing here.
 */
package app.device.management;

import com.belvara.iot.presentation.ui.device.DeviceInfoActivity;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class DeviceInfoTaskListener implements BaseDownloadTask.FinishListener {
    public final DeviceInfoActivity activity;

    public DeviceInfoTaskListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void over(BaseDownloadTask task) {
    }
}
