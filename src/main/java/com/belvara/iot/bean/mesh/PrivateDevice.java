package com.belvara.iot.bean.mesh;

import java.util.ArrayList;
import java.util.List;

/**
 * Devices whose composition data the app knows beforehand, by the company and product id at the start of their
 * UUID; such a device is bound without asking it for its composition data. The list starts empty.
 */
public class PrivateDevice {
    public static final List<PrivateDevice> KNOWN = new ArrayList<>();

    public final int cid;
    public final int pid;
    public final byte[] cpsData;

    public PrivateDevice(int cid, int pid, byte[] cpsData) {
        this.cid = cid;
        this.pid = pid;
        this.cpsData = cpsData;
    }

    public byte[] getCpsData() {
        return cpsData;
    }

    /** The known device that the UUID names (company id in bytes 0-1, product id in bytes 2-3, little-endian). */
    public static PrivateDevice filter(byte[] deviceUUID) {
        if (deviceUUID == null || deviceUUID.length < 4) return null;
        int cid = (deviceUUID[0] & 0xFF) | (deviceUUID[1] & 0xFF) << 8;
        int pid = (deviceUUID[2] & 0xFF) | (deviceUUID[3] & 0xFF) << 8;
        for (PrivateDevice device : KNOWN) {
            if (device.cid == cid && device.pid == pid) return device;
        }
        return null;
    }
}
