/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message;

/** The answer a node sends back. */
public abstract class StatusMessage {
}
