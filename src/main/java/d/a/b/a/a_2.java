package d.a.b.a;

import android.widget.TextView;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.AccountResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import app.iot.common.event.message.EventMessage2;

/**
 * Small helpers as the code names them: app events, input text, the signed-in account, maps.
 */
public class a_2 {
    /** Posts an app event under its code, with the text as its data. */
    public static void a(int code, String data) {
        EventBus.getDefault().post(new EventMessage2<>(code, data));
    }

    /** The view's text, trimmed. */
    public static String a(TextView view) {
        return view.getText().toString().trim();
    }

    /** Whether uid is the signed-in account's. */
    public static boolean a(MainApplication app, String uid) {
        AccountResponse account = app.getAccountInfo();
        return account != null && uid != null && uid.equals(account.getUid());
    }

    /** A map holding one entry. */
    public static HashMap e(String key, Object value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
