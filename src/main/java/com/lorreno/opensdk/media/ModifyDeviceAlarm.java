/*
 * Holds a device serial, channel and alarm value for a RunnableRest task whose run does nothing.
 * The platform checks use the cached m_deviceInfo, or ask getDeviceStatus when it is absent.
 */
package com.lorreno.opensdk.media;

public class ModifyDeviceAlarm extends RunnableRest {
    public final String deviceSerial;
    public final String channelId;
    public final String alarmValue;

    public ModifyDeviceAlarm(String m_deviceSerial, String m_channelId, String m_alarmValue) {
        this.deviceSerial = m_deviceSerial;
        this.channelId = m_channelId;
        this.alarmValue = m_alarmValue;
    }

    @Override
    public void run(long mBreakPoint) {
    }

    /**
     * When nothing is cached, it looks the device up but does not store the result, so each call
     * repeats the lookup until isPlatformZero fills the cache.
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
            // Caches the looked-up device, so later checks on this object skip getDeviceStatus.
            m_deviceInfo = getDeviceStatus(this.deviceSerial, this.channelId, "");
            return m_deviceInfo.platForm == 0;
        }
    }
}
