package app.iot.common.widget.dialog.listener;

import app.callback2.ResultCallback;

/**
 * Told when the user confirms a dialog.
 */
public interface ConfirmCallback extends ResultCallback {
    void onConfirm();

    @Override
    default void onResult() {
        onConfirm();
    }
}
