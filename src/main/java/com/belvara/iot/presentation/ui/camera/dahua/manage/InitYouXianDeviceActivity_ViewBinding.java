/*
 * Connects the activity to its layout. Each required view is looked up in source and stored in the
 * matching target field, and both buttons forward clicks to target.onViewClick through
 * DebouncingOnClickListener. unbind reverses this once, clearing the fields and listeners, and
 * throws if it is called a second time.
 */
package com.belvara.iot.presentation.ui.camera.dahua.manage;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.roundprogress.RateTextPercentageRing;

public class InitYouXianDeviceActivity_ViewBinding implements Unbinder {
    public InitYouXianDeviceActivity target;

    /**
     * Kept only so that unbind can detach the button click listeners.
     */
    public View view2131296369;
    public View view2131296362;

    public InitYouXianDeviceActivity_ViewBinding(final InitYouXianDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'mRoundProgressBar'", RateTextPercentageRing.class);
        target.noticeTv = Utils.findRequiredViewAsType(source, R.id.configDesc, "field 'noticeTv'", TextView.class);
        target.connectStatusTv = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'connectStatusTv'", TextView.class);
        target.configfailLl = Utils.findRequiredViewAsType(source, R.id.configfail_ll, "field 'configfailLl'", ScrollView.class);
        // Both buttons share onViewClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_firmware_update, "method 'onViewClick'");
        view2131296369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_control_page, "method 'onViewClick'");
        view2131296362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InitYouXianDeviceActivity target = this.target;
        // target doubles as the bound flag. It is nulled before anything else is cleared, so a
        // repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mRoundProgressBar = null;
        target.noticeTv = null;
        target.connectStatusTv = null;
        target.configfailLl = null;

        view2131296369.setOnClickListener(null);
        view2131296369 = null;
        view2131296362.setOnClickListener(null);
        view2131296362 = null;

    }
}
