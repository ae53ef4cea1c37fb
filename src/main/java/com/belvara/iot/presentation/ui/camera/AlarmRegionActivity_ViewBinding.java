/*
 * Connects AlarmRegionActivity to its layout: the constructor finds each required view, fills the
 * activity's bound fields and attaches click listeners that all forward to onViewClick, and unbind
 * reverses this. The view references are kept in fields so that unbind can detach the listeners.
 * unbind must run at most once, because a second call throws.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.widget.MyRegionView;

public class AlarmRegionActivity_ViewBinding implements Unbinder {

    public AlarmRegionActivity target;

    /**
     * Clickable views are held here only so that unbind can remove their listeners.
     */
    public View viewRlRubber;

    public View viewRecordPlayPressed;

    public View viewTvSave;

    public View viewRlClear;

    public View viewTvClear;

    public View viewTvRever;

    public View viewRlRever;

    public View viewTvRubber;

    public View viewRlBack;

    public AlarmRegionActivity_ViewBinding(final AlarmRegionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has another type.
        target.mRegionView = Utils.findRequiredViewAsType(source, R.id.myregionView, "field 'mRegionView'", MyRegionView.class);
        // The rl_rubber view is both the rubberIv field and a click source, so it is found once
        // and then cast.
        viewRlRubber = Utils.findRequiredView(source, R.id.rl_rubber, "field 'rubberIv' and method 'onViewClick'");
        target.rubberIv = Utils.castView(viewRlRubber, R.id.rl_rubber, "field 'rubberIv'", ImageView.class);
        // DebouncingOnClickListener filters repeated taps before calling doClick. Every listener
        // here calls the same onViewClick, which switches on the view id.
        viewRlRubber.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // record_play_pressed is likewise both the mReplayTip field and the replay tap target.
        viewRecordPlayPressed = Utils.findRequiredView(source, R.id.record_play_pressed, "field 'mReplayTip' and method 'onViewClick'");
        target.mReplayTip = Utils.castView(viewRecordPlayPressed, R.id.record_play_pressed, "field 'mReplayTip'", TextView.class);
        viewRecordPlayPressed.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The remaining ids are click sources only and are not stored on the activity.
        viewTvSave = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClick'");
        viewTvSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        viewRlClear = Utils.findRequiredView(source, R.id.rl_clear, "method 'onViewClick'");
        viewRlClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        viewTvClear = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClick'");
        viewTvClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        viewTvRever = Utils.findRequiredView(source, R.id.tv_rever, "method 'onViewClick'");
        viewTvRever.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        viewRlRever = Utils.findRequiredView(source, R.id.rl_rever, "method 'onViewClick'");
        viewRlRever.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        viewTvRubber = Utils.findRequiredView(source, R.id.tv_rubber, "method 'onViewClick'");
        viewTvRubber.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        viewRlBack = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
        viewRlBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AlarmRegionActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of touching views that
        // are already nulled.
        if  (target  ==  null)  throw  new  IllegalStateException ("Bindings already cleared."); 
        this.target = null;

        // Nulling the activity's fields drops its references to the bound views.
        target.mRegionView = null;
        target.rubberIv = null;
        target.mReplayTip = null;

        // Each listener is detached before its reference is dropped, so these views no longer call
        // back into the activity.
        viewRlRubber.setOnClickListener(null);
        viewRlRubber = null;
        viewRecordPlayPressed.setOnClickListener(null);
        viewRecordPlayPressed = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewRlClear.setOnClickListener(null);
        viewRlClear = null;
        viewTvClear.setOnClickListener(null);
        viewTvClear = null;
        viewTvRever.setOnClickListener(null);
        viewTvRever = null;
        viewRlRever.setOnClickListener(null);
        viewRlRever = null;
        viewTvRubber.setOnClickListener(null);
        viewTvRubber = null;
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
    }
}
