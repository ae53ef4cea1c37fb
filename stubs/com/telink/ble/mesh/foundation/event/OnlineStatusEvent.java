/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.foundation.event;

import com.telink.ble.mesh.foundation.Event;
import com.telink.ble.mesh.entity.OnlineStatusInfo;
import java.util.List;

public class OnlineStatusEvent extends Event<String> {
    private final List<OnlineStatusInfo> onlineStatusInfoList;

    public OnlineStatusEvent(Object sender, String type, List<OnlineStatusInfo> onlineStatusInfoList) {
        super(sender, type);
        this.onlineStatusInfoList = onlineStatusInfoList;
    }

    public List<OnlineStatusInfo> getOnlineStatusInfoList() {
        return onlineStatusInfoList;
    }
}
