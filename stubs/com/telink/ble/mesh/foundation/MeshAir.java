/*
 * Stand-in for the Telink BLE mesh SDK (not served): the mesh devices in radio range of the phone, as MeshService
 * sees them. Each answers as a SIG mesh light would: it advertises its UUID until provisioned, takes a unicast
 * address and a device key when provisioned, keeps on/off, lightness, HSL, temperature, group subscriptions and
 * scenes, and answers each acknowledged message with its status. It takes a new firmware over GATT OTA or in the
 * vendor OTA messages (ota). The program or a test puts devices in range.
 */
package com.telink.ble.mesh.foundation;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MeshAir {

    /** The vendor OTA messages: start [0, address], a packet [index (2 bytes), firmware bytes], end [packet count (2 bytes)]. */
    public static final int OTA_START = 0x01A8C1, OTA_DATA = 0x01A8C2, OTA_END = 0x01A8C3;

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
        /** the firmware it runs, once it has taken one */
        public byte[] firmware;
        /** the packets of an OTA under way, null when none is */
        ByteArrayOutputStream otaReceived;
        int otaPackets;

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

        /**
         * Takes a vendor OTA message and answers it (null: not one): the start opens a transfer ([0]); a packet
         * is kept when it is the next one, and the answer is the index of the last packet kept; the end runs the
         * firmware when all packets came ([0]), else [1].
         */
        public byte[] ota(int opcode, byte[] params) {
            if (opcode == OTA_START) {
                otaReceived = new ByteArrayOutputStream();
                otaPackets = 0;
                return new byte[]{0};
            }
            if (otaReceived == null || params == null || params.length < 2 || opcode != OTA_DATA && opcode != OTA_END) return null;
            int index = (params[0] & 0xFF) | (params[1] & 0xFF) << 8;
            if (opcode == OTA_DATA) {
                if (index == otaPackets) {
                    otaReceived.write(params, 2, params.length - 2);
                    otaPackets++;
                }
                return new byte[]{(byte) (otaPackets - 1), (byte) ((otaPackets - 1) >> 8)};
            }
            boolean complete = index == otaPackets && otaPackets > 0;
            if (complete) firmware = otaReceived.toByteArray();
            otaReceived = null;
            return new byte[]{(byte) (complete ? 0 : 1)};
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
