/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.scene;

import com.telink.ble.mesh.core.message.StatusMessage;

public class SceneRegisterStatusMessage extends StatusMessage {
    private final int statusCode;
    private final int currentScene;
    private final int[] scenes;

    public SceneRegisterStatusMessage(int statusCode, int currentScene, int[] scenes) {
        this.statusCode = statusCode;
        this.currentScene = currentScene;
        this.scenes = scenes;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
