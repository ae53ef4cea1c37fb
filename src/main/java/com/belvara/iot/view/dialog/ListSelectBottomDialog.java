package com.belvara.iot.view.dialog;

import android.app.Dialog;
import android.content.Context;

public class ListSelectBottomDialog extends Dialog {

    protected ListSelectBottomDialog(Context context) {
        super(context);
    }
}
