/*
 * Builds a two-button confirmation dialog from dialog_confirm, whose title, message and cancel
 * button the caller adjusts through the setters before showing it. Callers assign resultCallback
 * and actionCallback directly; either may stay null, and then its button only dismisses.
 */
package app.iot.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kunluiot.app.R;

import app.callback2.ActionCallback;
import app.callback2.ResultCallback;

/**
 * A question with a confirm and a cancel button. Confirm runs resultCallback, cancel runs
 * actionCallback; either closes the dialog.
 */
public class ConfirmDialog extends Dialog {

    public TextView titleTextView;
    public TextView dialogTextView;
    public TextView cancelButton;
    public TextView confirmButton;
    public String dialogText;

    public ResultCallback resultCallback;
    public ActionCallback actionCallback;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        titleTextView = findViewById(R.id.tv_confirm_dialog_title);
        dialogTextView = findViewById(R.id.tv_confirm_dialog_message);
        cancelButton = findViewById(R.id.btn_confirm_dialog_cancel);
        confirmButton = findViewById(R.id.btn_confirm_dialog_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already closing when the callback runs, so a callback that opens
                // another dialog does not stack it over this one.
                dismiss();
                if (resultCallback != null) {
                    resultCallback.onResult();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (actionCallback != null) {
                    actionCallback.onAction();
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog's own title, so the text goes to the layout's title view, which becomes
        // visible once a title is set.
        titleTextView.setText(title);
        titleTextView.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        dialogText = message;
        dialogTextView.setText(message);
    }

    /**
     * A dialog that can't be cancelled has no cancel button and ignores the back key.
     */
    public void setCancelEnabled(boolean enabled) {
        setCancelVisible(enabled);
        // setCancelable(false) stops the back key from cancelling; hiding the button alone would
        // still leave that way out.
        setCancelable(enabled);
    }

    public void setCancelVisible(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty text keeps the button's own word.
     */
    public void setCancelText(String text) {
        // A null text is skipped as well, so setCancelText(null) also keeps the current label.
        if (text != null && !text.isEmpty()) {
            cancelButton.setText(text);
        }
    }
}
