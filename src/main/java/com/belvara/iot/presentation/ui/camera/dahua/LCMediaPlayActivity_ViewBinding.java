/*
 * Implements ButterKnife's Unbinder for LCMediaPlayActivity. The constructor looks up seventeen
 * views in the source view and casts them into the activity's fields. It also gives seventeen
 * clickable views a debouncing click listener, and each listener forwards to target.onViewClicked.
 * Each clickable view is also kept in a field here, so unbind can detach its listener later.
 * unbind works only once: it clears the activity fields, removes every listener and drops the
 * references, and a second call throws.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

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
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.MyLinearLayout;

public class LCMediaPlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is also how a
   * repeated unbind is detected.
   */
  public LCMediaPlayActivity target;

  /**
   * Kept so unbind can remove this view's listener. The activity's own talkIv field is nulled
   * separately.
   */
  public View viewTalkIv;

  /**
   * Kept only for listener removal, because the matching LinearLayout is never stored on the
   * activity.
   */
  public View viewJiemiLl;

  /**
   * This view and the following views each have a click handler but no activity field, so this
   * reference is the only way unbind can reach them.
   */
  public View viewTopRl;

  public View viewBottomRl;

  public View viewRightRl;

  public View viewLeftRl;

  public View viewLlCamera;

  public View viewLlRecord;

  public View viewLlAlarm;

  public View viewLlPlayback;

  /**
   * The "Full" variants are looked up in the same source as the others, so both sets of ids must
   * exist in one view hierarchy.
   */
  public View viewCameraRlFull;

  public View viewRecordRlFull;

  public View viewTalkOverTv;

  public View viewLeftRlFull;

  public View viewTopRlFull;

  public View viewRightRlFull;

  public View viewBottomRlFull;

  /**
   * source is the root that is searched. Each required lookup throws if its id is missing or the
   * view has the wrong type, so the layout and these ids must stay in step.
   */
  public LCMediaPlayActivity_ViewBinding(final LCMediaPlayActivity target, View source) {
    this.target = target;

    // Scratch reference, reused for each view that needs both a cast and a listener.
    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.bottomTabView = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'bottomTabView'", BottomTabView.class);
    target.talkingChronometer = Utils.findRequiredViewAsType(source, R.id.talking_tv, "field 'talkingChronometer'", Chronometer.class);
    target.recordChronometer = Utils.findRequiredViewAsType(source, R.id.record_chronometer, "field 'recordChronometer'", Chronometer.class);
    target.recordLl = Utils.findRequiredViewAsType(source, R.id.recordLl, "field 'recordLl'", LinearLayout.class);
    target.recordFullChronometer = Utils.findRequiredViewAsType(source, R.id.record_chronometer_full, "field 'recordFullChronometer'", Chronometer.class);
    target.recordFullLl = Utils.findRequiredViewAsType(source, R.id.recordLl_full, "field 'recordFullLl'", LinearLayout.class);
    target.talkingLl = Utils.findRequiredViewAsType(source, R.id.talking_ll, "field 'talkingLl'", LinearLayout.class);
    target.moveCl = Utils.findRequiredViewAsType(source, R.id.cl_move, "field 'moveCl'", ConstraintLayout.class);
    target.talkCl = Utils.findRequiredViewAsType(source, R.id.cl_talk, "field 'talkCl'", ConstraintLayout.class);
    // Looked up once without a type and then cast, so the same view can be stored on the activity
    // and also given a listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.talk_iv, "field 'talkIv' and method 'onViewClicked'");
    target.talkIv = Utils.castView(view, R.id.talk_iv, "field 'talkIv'", ImageView.class);
    viewTalkIv = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // dispatched, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this one handler, so any branching per view has to happen
        // inside onViewClicked on the clicked view.
        target.onViewClicked(v);
      }
    });
    target.moveFullCl = Utils.findRequiredViewAsType(source, R.id.cl_move_full, "field 'moveFullCl'", ConstraintLayout.class);
    target.recordIv = Utils.findRequiredViewAsType(source, R.id.media_record_iv, "field 'recordIv'", ImageView.class);
    target.recordFullIv = Utils.findRequiredViewAsType(source, R.id.full_media_record_iv, "field 'recordFullIv'", ImageView.class);
    target.jiamiCl = Utils.findRequiredViewAsType(source, R.id.jiami_cl, "field 'jiamiCl'", ConstraintLayout.class);
    // The id is jiemiLl while the field name is jiamiLl; the error message uses the field name.
    view = Utils.findRequiredView(source, R.id.jiemiLl, "field 'jiamiLl' and method 'onViewClicked'");
    // Only checks the view type; the activity keeps no field for it
    LinearLayout jiamiLl = Utils.castView(view, R.id.jiemiLl, "field 'jiamiLl'", LinearLayout.class);
    viewJiemiLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to the project's MyLinearLayout, so the layout must declare that class for this id or
    // binding throws.
    target.myLl = Utils.findRequiredViewAsType(source, R.id.myLl, "", MyLinearLayout.class);
    // Bound as a plain View with no cast, so any view class is accepted for this id.
    target.closejintouView = Utils.findRequiredView(source, R.id.closejintou_view, "field 'closejintouView'");
    // From here on, views get a click handler but no activity field, so only this binding holds a
    // reference to them.
    view = Utils.findRequiredView(source, R.id.top_rl, "method 'onViewClicked'");
    viewTopRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_rl, "method 'onViewClicked'");
    viewBottomRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_rl, "method 'onViewClicked'");
    viewRightRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onViewClicked'");
    viewLeftRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera, "method 'onViewClicked'");
    viewLlCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onViewClicked'");
    viewLlRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm, "method 'onViewClicked'");
    viewLlAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_playback, "method 'onViewClicked'");
    viewLlPlayback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_rl_full, "method 'onViewClicked'");
    viewCameraRlFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_rl_full, "method 'onViewClicked'");
    viewRecordRlFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_over_tv, "method 'onViewClicked'");
    viewTalkOverTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_rl_full, "method 'onViewClicked'");
    viewLeftRlFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_rl_full, "method 'onViewClicked'");
    viewTopRlFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_rl_full, "method 'onViewClicked'");
    viewRightRlFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_rl_full, "method 'onViewClicked'");
    viewBottomRlFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * May be called at most once; a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    LCMediaPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work, so any later call to unbind fails fast.
    this.target = null;

    // Nulling the activity's fields releases its view references. Activity code must not use these
    // fields after unbind.
    target.mViewTitle = null;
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

    // Each listener is removed before its reference is dropped, because every listener captures
    // the activity through target.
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
    viewBottomRlFull.setOnClickListener(null);
    viewBottomRlFull = null;
  }
}
