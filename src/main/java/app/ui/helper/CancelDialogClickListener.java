/*
 * Click handler that cancels the dialog given to its constructor on every click; that dialog must
 * be non-null, since onClick calls cancel() without a check.
 */
package app.ui.helper;

import android.app.Dialog;
import android.view.View;

import app.callback.SimpleCallback;

public final class CancelDialogClickListener implements View.OnClickListener {
    public final SimpleCallback callback;
    public final Dialog dialog;

    public CancelDialogClickListener(SimpleCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
