/*
 * A centred tips dialog on the normal_dialog style whose outcomes go through an optional
 * ConfirmListener. setCancelable(false) in onCreate stops outside touches from closing it, and the
 * back key is handled by the onBackPressed override instead of the default.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.kunluiot.app.R;

public class ActionDialog extends Dialog {

    /**
     * Assigned only in onCreate, so it stays null until the dialog is first created or shown.
     */
    public TextView confirmButton;

    public ConfirmListener listener;

    public ActionDialog(Context context) {
        super(context, R.style.normal_dialog);
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    @Override
    public void onBackPressed() {
        // The back key reports onConfirm and does nothing without a listener; super is not called,
        // so closing the dialog is left to the listener.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_center_tips);

        TextView tips = (TextView) findViewById(R.id.tips);
        confirmButton = (TextView) findViewById(R.id.btn_confirm);

        // With a listener set, tapping the button calls onCancel and leaves closing to the
        // listener; without one it just dismisses.
        confirmButton.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
            else dismiss();
        });

        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
    }
}
