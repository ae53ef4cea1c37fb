/*
 * Binds the activity's title bar and progress ring by view id, and clears them again on unbind.
 */
package com.belvara.iot.presentation.ui.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.roundprogress.RateTextPercentageRing;

public class BluetoothConfigActivity_ViewBinding implements Unbinder {
    public BluetoothConfigActivity target;

    public BluetoothConfigActivity_ViewBinding(BluetoothConfigActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the view is missing or
        // has another type.
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mRateTextPercentageRing = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'mRateTextPercentageRing'", RateTextPercentageRing.class);
    }

    @Override
    public void unbind() {
        BluetoothConfigActivity target = this.target;
        // Because target is cleared first, a second unbind throws instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewTitle = null;
        target.mRateTextPercentageRing = null;
    }
}
