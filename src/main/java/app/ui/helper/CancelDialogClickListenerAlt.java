/*
 * Click handler that calls cancel() on its stored dialog for each click, whichever view fired it;
 * the dialog must not be null, or the click throws NullPointerException.
 */
package app.ui.helper;

import android.app.Dialog;
import android.view.View;

import app.callback.SimpleCallback;

public final class CancelDialogClickListenerAlt implements View.OnClickListener {

    public final SimpleCallback simpleCallback;
    public final Dialog dialog;

    public CancelDialogClickListenerAlt(SimpleCallback simpleCallback, Dialog dialog) {
        this.simpleCallback = simpleCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
