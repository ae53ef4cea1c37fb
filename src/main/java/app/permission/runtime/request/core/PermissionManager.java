package app.permission.runtime.request.core;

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
        String[] denied = app.permission.PermissionManager.denied(permissions);
        if (denied.length == 0) {
            listener.onGranted(permissions);
        } else {
            listener.onDenied(denied);
        }
    }
}
