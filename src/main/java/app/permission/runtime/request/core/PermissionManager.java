package app.permission.runtime.request.core;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.belvara.iot.MainApplication;

import java.util.ArrayList;
import java.util.List;

import app.permission.runtime.request.core.callback.HomeEventListener;

/**
 * Checks runtime permissions for the app and answers the listener: onGranted when all are held,
 * otherwise onDenied with those that are not.
 */
public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermissions(String[] permissions, HomeEventListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(MainApplication.sInstance, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted(permissions);
        } else {
            listener.onDenied(denied.toArray(new String[0]));
        }
    }
}
