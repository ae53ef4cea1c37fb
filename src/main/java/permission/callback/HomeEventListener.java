package permission.callback;

/**
 * Answer to a runtime permission request; each answer does nothing unless the listener overrides it.
 */
public interface HomeEventListener {
    default void onPermissionCanceled(String... permissions) {
    }

    default void onPermissionDenied(String... permissions) {
    }

    default void onPermissionGranted() {
    }

    default void onPermissionNeverAsk(String... permissions) {
    }
}
