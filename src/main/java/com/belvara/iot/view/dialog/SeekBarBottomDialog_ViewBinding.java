package com.belvara.iot.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.warkiz.widget.IndicatorSeekBar;

import app.common.log.Logger2;
import app.scene.callbacks.OperationSeekBarCallback;

/**
 * Binds the title, sub-title, current, minimum and maximum labels, the seek bar and the confirm
 * button of SeekBarBottomDialog.
 */
public class SeekBarBottomDialog_ViewBinding implements Unbinder {
    public SeekBarBottomDialog target;

    public View confirmView;

    public SeekBarBottomDialog_ViewBinding(final SeekBarBottomDialog target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.dialog_title_name, "field 'mTvName'", TextView.class);
        target.mTvSubName = Utils.findRequiredViewAsType(source, R.id.dialog_tv_sub_name, "field 'mTvSubName'", TextView.class);
        target.mTvCurrProgress = Utils.findRequiredViewAsType(source, R.id.dialog_tv_curr_progress, "field 'mTvCurrProgress'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.dialog_seek_bar, "field 'mSeekBar'", IndicatorSeekBar.class);
        target.mTvMinProgress = Utils.findRequiredViewAsType(source, R.id.dialog_tv_min_progress, "field 'mTvMinProgress'", TextView.class);
        target.mTvMaxProgress = Utils.findRequiredViewAsType(source, R.id.dialog_tv_max_progress, "field 'mTvMaxProgress'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.dialog_btn_login, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                SeekBarBottomDialog dialog = target;
                if (dialog == null) {
                    throw null;
                }
                if (p0.getId() == R.id.dialog_btn_login) {
                    SeekBarBottomDialog.SeekBarCallback listener = dialog.listener;
                    if (listener != null) {
                        // The value is passed twice as text: through Logger2.concat with an empty
                        // prefix, and as "" + progress, so 40 gives "40".
                        int progress = dialog.currentProgress;
                        // A non-null listener must be an OperationSeekBarCallback, or this cast
                        // throws ClassCastException.
                        OperationSeekBarCallback callback = (OperationSeekBarCallback) listener;
                        // pass the chosen progress on to the page that opened the dialog
                        callback.activity.adapter.setSelectedValue(callback.position, Logger2.concat("", progress), "" + progress);
                    }
                }
                // Outside the id check, so any click reaching this handler closes the dialog, with
                // or without a listener.
                dialog.dismiss();
            }
        });

    }

    @Override
    public void unbind() {
        SeekBarBottomDialog target = this.target;
        // Unbinding is allowed once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvSubName = null;
        target.mTvCurrProgress = null;
        target.mSeekBar = null;
        target.mTvMinProgress = null;
        target.mTvMaxProgress = null;

        // Clearing the click listener drops the anonymous handler's reference to the dialog.
        confirmView.setOnClickListener(null);
        confirmView = null;

    }
}
