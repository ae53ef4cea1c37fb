/*
 * Click handler that closes a dialog and then passes a fixed string to a SimpleCallback. Because
 * the dismiss comes first, the callback runs with the dialog already closing.
 */
package app.ui.helper;

import android.app.Dialog;
import android.view.View;

import app.callback.SimpleCallback;

public final class DialogDismissCallbackClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SimpleCallback callback;
    public final String value;

    public DialogDismissCallbackClickListener(Dialog dialog, SimpleCallback callback, String value) {
        this.dialog = dialog;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.notify(value);
    }
}
