/* Stand-in for the SimpleConfig library's broadcast sender (vendor.network.broadcast.udp, not served): the packet to
   broadcast next (WifiHelper.sendBroadcast sends it) and the broadcast socket's settings. */
package vendor.network.broadcast.udp;

import java.net.DatagramSocket;

public class BroadcastSender {
    public static int localPort;
    public static int remotePort;
    public static DatagramSocket socket;
    public static String host;
    public static int length;
    public static byte[] data;
}
