package com.belvara.iot.view.dialog;

import android.app.Dialog;

public class ListSelectBottomDialog extends Dialog {

    protected ListSelectBottomDialog() {
        super(null);
    }
}
