/*
 * Stand-in for the camera net SDK's search callback: called once for each device that a search finds.
 */
package support.device.callback;

import com.company.NetSDK.DEVICE_NET_INFO_EX;

public interface SearchDevicesCallback {
    void invoke(DEVICE_NET_INFO_EX deviceNetInfo);
}
