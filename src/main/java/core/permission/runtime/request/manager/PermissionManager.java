package core.permission.runtime.request.manager;

import core.permission.runtime.request.manager.callback.HomeEventListener;

/**
 * Asks for runtime permissions: the listener hears that all were granted, or which were denied.
 */
public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void request(String[] permissions, HomeEventListener listener) {
        String[] denied = app.permission.PermissionManager.denied(permissions);
        if (denied.length == 0) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }

    public void requestPermissions(String[] permissions, HomeEventListener listener) {
        request(permissions, listener);
    }

    /** The same request answered to a permission.callback listener. */
    public void request(String[] permissions, permission.callback.HomeEventListener listener) {
        String[] denied = app.permission.PermissionManager.denied(permissions);
        if (denied.length == 0) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}
