/*
 * Binds the title and the two buttons of the sound-wave setup screen to fields of
 * CameraSendWaveActivity. Both buttons get debounced click listeners that call the same
 * onViewClicked, which tells them apart by view id. unbind clears the fields and listeners, and
 * only the first call succeeds.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CameraSendWaveActivity_ViewBinding implements Unbinder {
    public CameraSendWaveActivity target;
    public View viewBtnReady;
    /**
     * Each button is kept here so unbind can remove its click listener even after the activity's
     * fields are cleared.
     */
    public View viewBtnSendWave;

    public CameraSendWaveActivity_ViewBinding(final CameraSendWaveActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        view = Utils.findRequiredView(source, R.id.btn_ready, "field 'mBtnReady' and method 'onViewClicked'");
        // The view is both cast-checked and stored on the activity as mBtnReady; a view that is
        // not a Button throws at bind time.
        target.mBtnReady = Utils.castView(view, R.id.btn_ready, "field 'mBtnReady'", Button.class);
        viewBtnReady = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_wave, "field 'sendWave' and method 'onViewClicked'");
        target.sendWave = Utils.castView(view, R.id.btn_send_wave, "field 'sendWave'", Button.class);
        viewBtnSendWave = view;
        // A debounced click drops repeat taps during handling, so a double tap sends the sound
        // signal once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CameraSendWaveActivity target = this.target;
        // Clearing target first turns a second unbind into this exception instead of a
        // NullPointerException on the listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mBtnReady = null;
        target.sendWave = null;

        viewBtnReady.setOnClickListener(null);
        viewBtnReady = null;
        viewBtnSendWave.setOnClickListener(null);
        viewBtnSendWave = null;
    }
}
