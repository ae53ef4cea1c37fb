/*
 * Pairs a device ID with a list of region strings; the list is stored by reference as passed to
 * setRegions, and is null until set.
 */
package com.belvara.iot.bean.camera;

import java.util.List;

public class AlarmRegion {

    public String deviceId;
    public List<String> regions;

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getRegions() {
        return regions;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRegions(List<String> regions) {
        this.regions = regions;
    }

}
