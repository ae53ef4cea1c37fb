package base.tools.support.common;

import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import app.iot.common.event.message.EventMessage2;

/**
 * Text of input views, and app events posted on the event bus.
 */
public class AppUtil {
    /** The view's text, trimmed. */
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    /** Posts an app event under its code, with the name as its data. */
    public static void report(int code, String name) {
        EventBus.getDefault().post(new EventMessage2<>(code, name));
    }
}
