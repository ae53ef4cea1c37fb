package d.w.a.a.a;

/**
 * Asks for runtime permissions (through app.permission.PermissionManager): the callback hears that all were
 * granted, or which were denied.
 */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 c() {
        return INSTANCE;
    }

    public void b(String[] permissions, d.w.a.a.a.c.b_2 callback) {
        app.permission.PermissionManager.getInstance().requestPermissions(permissions, callback);
    }

    public void b(String[] permissions, lib.permission.callback.HomeEventListener listener) {
        app.permission.PermissionManager.getInstance().request(permissions, listener);
    }
}
