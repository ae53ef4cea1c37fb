package app.dialog;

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

    /** Shows the layout as a dialog with the title; cancel closes it, sure closes it and resets the callback. */
    public static Dialog showConfirmDialog(Context context, String title, int layoutId, int titleId, int cancelId, int sureId, final SimpleCallback callback) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(layoutId);
        ((TextView) dialog.findViewById(titleId)).setText(title);
        dialog.findViewById(cancelId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(sureId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.reset();
            }
        });
        dialog.show();
        return dialog;
    }

    /** Shows the layout as a dialog with the title; cancel closes it, sure closes it and resets the callback. */
    public static Dialog showDialog(Context context, String title, String cancelText, String sureText, int layoutId, int titleId, int cancelId, int sureId, final SimpleCallback callback) {
        Dialog dialog = showConfirmDialog(context, title, layoutId, titleId, cancelId, sureId, callback);
        if (!cancelText.isEmpty()) ((TextView) dialog.findViewById(cancelId)).setText(cancelText);
        if (!sureText.isEmpty()) ((TextView) dialog.findViewById(sureId)).setText(sureText);
        return dialog;
    }
}
