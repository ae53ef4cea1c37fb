/*
 * Holds a device serial, channel and extra parameter for a RunnableRest task whose run does
 * nothing. isEasy4ipDevice2 answers from the cached m_deviceInfo and fills it through
 * getDeviceStatus on first use.
 */
package com.lorreno.opensdk.media;

public class PTZController extends RunnableRest {
    public final String deviceSerial;
    public final String channelId;
    public final String extraParam;

    public PTZController(String m_deviceSerial, String m_channelId, String extraParam) {
        this.deviceSerial = m_deviceSerial;
        this.channelId = m_channelId;
        this.extraParam = extraParam;
    }

    @Override
    public void run(long mBreakPoint) {
    }

    public boolean isEasy4ipDevice2() {
        if (m_deviceInfo != null) {
            return m_deviceInfo.isEasy4ipDevice();
        } else {
            // After this, later calls on the same object reuse the stored device info.
            m_deviceInfo = getDeviceStatus(this.deviceSerial, this.channelId, "");
            return m_deviceInfo.isEasy4ipDevice();
        }
    }
}
