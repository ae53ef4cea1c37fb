package app.iot.softap;

import android.os.Handler;

/**
 * The steps of a configuration through the device's hotspot, handed to the screen.
 */
public class SoftApCallback extends StepMessageForwarder {
    public SoftApCallback(SoftApConfigManager manager, Handler handler) {
        super(manager, handler);
    }
}
