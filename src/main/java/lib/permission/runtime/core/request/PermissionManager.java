package lib.permission.runtime.core.request;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.belvara.iot.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions for the app and answers the callback: a() when all are held,
 * otherwise b(...) with those that are not.
 */
public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermissions(String[] permissions, d.w.a.a.a.c.b_2 callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(MainApplication.sInstance, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.a();
        } else {
            callback.b(denied.toArray(new String[0]));
        }
    }
}
