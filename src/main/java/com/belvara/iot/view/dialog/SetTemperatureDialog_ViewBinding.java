/*
 * Binding that looks up SetTemperatureDialog's title and three option views, keeps each clickable
 * view, and sends every click to the dialog's onViewClicked, which dispatches on the view id. The
 * stored view references let unbind detach the listeners and release the views. unbind may run
 * only once.
 */
package com.belvara.iot.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class SetTemperatureDialog_ViewBinding implements Unbinder {

    public SetTemperatureDialog target;

    public View warmWaterView;
    public View hotWaterView;
    public View boilingWaterView;
    public View sureButton;
    public View cancelButton;

    public SetTemperatureDialog_ViewBinding(final SetTemperatureDialog target, View source) {
        this.target = target;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.dialog_title_name, "field 'mTvName'", TextView.class);
        View view;
        // Each option view is both a field and a click source, so one lookup feeds both the field
        // cast and the listener.
        view = Utils.findRequiredView(source, R.id.tv_warm_water, "field 'mTvWarmWater' and method 'onViewClicked'");
        target.mTvWarmWater = Utils.castView(view, R.id.tv_warm_water, "field 'mTvWarmWater'", TextView.class);
        warmWaterView = view;
        // The listener passes the clicked view on, so onViewClicked can tell by its id which of
        // the five views was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot_water, "field 'mTvHotWater' and method 'onViewClicked'");
        target.mTvHotWater = Utils.castView(view, R.id.tv_hot_water, "field 'mTvHotWater'", TextView.class);
        hotWaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_boiling_water, "field 'mTvBoilingWater' and method 'onViewClicked'");
        target.mTvBoilingWater = Utils.castView(view, R.id.tv_boiling_water, "field 'mTvBoilingWater'", TextView.class);
        boilingWaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The confirm and cancel buttons are only click sources, not fields on the dialog.
        view = Utils.findRequiredView(source, R.id.dialog_btn_sure, "method 'onViewClicked'");
        sureButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_btn_cancel, "method 'onViewClicked'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetTemperatureDialog target = this.target;
        // Clearing target first makes a repeated unbind throw instead of acting on a dialog it no
        // longer holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvWarmWater = null;
        target.mTvHotWater = null;
        target.mTvBoilingWater = null;

        // Removing the listeners drops the anonymous classes' references to the dialog.
        warmWaterView.setOnClickListener(null);
        warmWaterView = null;
        hotWaterView.setOnClickListener(null);
        hotWaterView = null;
        boilingWaterView.setOnClickListener(null);
        boilingWaterView = null;
        sureButton.setOnClickListener(null);
        sureButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;

    }
}
