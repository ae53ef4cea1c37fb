/*
 * Connects InitDeviceActivity's annotated fields and click handler to a view hierarchy. The
 * constructor looks up each required view by ID, stores it in the matching public field, and
 * routes both buttons to onViewClick through debouncing listeners. unbind reverses all of this and
 * may run only once.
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

public class InitDeviceActivity_ViewBinding implements Unbinder {
    public InitDeviceActivity target;
    public View firmwareUpdateButton;
    public View controlPageButton;

    /**
     * Each lookup throws if the ID is missing or the view has the wrong type; the text argument
     * names the field or method for that error.
     */
    public InitDeviceActivity_ViewBinding(InitDeviceActivity target, View source) {
        this.target = target;

        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'mRoundProgressBar'", RateTextPercentageRing.class);
        target.noticeTv = Utils.findRequiredViewAsType(source, R.id.configDesc, "field 'noticeTv'", TextView.class);
        target.connectStatusTv = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'connectStatusTv'", TextView.class);
        target.configfailLl = Utils.findRequiredViewAsType(source, R.id.configfail_ll, "field 'configfailLl'", ScrollView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_firmware_update, "method 'onViewClick'");
        firmwareUpdateButton = view;
        // Both buttons share onViewClick, which tells them apart by view ID; the debouncing
        // wrapper drops clicks that follow too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_control_page, "method 'onViewClick'");
        controlPageButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        InitDeviceActivity target = this.target;
        // A second call throws because target is already null. Clearing the fields and listeners
        // lets the activity and its views go.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mRoundProgressBar = null;
        target.noticeTv = null;
        target.connectStatusTv = null;
        target.configfailLl = null;

        firmwareUpdateButton.setOnClickListener(null);
        firmwareUpdateButton = null;
        controlPageButton.setOnClickListener(null);
        controlPageButton = null;
    }
}
