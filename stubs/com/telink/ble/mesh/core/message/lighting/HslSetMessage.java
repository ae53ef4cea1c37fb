/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.generic.GenericMessage;

public class HslSetMessage extends GenericMessage {
    public int lightness;
    public int hue;
    public int saturation;

    public HslSetMessage(int destinationAddress, int appKeyIndex) {
        super(destinationAddress, appKeyIndex);
    }

    public static HslSetMessage getSimple(int destinationAddress, int appKeyIndex, int lightness, int hue, int saturation,
                                          boolean ack, int rspMax) {
        HslSetMessage message = new HslSetMessage(destinationAddress, appKeyIndex);
        message.lightness = lightness;
        message.hue = hue;
        message.saturation = saturation;
        message.setAck(ack);
        message.setResponseMax(rspMax);
        return message;
    }
}
