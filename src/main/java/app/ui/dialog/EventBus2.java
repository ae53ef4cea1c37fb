package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.callback.SimpleCallback;
import app.iot.common.widget.dialog.ConfirmDialog;

/**
 * Dialog and screen helpers.
 */
public class EventBus2 {

    /** Shows a confirm dialog with the message; its confirm callback is the caller's to set. */
    public static ConfirmDialog showConfirmDialog(Context context, String message) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }
}
