package com.belvara.iot.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Only a protected constructor is declared, so outside code cannot construct it directly.
 */
public class CommonBottomClickDialog extends Dialog {

    protected CommonBottomClickDialog(Context context) {
        super(context);
    }
}
