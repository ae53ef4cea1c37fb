package base.tools.support.common;

import android.widget.TextView;

import app.common.log.Logger2;
import app.events.bus.helper.EventBusHelper;

/**
 * Text of input views, and app events posted on the event bus.
 */
public class AppUtil {
    /** The view's text, trimmed. */
    public static String getText(TextView view) {
        return Logger2.getText(view);
    }

    /** Posts an app event under its code, with the name as its data. */
    public static void report(int code, String name) {
        EventBusHelper.post(code, name);
    }
}
