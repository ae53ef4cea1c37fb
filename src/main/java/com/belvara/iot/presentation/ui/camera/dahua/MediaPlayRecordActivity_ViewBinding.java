/*
 * Connects MediaPlayRecordActivity's layout to its fields and click handler. The constructor finds
 * each required view, stores some in activity fields, and gives fifteen views a debounced listener
 * that forwards to onViewClicked, so that one method must tell every button apart by view id. Each
 * clickable view is also kept in a field of this class so unbind can later detach its listener.
 * unbind may run only once: it nulls the activity fields, then removes and forgets every listener.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.widget.MyLinearLayout;
import com.belvara.iot.view.widget.timeruler.ruler.RulerView;

public class MediaPlayRecordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind uses it to reject a second call.
   */
  public MediaPlayRecordActivity target;

  /**
   * Each of these fields holds one clickable view found in the constructor and is read only by
   * unbind to clear that view's listener.
   */
  public View view2131296962;

  public View view2131297101;

  public View view2131296606;

  public View view2131296982;

  public View view2131296791;

  public View view2131296792;

  public View view2131297006;

  public View view2131296714;

  public View view2131296959;

  public View view2131296847;

  public View viewFlTitleLeft;

  public View view2131297097;

  public View view2131296958;

  public View view2131296970;

  public View viewLlRecord;

  public MediaPlayRecordActivity_ViewBinding(final MediaPlayRecordActivity target,
      View source) {
    this.target = target;

    // Reused for every clickable lookup: each block finds the view, optionally casts it into an
    // activity field, records it in this class, then attaches the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so layout changes surface at bind time.
    target.recordLl = Utils.findRequiredViewAsType(source, R.id.recordLl, "field 'recordLl'", LinearLayout.class);
    target.recordFullLl = Utils.findRequiredViewAsType(source, R.id.recordLl_full, "field 'recordFullLl'", LinearLayout.class);
    target.recordChronometer = Utils.findRequiredViewAsType(source, R.id.record_chronometer, "field 'recordChronometer'", Chronometer.class);
    target.recordFullChronometer = Utils.findRequiredViewAsType(source, R.id.record_chronometer_full, "field 'recordFullChronometer'", Chronometer.class);
    target.recordFullIv = Utils.findRequiredViewAsType(source, R.id.full_media_record_iv, "field 'recordFullIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'titleTv'", TextView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.ll_title_root, "field 'titleLl'", LinearLayout.class);
    target.trLine = Utils.findRequiredViewAsType(source, R.id.tr_line, "field 'trLine'", RulerView.class);
    // For views that are both fields and click targets, the lookup and the cast are split, so the
    // same View object becomes the field value and receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_calendar, "field 'btnCalendar' and method 'onViewClicked'");
    target.btnCalendar = Utils.castView(view, R.id.btn_calendar, "field 'btnCalendar'", Button.class);
    view2131296962 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sound_iv, "field 'soundIv' and method 'onViewClicked'");
    target.soundIv = Utils.castView(view, R.id.sound_iv, "field 'soundIv'", ImageView.class);
    view2131297101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The full-screen sound icon is only a field; no listener is attached to it here.
    target.soundFullIv = Utils.findRequiredViewAsType(source, R.id.sound_iv_full, "field 'soundFullIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.full_iv, "field 'fullIv' and method 'onViewClicked'");
    target.fullIv = Utils.castView(view, R.id.full_iv, "field 'fullIv'", ImageView.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These layout containers are bound as fields only, without listeners.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", MyLinearLayout.class);
    target.jiamiCl = Utils.findRequiredViewAsType(source, R.id.jiami_cl, "field 'jiamiCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.pause_iv, "field 'playIv' and method 'onViewClicked'");
    target.playIv = Utils.castView(view, R.id.pause_iv, "field 'playIv'", ImageView.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_iv_full, "field 'playFullIv' and method 'onViewClicked'");
    target.playFullIv = Utils.castView(view, R.id.pause_iv_full, "field 'playFullIv'", ImageView.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The normal and full-screen menus are separate views, each in its own field.
    target.mLiveMenu = Utils.findRequiredViewAsType(source, R.id.live_menu, "field 'mLiveMenu'", ConstraintLayout.class);
    target.mLiveMenuFull = Utils.findRequiredViewAsType(source, R.id.live_menu_full, "field 'mLiveMenuFull'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.record_play_pressed, "field 'mReplayTip' and method 'onViewClicked'");
    target.mReplayTip = Utils.castView(view, R.id.record_play_pressed, "field 'mReplayTip'", TextView.class);
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relerLl = Utils.findRequiredViewAsType(source, R.id.ruler_ll, "field 'relerLl'", MyLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.media_record_iv, "field 'recordIv' and method 'onViewClicked'");
    target.recordIv = Utils.castView(view, R.id.media_record_iv, "field 'recordIv'", ImageView.class);
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_rl_full, "field 'cameraFullRl' and method 'onViewClicked'");
    // The cast only checks the view type; the result is not kept on the activity.
    Utils.castView(view, R.id.camera_rl_full, "field 'cameraFullRl'", RelativeLayout.class);
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views get a listener but no activity field, so the activity sees them only
    // as the argument to onViewClicked.
    view = Utils.findRequiredView(source, R.id.jiemiLl, "method 'onViewClicked'");
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_title_left, "method 'onViewClicked'");
    // Stored like the others, only so unbind can detach its listener.
    viewFlTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sound_rl_full, "method 'onViewClicked'");
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera, "method 'onViewClicked'");
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_rl_full, "method 'onViewClicked'");
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onViewClicked'");
    viewLlRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MediaPlayRecordActivity target = this.target;
    // Throws if called twice, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the order the constructor set them; afterwards the activity holds no
    // references to bound views.
    target.recordLl = null;
    target.recordFullLl = null;
    target.recordChronometer = null;
    target.recordFullChronometer = null;
    target.recordFullIv = null;
    target.titleTv = null;
    target.titleLl = null;
    target.trLine = null;
    target.btnCalendar = null;
    target.soundIv = null;
    target.soundFullIv = null;
    target.fullIv = null;
    target.rl_back = null;
    target.contentLl = null;
    target.jiamiCl = null;
    target.playIv = null;
    target.playFullIv = null;
    target.mLiveMenu = null;
    target.mLiveMenuFull = null;
    target.mReplayTip = null;
    target.relerLl = null;
    target.recordIv = null;

    // Listeners are removed before the references are dropped. These fields are non-null here
    // because the constructor either assigned every one or threw.
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
    view2131297101.setOnClickListener(null);
    view2131297101 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    viewFlTitleLeft.setOnClickListener(null);
    viewFlTitleLeft = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    // Last clickable view; after this, every field assigned in the constructor is null.
    viewLlRecord.setOnClickListener(null);
    viewLlRecord = null;
  }
}
