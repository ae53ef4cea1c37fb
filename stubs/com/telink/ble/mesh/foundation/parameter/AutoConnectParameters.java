/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.foundation.parameter;

/** Connect to any node of the network that is in range. */
public class AutoConnectParameters {
}
