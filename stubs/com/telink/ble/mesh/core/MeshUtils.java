/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core;

public class MeshUtils {
    /** Seconds since the TAI epoch 2000-01-01T00:00:00 (946684800 s after the Unix epoch), plus the leap-second offset. */
    public static long getTaiTime() {
        return System.currentTimeMillis() / 1000 - 946684800L + 37;
    }

    /** The service data of the mesh provisioning service (16-bit UUID 0x1827) in an advertising record, or null. */
    public static byte[] getMeshServiceData(byte[] scanRecord, boolean provisioned) {
        if (scanRecord == null) return null;
        int i = 0;
        while (i + 1 < scanRecord.length) {
            int len = scanRecord[i] & 0xFF;
            if (len == 0 || i + len >= scanRecord.length) break;
            int type = scanRecord[i + 1] & 0xFF;
            if (type == 0x16 && len >= 3) {
                int uuid = (scanRecord[i + 2] & 0xFF) | (scanRecord[i + 3] & 0xFF) << 8;
                if (uuid == 0x1827 || uuid == 0x1828) {
                    return java.util.Arrays.copyOfRange(scanRecord, i + 4, i + 1 + len);
                }
            }
            i += len + 1;
        }
        return null;
    }
}
