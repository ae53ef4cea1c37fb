package lib.permission.callback;

/**
 * Answer to a runtime permission request; each answer does nothing unless the listener overrides it. The app's
 * listeners name the same answers in several ways (onGranted(), onGranted(permissions), onAllGranted(),
 * onPermissionGranted()...): PermissionManager gives each answer under all of its names.
 */
public interface HomeEventListener {
    default void onAllGranted() {
    }

    default void onGranted() {
    }

    default void onGranted(String... permissions) {
    }

    default void onPermissionGranted() {
    }

    default void onDenied(String... permissions) {
    }

    default void onPermissionDenied(String... permissions) {
    }

    default void onDeniedForever(String... permissions) {
    }

    default void onDeniedPermanently(String... permissions) {
    }

    default void onNeverAsk(String... permissions) {
    }

    default void onNeverAskAgain(String... permissions) {
    }

    default void onPermissionNeverAsk(String... permissions) {
    }

    default void onRationale(String... permissions) {
    }

    default void onCancel() {
    }

    default void onPermissionCanceled(String... permissions) {
    }
}
