/* Stand-in for the Telink BLE mesh SDK (not served): the controller inside MeshService, with its networking queue. */
package com.telink.ble.mesh.foundation;

public class MeshController {
    private final NetworkingController networkingController = new NetworkingController();

    public NetworkingController getmNetworkingController() {
        return networkingController;
    }

    /** The SDK's outgoing queue of network PDUs; the stand-in delivers at once, so there is nothing left to drop. */
    public static class NetworkingController {
        public void clearMsgQueue() {
        }
    }
}
