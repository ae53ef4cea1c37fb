/*
 * Holds a device serial and channel for a RunnableRest task whose run does nothing. The platform
 * checks read the cached m_deviceInfo, or look the device up through getDeviceStatus.
 */
package com.lorreno.opensdk.media;

public class ModifyDevicePassword extends RunnableRest {
    public final String deviceSerial;
    public final String channelId;

    public ModifyDevicePassword(String m_deviceSerial, String m_channelId) {
        this.deviceSerial = m_deviceSerial;
        this.channelId = m_channelId;
    }

    @Override
    public void run(long mBreakPoint) {

    }

    /**
     * The lookup result is not cached here, unlike in isPlatformZero, so each call without a cache
     * queries again.
     */
    public boolean isPlatformOne() {
        if (m_deviceInfo != null) {
            return m_deviceInfo.platForm == 1;
        } else {
            return getDeviceStatus(this.deviceSerial, this.channelId, "").platForm == 1;
        }
    }

    public boolean isPlatformZero() {
        if (m_deviceInfo != null) {
            return m_deviceInfo.platForm == 0;
        } else {
            m_deviceInfo = getDeviceStatus(this.deviceSerial, this.channelId, "");
            return m_deviceInfo.platForm == 0;
        }
    }
}
