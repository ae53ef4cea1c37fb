package app.iot.softap;

import android.content.Context;

/**
 * The configuration of a device onto the user's Wi-Fi, for one screen: its context and the client that runs it.
 */
public class SoftApConfigManager {
    public Context context;
    public ConfigClient configClient;

    public SoftApConfigManager(Context context) {
        this.context = context;
        this.configClient = new ConfigClient();
    }
}
