/*
 * Binds a fragment's layout to it: the constructor looks up each view by resource id in the given
 * root, stores most of them in the fragment's fields, and attaches click listeners that all call
 * the fragment's single onViewClicked(View) method. The seventeen views that carry listeners are
 * also kept in this object's own fields, so that unbind() can later detach those listeners and
 * clear every reference. The constructor must run once the fragment's view hierarchy exists, and
 * unbind() must be called at most once, since a second call throws.
 */
package com.belvara.iot.presentation.ui.camera.dahua.mediaplay.fragment;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.BottomTabView;
import com.belvara.iot.view.widget.MyLinearLayout;

/**
 * Unbinder whose lifetime matches one binding of one fragment; the fragment reference in target is
 * non-null from construction until unbind() runs.
 */
public class MediaPlayOnlineFragment_ViewBinding implements Unbinder {
    public MediaPlayOnlineFragment target;

    /**
     * Each of these fields holds a view that received a click listener, so unbind() can reach it
     * and detach the listener even when the fragment has no field for that view.
     */
    public View viewTalkIv;
    public View viewJiemiLl;
    public View viewTopRl;
    public View viewBottomRl;
    public View viewRightRl;
    public View viewLeftRl;
    public View viewLlCamera;
    public View viewLlRecord;
    public View viewLlAlarm;
    public View viewLlPlayback;
    public View viewCameraRlFull;
    public View viewRecordRlFull;
    public View viewTalkOverTv;
    public View viewLeftRlFull;
    public View viewTopRlFull;
    public View viewRightRlFull;
    public View viewBottomRlFull;

    /**
     * Lookups happen in declaration order, so a missing or mistyped view makes the constructor
     * throw at that point, leaving the earlier fragment fields already assigned and this binder
     * partly filled.
     */
    public MediaPlayOnlineFragment_ViewBinding(final MediaPlayOnlineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the view has a different class; the quoted description is only used in that error
        // message.
        target.bottomTabView = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'bottomTabView'", BottomTabView.class);
        target.talkingChronometer = Utils.findRequiredViewAsType(source, R.id.talking_tv, "field 'talkingChronometer'", Chronometer.class);
        target.recordChronometer = Utils.findRequiredViewAsType(source, R.id.record_chronometer, "field 'recordChronometer'", Chronometer.class);
        target.recordLl = Utils.findRequiredViewAsType(source, R.id.recordLl, "field 'recordLl'", LinearLayout.class);
        target.recordFullChronometer = Utils.findRequiredViewAsType(source, R.id.record_chronometer_full, "field 'recordFullChronometer'", Chronometer.class);
        target.recordFullLl = Utils.findRequiredViewAsType(source, R.id.recordLl_full, "field 'recordFullLl'", LinearLayout.class);
        target.talkingLl = Utils.findRequiredViewAsType(source, R.id.talking_ll, "field 'talkingLl'", LinearLayout.class);
        target.moveCl = Utils.findRequiredViewAsType(source, R.id.cl_move, "field 'moveCl'", ConstraintLayout.class);
        target.talkCl = Utils.findRequiredViewAsType(source, R.id.cl_talk, "field 'talkCl'", ConstraintLayout.class);
        // This view is needed both as a typed fragment field and as a click source, so it is
        // fetched untyped first, then cast for the field while the untyped reference is kept for
        // the listener.
        view = Utils.findRequiredView(source, R.id.talk_iv, "field 'talkIv' and method 'onViewClicked'");
        target.talkIv = Utils.castView(view, R.id.talk_iv, "field 'talkIv'", ImageView.class);
        viewTalkIv = view;
        // The anonymous listener captures the final constructor parameter, not this.target, so it
        // keeps the fragment reachable until unbind() removes it from the view.
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread's next posted message after an accepted click, so a fast double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // Every listener forwards the clicked view itself, so onViewClicked must tell the
                // seventeen sources apart by the view it receives.
                target.onViewClicked(source);
            }
        });
        target.moveFullCl = Utils.findRequiredViewAsType(source, R.id.cl_move_full, "field 'moveFullCl'", ConstraintLayout.class);
        target.recordIv = Utils.findRequiredViewAsType(source, R.id.media_record_iv, "field 'recordIv'", ImageView.class);
        target.recordFullIv = Utils.findRequiredViewAsType(source, R.id.full_media_record_iv, "field 'recordFullIv'", ImageView.class);
        target.jiamiCl = Utils.findRequiredViewAsType(source, R.id.jiami_cl, "field 'jiamiCl'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.jiemiLl, "field 'jiamiLl' and method 'onViewClicked'");
        // The cast only checks the view type; the result is not stored on the target.
        Utils.castView(view, R.id.jiemiLl, "field 'jiamiLl'", LinearLayout.class);
        // Only the untyped view is kept here; the listener and the later cleanup in unbind() both
        // use this reference.
        viewJiemiLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        target.myLl = Utils.findRequiredViewAsType(source, R.id.myLl, "field 'myLl'", MyLinearLayout.class);
        // Kept as a plain View field with no type check, so any view class under this id is
        // accepted.
        target.closejintouView = Utils.findRequiredView(source, R.id.closejintou_view, "field 'closejintouView'");
        // From here on, views are looked up only to receive click listeners; the fragment gets no
        // field for them, so these binder fields are their only stored references.
        view = Utils.findRequiredView(source, R.id.top_rl, "method 'onViewClicked'");
        viewTopRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_rl, "method 'onViewClicked'");
        viewBottomRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_rl, "method 'onViewClicked'");
        viewRightRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_rl, "method 'onViewClicked'");
        viewLeftRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_camera, "method 'onViewClicked'");
        viewLlCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_record, "method 'onViewClicked'");
        viewLlRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_alarm, "method 'onViewClicked'");
        viewLlAlarm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_playback, "method 'onViewClicked'");
        viewLlPlayback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        // The views from here to the end mirror the earlier direction and record controls under
        // separate ids, each with its own listener and binder field, so both sets stay clickable
        // whichever one the layout currently shows.
        view = Utils.findRequiredView(source, R.id.camera_rl_full, "method 'onViewClicked'");
        viewCameraRlFull = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.record_rl_full, "method 'onViewClicked'");
        viewRecordRlFull = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.talk_over_tv, "method 'onViewClicked'");
        viewTalkOverTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_rl_full, "method 'onViewClicked'");
        viewLeftRlFull = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_rl_full, "method 'onViewClicked'");
        viewTopRlFull = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_rl_full, "method 'onViewClicked'");
        viewRightRlFull = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_rl_full, "method 'onViewClicked'");
        viewBottomRlFull = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
    }

    /**
     * Releases everything the constructor set up so the fragment and its views can be collected
     * separately after the view is destroyed.
     */
    @Override
    public void unbind() {
        // A local copy is taken so the field can be cleared before any other work, which makes a
        // repeated call fail at the null check below instead of touching already-cleared fields.
        MediaPlayOnlineFragment target = this.target;
        // A second call lands here, because the first call cleared the field on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fragment fields the constructor assigned are cleared; fields the fragment may
        // hold for other views are left untouched.
        target.bottomTabView = null;
        target.talkingChronometer = null;
        target.recordChronometer = null;
        target.recordLl = null;
        target.recordFullChronometer = null;
        target.recordFullLl = null;
        target.talkingLl = null;
        target.moveCl = null;
        target.talkCl = null;
        target.talkIv = null;
        target.moveFullCl = null;
        target.recordIv = null;
        target.recordFullIv = null;
        target.jiamiCl = null;
        target.myLl = null;
        target.closejintouView = null;

        // Each listener is set to null before its reference is dropped, because the listener holds
        // the fragment and the view may outlive this binder; clearing only the field would leave
        // that link in place. The calls assume every view field is still set, which holds after
        // one normal constructor run.
        viewTalkIv.setOnClickListener(null);
        viewTalkIv = null;
        viewJiemiLl.setOnClickListener(null);
        viewJiemiLl = null;
        viewTopRl.setOnClickListener(null);
        viewTopRl = null;
        viewBottomRl.setOnClickListener(null);
        viewBottomRl = null;
        viewRightRl.setOnClickListener(null);
        viewRightRl = null;
        viewLeftRl.setOnClickListener(null);
        viewLeftRl = null;
        viewLlCamera.setOnClickListener(null);
        viewLlCamera = null;
        viewLlRecord.setOnClickListener(null);
        viewLlRecord = null;
        viewLlAlarm.setOnClickListener(null);
        viewLlAlarm = null;
        viewLlPlayback.setOnClickListener(null);
        viewLlPlayback = null;
        viewCameraRlFull.setOnClickListener(null);
        viewCameraRlFull = null;
        viewRecordRlFull.setOnClickListener(null);
        viewRecordRlFull = null;
        viewTalkOverTv.setOnClickListener(null);
        viewTalkOverTv = null;
        viewLeftRlFull.setOnClickListener(null);
        viewLeftRlFull = null;
        viewTopRlFull.setOnClickListener(null);
        viewTopRlFull = null;
        viewRightRlFull.setOnClickListener(null);
        viewRightRlFull = null;
        // After this line neither the fragment nor this binder holds a reference to any bound
        // view, and the views no longer point back at the fragment through listeners.
        viewBottomRlFull.setOnClickListener(null);
        viewBottomRlFull = null;
    }
}
