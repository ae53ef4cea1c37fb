package lib.permission.callback;

/**
 * Answer to a runtime permission request; each answer does nothing unless the listener overrides it.
 */
public interface HomeEventListener {
    default void onAllGranted() {
    }

    default void onDenied(String... permissions) {
    }

    default void onDeniedForever(String... permissions) {
    }

    default void onGranted(String... permissions) {
    }
}
