/* Stand-in for the SimpleConfig library (vendor.simpleconfig, not served): the phone's Wi-Fi, and the broadcast of
   a packet to the devices in range (WifiAir). */
package vendor.simpleconfig.core;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import vendor.network.broadcast.udp.BroadcastSender;

public class WifiHelper {
    public WifiManager wifiManager;
    public WifiInfo wifiInfo;

    /** Sends BroadcastSender's packet to every device in range. */
    public void sendBroadcast() {
        byte[] packet = new byte[BroadcastSender.length];
        System.arraycopy(BroadcastSender.data, 0, packet, 0, BroadcastSender.length);
        WifiAir.hear(packet);
    }
}
