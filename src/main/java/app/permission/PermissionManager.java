package app.permission;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.belvara.iot.MainApplication;

import java.util.ArrayList;
import java.util.List;

import lib.permission.callback.HomeEventListener;

/**
 * Asks for runtime permissions: the listener hears that all were granted, or which were denied.
 */
public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /** Those of the permissions that the app doesn't hold yet. */
    public static String[] denied(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(MainApplication.sInstance, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    public void request(String[] permissions, HomeEventListener listener) {
        String[] denied = denied(permissions);
        if (denied.length == 0) {
            listener.onAllGranted();
            listener.onGranted(permissions);
            listener.onGranted();
            listener.onPermissionGranted();
        } else {
            listener.onDenied(denied);
            listener.onPermissionDenied(denied);
        }
    }

    public void requestPermissions(String[] permissions, HomeEventListener listener) {
        request(permissions, listener);
    }

    /** The same request answered to a callback: a() when all are held, otherwise b(...) with those that are not. */
    public void requestPermissions(String[] permissions, d.w.a.a.a.c.b_2 callback) {
        String[] denied = denied(permissions);
        if (denied.length == 0) {
            callback.a();
        } else {
            callback.b(denied);
        }
    }
}
