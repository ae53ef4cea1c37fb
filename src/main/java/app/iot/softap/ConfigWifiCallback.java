package app.iot.softap;

import android.os.Handler;

/**
 * The steps of a configuration by broadcast (SimpleConfig), handed to the screen.
 */
public class ConfigWifiCallback extends StepMessageForwarder {
    public ConfigWifiCallback(SoftApConfigManager manager, Handler handler) {
        super(manager, handler);
    }
}
