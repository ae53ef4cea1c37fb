/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.generic.GenericMessage;

public class CtlTemperatureSetMessage extends GenericMessage {
    public int temperature;
    public int deltaUV;

    public CtlTemperatureSetMessage(int destinationAddress, int appKeyIndex) {
        super(destinationAddress, appKeyIndex);
    }

    public static CtlTemperatureSetMessage getSimple(int destinationAddress, int appKeyIndex, int temperature, int deltaUV,
                                                     boolean ack, int rspMax) {
        CtlTemperatureSetMessage message = new CtlTemperatureSetMessage(destinationAddress, appKeyIndex);
        message.temperature = temperature;
        message.deltaUV = deltaUV;
        message.setAck(ack);
        message.setResponseMax(rspMax);
        return message;
    }
}
