package app.permission.runtime.request.core.callback;

/**
 * Answer to a runtime permission request.
 */
public interface HomeEventListener {
    void onGranted(String... permissions);

    void onDenied(String... permissions);

    void onNeverAskAgain(String... permissions);

    void onCancel();
}
