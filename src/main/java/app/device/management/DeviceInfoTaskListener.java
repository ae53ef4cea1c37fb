package app.device.management;

import com.belvara.iot.presentation.ui.device.DeviceInfoActivity;

import d.e.a.c.b_2;

public class DeviceInfoTaskListener extends b_2 {
    public final DeviceInfoActivity activity;

    public DeviceInfoTaskListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }
}
