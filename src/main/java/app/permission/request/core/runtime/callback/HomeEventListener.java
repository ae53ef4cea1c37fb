package app.permission.request.core.runtime.callback;

/**
 * Answer to a runtime permission request; each answer does nothing unless the listener overrides it.
 */
public interface HomeEventListener {
    default void onDenied(String... permissions) {
    }

    default void onDeniedForever(String... permissions) {
    }

    default void onGranted() {
    }

    default void onRationale(String... permissions) {
    }
}
