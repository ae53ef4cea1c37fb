/*
 * Click handler that calls reset() on the callback and then cancels the dialog, in that order, on
 * every click; both references must be non-null or onClick throws.
 */
package app.ui.helper;

import android.app.Dialog;
import android.view.View;

import app.callback.SimpleCallback;

public final class DialogActionClickListener implements View.OnClickListener {

    public final SimpleCallback callback;
    public final Dialog dialog;

    public DialogActionClickListener(SimpleCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        callback.reset();
        dialog.cancel();
    }
}
