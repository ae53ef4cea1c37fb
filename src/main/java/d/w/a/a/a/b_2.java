package d.w.a.a.a;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.belvara.iot.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: the callback hears that all were granted, or which were denied.
 */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 c() {
        return INSTANCE;
    }

    static String[] denied(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(MainApplication.sInstance, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    public void b(String[] permissions, d.w.a.a.a.c.b_2 callback) {
        String[] denied = denied(permissions);
        if (denied.length == 0) {
            callback.a();
        } else {
            callback.b(denied);
        }
    }

    public void b(String[] permissions, lib.permission.callback.HomeEventListener listener) {
        String[] denied = denied(permissions);
        if (denied.length == 0) {
            listener.onAllGranted();
            listener.onGranted(permissions);
        } else {
            listener.onDenied(denied);
        }
    }
}
