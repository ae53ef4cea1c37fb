/*
 * Stand-in for the Telink BLE mesh SDK (not served): the mesh devices in radio range of the phone, as MeshService
 * sees them. Each answers as a SIG mesh light would: it advertises its UUID until provisioned, takes a unicast
 * address and a device key when provisioned, keeps on/off, lightness, HSL, temperature, group subscriptions and
 * scenes, and answers each acknowledged message with its status. The program or a test puts devices in range.
 */
package com.telink.ble.mesh.foundation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MeshAir {

    public static final List<Device> devices = new ArrayList<>();

    public static class Device {
        public final String mac;
        public final byte[] uuid;
        /** Composition Data page 0, as the device tells it */
        public final byte[] compositionData;
        public final int elementCount;
        /** 0 until provisioned */
        public int address;
        public byte[] deviceKey;
        public boolean bound;
        public int onOff;
        public int lightness = 0xFFFF;
        public int hue, saturation;
        public int temperature = 0x0320;
        public final Set<Integer> subscriptions = new HashSet<>();
        public final Set<Integer> scenes = new HashSet<>();
        public byte[] firmware;

        public Device(String mac, byte[] uuid, byte[] compositionData) {
            this.mac = mac;
            this.uuid = uuid;
            this.compositionData = compositionData;
            this.elementCount = com.telink.ble.mesh.entity.CompositionData.from(compositionData).elements.size();
        }

        /** The advertising record: flags, then the mesh provisioning service (0x1827) data: UUID and OOB info. */
        public byte[] scanRecord() {
            byte[] record = new byte[3 + 4 + 16 + 2];
            record[0] = 2;
            record[1] = 0x01;
            record[2] = 0x06;
            record[3] = (byte) (3 + 16 + 2);
            record[4] = 0x16;
            record[5] = 0x27;
            record[6] = 0x18;
            System.arraycopy(uuid, 0, record, 7, 16);
            return record;
        }

        public boolean hasAddress(int dst) {
            return address != 0 && (dst == 0xFFFF || dst >= address && dst < address + elementCount
                    || subscriptions.contains(dst));
        }
    }

    /** A light in range: one element with the on/off, lightness, CTL, HSL, scene, time and scheduler servers. */
    public static Device addLight(String mac, byte[] uuid) {
        int[] models = {0x0000, 0x1000, 0x1300, 0x1303, 0x1306, 0x1307, 0x1203, 0x1200, 0x1206};
        byte[] cps = new byte[10 + 4 + models.length * 2];
        cps[0] = 0x11;
        cps[1] = 0x02;
        cps[10 + 2] = (byte) models.length;
        for (int i = 0; i < models.length; i++) {
            cps[14 + 2 * i] = (byte) models[i];
            cps[15 + 2 * i] = (byte) (models[i] >> 8);
        }
        Device device = new Device(mac, uuid, cps);
        synchronized (devices) {
            devices.add(device);
        }
        return device;
    }

    public static Device find(byte[] uuid) {
        synchronized (devices) {
            for (Device d : devices) if (java.util.Arrays.equals(d.uuid, uuid)) return d;
        }
        return null;
    }

    public static Device atAddress(int address) {
        synchronized (devices) {
            for (Device d : devices) if (d.address != 0 && address >= d.address && address < d.address + d.elementCount) return d;
        }
        return null;
    }
}
