/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.scene;

import com.telink.ble.mesh.core.message.generic.GenericMessage;

public class SceneStoreMessage extends GenericMessage {
    public int sceneId;

    public SceneStoreMessage(int destinationAddress, int appKeyIndex) {
        super(destinationAddress, appKeyIndex);
    }

    public static SceneStoreMessage getSimple(int destinationAddress, int appKeyIndex, int sceneId, boolean ack, int rspMax) {
        SceneStoreMessage message = new SceneStoreMessage(destinationAddress, appKeyIndex);
        message.sceneId = sceneId;
        message.setAck(ack);
        message.setResponseMax(rspMax);
        return message;
    }
}
