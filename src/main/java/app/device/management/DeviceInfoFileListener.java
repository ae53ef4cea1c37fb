package app.device.management;

import com.belvara.iot.presentation.ui.device.DeviceInfoActivity;

import d.e.a.c.i_2;

public class DeviceInfoFileListener extends i_2 {
    public final DeviceInfoActivity activity;

    public DeviceInfoFileListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }
}
