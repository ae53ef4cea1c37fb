/* Stand-in for the SimpleConfig library (vendor.simpleconfig, not served): the library's state: its settings, the
   configuration thread, and the receiver thread that hands the devices' replies to the handler. */
package vendor.simpleconfig.core;

import android.os.Handler;

public class SCLibrary {
    public static int configTimeout;
    public static int profileTimeout;
    public static int packetCount;
    public static int packetInterval;
    public static int roundCount;
    public static int replyMode;
    public static int configParam;

    public WifiHelper wifiHelper;
    public Handler handler;
    public ConfigData config = new ConfigData();
    public ConfigController configController = new ConfigController();
    public volatile boolean configEnabled;
    public volatile boolean configInProgress;
    public volatile boolean receiverRunning;
    public volatile boolean receiverActive;
    public Thread receiverThread;
    public Thread configThread;

    /** Forgets the replies of the last run. */
    public void init() {
        ConfigData.AckResult.count = 0;
        WifiAir.replies.clear();
    }

    /** Stops sending. */
    public void stop() {
        configEnabled = false;
        if (configThread != null) configThread.interrupt();
    }

    public class ConfigController {
        public void StopConfig() {
            stop();
        }
    }
}
