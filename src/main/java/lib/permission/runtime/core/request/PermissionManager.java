package lib.permission.runtime.core.request;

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
        String[] denied = app.permission.PermissionManager.denied(permissions);
        if (denied.length == 0) {
            callback.a();
        } else {
            callback.b(denied);
        }
    }
}
