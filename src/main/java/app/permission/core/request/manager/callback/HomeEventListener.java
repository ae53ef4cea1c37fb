package app.permission.core.request.manager.callback;

/**
 * Answer to a runtime permission request; each answer does nothing unless the listener overrides it.
 */
public interface HomeEventListener {
    default void onDenied(String... permissions) {
    }

    default void onDeniedPermanently(String... permissions) {
    }

    default void onGranted() {
    }

    default void onNeverAsk(String... permissions) {
    }

    default void onRationale(String... permissions) {
    }
}
