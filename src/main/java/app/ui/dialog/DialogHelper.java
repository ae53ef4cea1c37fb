package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import app.callback.SimpleCallback;
import app.common.cache.EventBus2;
import app.iot.common.widget.dialog.ConfirmDialog;

/**
 * Dialog helpers: they hand on to EventBus2's confirm dialogs.
 */
public class DialogHelper {
    /** Shows a confirm dialog with the message; its confirm callback is the caller's to set. */
    public static ConfirmDialog showConfirmDialog(Context context, String message) {
        return EventBus2.showConfirmDialog(context, message);
    }

    /** Shows the layout as a dialog with the title; cancel closes it, sure closes it and resets the callback. */
    public static Dialog showCustomDialog(Context context, String title, int layoutId, int titleId, int cancelId, int sureId, final SimpleCallback callback) {
        return EventBus2.showConfirmDialog(context, title, layoutId, titleId, cancelId, sureId, callback);
    }
}
