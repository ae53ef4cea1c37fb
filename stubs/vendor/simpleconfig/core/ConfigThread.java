/* Stand-in for the SimpleConfig library (vendor.simpleconfig, not served): sends the Wi-Fi settings round after
   round, as packets that devices in pairing mode (WifiAir) decode, until a device answers, the time is up, or the
   run is stopped. */
package vendor.simpleconfig.core;

import java.nio.charset.StandardCharsets;

public class ConfigThread implements Runnable {
    private final SCLibrary library;
    private final String ssid, password, pin;
    private final int mode, packetCount, packetInterval, roundCount, configTimeout;

    public ConfigThread(SCLibrary library, String ssid, String password, int mode, String pin, int packetCount,
                        int packetInterval, int roundCount, int replyMode, int configParam, int profileTimeout,
                        int configTimeout) {
        this.library = library;
        this.ssid = ssid;
        this.password = password;
        this.mode = mode;
        this.pin = pin;
        this.packetCount = packetCount;
        this.packetInterval = packetInterval;
        this.roundCount = roundCount;
        this.configTimeout = configTimeout;
    }

    /** A configuration packet: 'C', mode, then SSID, password and PIN, each as a length byte and its UTF-8 bytes. */
    static byte[] packet(int mode, String ssid, String password, String pin) {
        byte[][] parts = {ssid.getBytes(StandardCharsets.UTF_8), password.getBytes(StandardCharsets.UTF_8),
                (pin == null ? "" : pin).getBytes(StandardCharsets.UTF_8)};
        int length = 2;
        for (byte[] p : parts) length += 1 + p.length;
        byte[] out = new byte[length];
        out[0] = 'C';
        out[1] = (byte) mode;
        int i = 2;
        for (byte[] p : parts) {
            out[i++] = (byte) p.length;
            System.arraycopy(p, 0, out, i, p.length);
            i += p.length;
        }
        return out;
    }

    @Override
    public void run() {
        library.configInProgress = true;
        long end = System.currentTimeMillis() + configTimeout;
        try {
            byte[] packet = packet(mode, ssid, password, pin);
            for (int round = 0; round < roundCount && library.configEnabled && System.currentTimeMillis() < end; round++) {
                for (int i = 0; i < packetCount && library.configEnabled; i++) {
                    WifiAir.hear(packet);
                    Thread.sleep(packetInterval);
                }
                if (!WifiAir.replies.isEmpty()) break;
            }
        } catch (InterruptedException ignored) {
        } finally {
            library.configInProgress = false;
        }
    }
}
