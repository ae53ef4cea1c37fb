package app.base.helper.collection;

import android.content.Context;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.LoginResponse;

import java.util.HashMap;

/**
 * Map helpers of the pairing screens, and the test whether an owner is the signed-in account.
 */
public class Logger2 {
    public static HashMap hashMapOf(Object k1, Object v1, Object k2, Object v2) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    /** Whether uid is the signed-in account's. */
    public static boolean matchesUid(Context context, String uid) {
        LoginResponse login = MainApplication.sInstance.getLoginInfo();
        return login != null && uid != null && uid.equals(String.valueOf(login.getUid()));
    }
}
