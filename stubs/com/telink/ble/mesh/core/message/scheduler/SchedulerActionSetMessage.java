/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.scheduler;

import com.telink.ble.mesh.core.message.generic.GenericMessage;
import com.telink.ble.mesh.entity.Scheduler;

public class SchedulerActionSetMessage extends GenericMessage {
    public Scheduler scheduler;

    public SchedulerActionSetMessage(int destinationAddress, int appKeyIndex) {
        super(destinationAddress, appKeyIndex);
    }

    public static SchedulerActionSetMessage getSimple(int destinationAddress, int appKeyIndex, Scheduler scheduler,
                                                      boolean ack, int rspMax) {
        SchedulerActionSetMessage message = new SchedulerActionSetMessage(destinationAddress, appKeyIndex);
        message.scheduler = scheduler;
        message.setParams(scheduler.toBytes());
        message.setAck(ack);
        message.setResponseMax(rspMax);
        return message;
    }
}
