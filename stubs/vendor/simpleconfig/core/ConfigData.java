/*
 * Stand-in for the SimpleConfig library (vendor.simpleconfig, not served): the settings of one configuration run,
 * the phone's unicast socket for the devices' replies, and the replies (AckResult) of the last run.
 */
package vendor.simpleconfig.core;

import java.net.DatagramSocket;

public class ConfigData {
    public static String ssid = "";
    public static String password = "";
    public static String pin = "";
    public static int defaultMode = 1;
    public static int mode = defaultMode;

    public static class UnicastSocket {
        public static int localPort;
        public static int remotePort;
        public static DatagramSocket socket;
    }

    /** The devices that answered the last configuration: MAC, status (1 connected, 2 profile saved), type, IP, name, PIN. */
    public static class AckResult {
        public static int count;
        public static byte[][] macs = new byte[0][];
        public static byte[] statuses = new byte[0];
        public static byte[][] types = new byte[0][];
        public static String[] ips = new String[0];
        public static String[] names = new String[0];
        public static String[] pins = new String[0];
    }
}
