/* Stand-in for the SimpleConfig library (vendor.simpleconfig, not served): receives the devices' replies and hands
   them to the library's handler: a discovery answer as message 1 (its bytes), configuration answers as message 6
   (in ConfigData.AckResult). */
package vendor.simpleconfig.core;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SCReceiver implements Runnable {
    private final SCLibrary library;

    public SCReceiver(SCLibrary library) {
        this.library = library;
    }

    @Override
    public void run() {
        library.receiverActive = true;
        List<WifiAir.Ack> acks = new ArrayList<>();
        while (library.receiverRunning) {
            Object reply;
            try {
                reply = WifiAir.replies.poll(200, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                break;
            }
            if (reply == null || library.handler == null) continue;
            if (reply instanceof byte[]) {
                library.handler.sendMessage(Message.obtain(library.handler, 1, reply));
            } else {
                ((WifiAir.Ack) reply).heard = true;
                acks.add((WifiAir.Ack) reply);
                synchronized (ConfigData.AckResult.class) {
                    int n = acks.size();
                    ConfigData.AckResult.macs = new byte[n][];
                    ConfigData.AckResult.statuses = new byte[n];
                    ConfigData.AckResult.types = new byte[n][];
                    ConfigData.AckResult.ips = new String[n];
                    ConfigData.AckResult.names = new String[n];
                    ConfigData.AckResult.pins = new String[n];
                    for (int i = 0; i < n; i++) {
                        WifiAir.Ack a = acks.get(i);
                        ConfigData.AckResult.macs[i] = a.mac;
                        ConfigData.AckResult.statuses[i] = a.status;
                        ConfigData.AckResult.types[i] = a.type;
                        ConfigData.AckResult.ips[i] = a.ip;
                        ConfigData.AckResult.names[i] = a.name;
                        ConfigData.AckResult.pins[i] = a.pin;
                    }
                    ConfigData.AckResult.count = n;
                }
                library.handler.sendEmptyMessage(6);
            }
        }
        library.receiverActive = false;
    }
}
