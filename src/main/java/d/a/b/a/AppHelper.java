package d.a.b.a;

import android.widget.TextView;

import com.belvara.iot.MainApplication;

import java.util.HashMap;

import app.common.log.Logger2;
import app.events.bus.helper.EventBusHelper;

/**
 * Small helpers: app events, input text, the signed-in account, maps.
 */
public class AppHelper {
    /** Posts an app event under its code, with the text as its data. */
    public static void postEvent(int code, String data) {
        EventBusHelper.post(code, data);
    }

    /** The view's text, trimmed. */
    public static String getText(TextView view) {
        return Logger2.getText(view);
    }

    /** Whether uid is the signed-in account's. */
    public static boolean isOwner(MainApplication app, String uid) {
        return Logger2.isOwner(app, uid);
    }

    /** A map holding one entry. */
    public static HashMap mapOf(String key, Object value) {
        return Logger2.mapOf(key, value);
    }
}
