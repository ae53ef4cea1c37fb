/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.util;

public class MeshLogger {
    public static void d(String msg) {
        android.util.Log.d("Mesh", msg);
    }

    public static void log(String msg) {
        android.util.Log.i("Mesh", msg);
    }
}
