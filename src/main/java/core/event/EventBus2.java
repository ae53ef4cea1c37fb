package core.event;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import app.iot.common.event.message.EventMessage2;

/** Posts the mesh's app events and logs the bytes of the mesh messages sent. */
public class EventBus2 {

    public static void post(EventMessage2 event) {
        EventBus.getDefault().post(event);
    }

    /** Logs the bytes as hex, e.g. {1, 0x2f} as "01 2F". */
    public static void logBytes(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(String.format("%02X", b & 0xff));
            }
        }
        Log.d("MeshMessage", text.toString());
    }
}
