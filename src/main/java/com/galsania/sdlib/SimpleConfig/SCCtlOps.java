package com.galsania.sdlib.SimpleConfig;

import java.nio.charset.StandardCharsets;

/**
 * The SimpleConfig control packets: the discovery packet the phone broadcasts ('D' and the PIN), and the answer a
 * configured device sends ('A', its 6 MAC bytes, the length and text of its IP address, then its id).
 */
public class SCCtlOps {

    public static byte[] rtk_sc_gen_discover_packet(String pin) {
        byte[] p = (pin == null ? "" : pin).getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[1 + p.length];
        out[0] = 'D';
        System.arraycopy(p, 0, out, 1, p.length);
        return out;
    }

    public static Device handle_discover_ack(byte[] ack) {
        StringBuilder mac = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            mac.append(String.format("%02x", ack[i]));
            if (i < 6) mac.append(':');
        }
        int ipLength = ack[7] & 0xFF;
        Device device = new Device();
        device.setMAC_ADD(mac.toString());
        device.setIP(new String(ack, 8, ipLength, StandardCharsets.UTF_8));
        device.setUUID(new String(ack, 8 + ipLength, ack.length - 8 - ipLength, StandardCharsets.UTF_8));
        return device;
    }
}
