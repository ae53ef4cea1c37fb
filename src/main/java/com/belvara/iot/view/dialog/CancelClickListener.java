package com.belvara.iot.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler that ChangePhotoDialog_ViewBinding attaches to the tv_cancel view.
 */
public class CancelClickListener extends DebouncingOnClickListener {
    public final ChangePhotoDialog target;

    public CancelClickListener(ChangePhotoDialog_ViewBinding dialog) {
        this.target = null;
    }

    @Override
    public void doClick(View v) {
        throw null;
    }
}
