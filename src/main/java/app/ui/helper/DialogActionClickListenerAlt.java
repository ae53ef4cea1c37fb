/*
 * Click handler for a dialog action: each click first runs simpleCallback.reset() and then cancels
 * the dialog, so the reset always happens before the cancel.
 */
package app.ui.helper;

import android.app.Dialog;
import android.view.View;

import app.callback.SimpleCallback;

public final class DialogActionClickListenerAlt implements View.OnClickListener {

    public final SimpleCallback simpleCallback;
    public final Dialog dialog;

    public DialogActionClickListenerAlt(SimpleCallback simpleCallback, Dialog dialog) {
        this.simpleCallback = simpleCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        simpleCallback.reset();
        dialog.cancel();
    }
}
