package app.support.ui.view.dialog.custom.helper;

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
public class DialogHelper {

    /** Shows the layout as a dialog with the title; cancel closes it, sure closes it and resets the callback. */
    public static Dialog showCustomDialog(Context context, String title, int layoutId, int titleId, int cancelId, int sureId, final SimpleCallback callback) {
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
}
