package com.belvara.iot.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler that ChangePhotoDialog_ViewBinding attaches to the tv_photograph view.
 */
public class PhotographClickListener extends DebouncingOnClickListener {
    public final ChangePhotoDialog target;

    public PhotographClickListener(ChangePhotoDialog_ViewBinding dialog) {
        this.target = null;
    }

    @Override
    public void doClick(View v) {
        throw null;
    }
}
