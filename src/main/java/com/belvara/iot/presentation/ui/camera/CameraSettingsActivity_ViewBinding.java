/*
 * Connects the camera-settings screen to its layout: the constructor finds each required view,
 * stores the title, the two checkboxes and three containers on the activity, and gives ten
 * clickable views a listener that forwards to the activity's single onViewClicked handler. unbind
 * reverses this by clearing the activity's fields and detaching every listener. The binding owns
 * the references to the clicked views, and the activity owns the fields it reads. unbind may run
 * only once per binding.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CameraSettingsActivity_ViewBinding implements Unbinder {
  public CameraSettingsActivity target;

  /**
   * Each clickable view is also kept here so that unbind can detach its listener. For eight of the
   * ten, this binding holds the only reference, because they are never stored on the activity.
   */
  public View viewMoveCheck;

  public View viewNewsCheck;

  public View viewUnbind;

  public View viewDeviceInfo;

  public View viewWarningSettings;

  public View viewVolumeSettings;

  public View viewCameraSettings;

  public View viewHuamian;

  public View viewCameraSleep;

  public View viewSdcard;

  public CameraSettingsActivity_ViewBinding(final CameraSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks this id or the view has another type. The
    // quoted field name appears in that error, so removing an id from the layout fails at bind
    // time rather than at first use.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.otherLl = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'otherLl'", LinearLayout.class);
    target.e1Rl = Utils.findRequiredViewAsType(source, R.id.ll_e1, "field 'e1Rl'", LinearLayout.class);
    // The move checkbox is needed twice: as a typed field the activity can read, and as a click
    // source. So it is looked up once as a plain View and then cast, instead of being searched for
    // a second time.
    view = Utils.findRequiredView(source, R.id.chk_move_check, "field 'moveCheckBox' and method 'onViewClicked'");
    target.moveCheckBox = Utils.castView(view, R.id.chk_move_check, "field 'moveCheckBox'", CheckBox.class);
    viewMoveCheck = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_news_check, "field 'newsCheckBox' and method 'onViewClicked'");
    target.newsCheckBox = Utils.castView(view, R.id.chk_news_check, "field 'newsCheckBox'", CheckBox.class);
    viewNewsCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'contentLl'", LinearLayout.class);
    // From here on, views are looked up only so they can be clicked. All eight share onViewClicked
    // with the checkboxes, so that method has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.unbind, "method 'onViewClicked'");
    viewUnbind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_info, "method 'onViewClicked'");
    viewDeviceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.warning_settings, "method 'onViewClicked'");
    viewWarningSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_settings, "method 'onViewClicked'");
    viewVolumeSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_settings, "method 'onViewClicked'");
    viewCameraSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_huamian, "method 'onViewClicked'");
    viewHuamian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_sleep, "method 'onViewClicked'");
    viewCameraSleep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sdcard, "method 'onViewClicked'");
    viewSdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CameraSettingsActivity target = this.target;
    // A second unbind call finds target already null and throws. This guard keeps the clearing
    // below from running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets it be collected without this binding keeping views
    // reachable through it.
    target.mViewTitle = null;
    target.otherLl = null;
    target.e1Rl = null;
    target.moveCheckBox = null;
    target.newsCheckBox = null;
    target.contentLl = null;

    // Each listener holds the target, so detaching it before dropping the view reference stops a
    // stale click from calling into a finished activity.
    viewMoveCheck.setOnClickListener(null);
    viewMoveCheck = null;
    viewNewsCheck.setOnClickListener(null);
    viewNewsCheck = null;
    viewUnbind.setOnClickListener(null);
    viewUnbind = null;
    viewDeviceInfo.setOnClickListener(null);
    viewDeviceInfo = null;
    viewWarningSettings.setOnClickListener(null);
    viewWarningSettings = null;
    viewVolumeSettings.setOnClickListener(null);
    viewVolumeSettings = null;
    viewCameraSettings.setOnClickListener(null);
    viewCameraSettings = null;
    viewHuamian.setOnClickListener(null);
    viewHuamian = null;
    viewCameraSleep.setOnClickListener(null);
    viewCameraSleep = null;
    viewSdcard.setOnClickListener(null);
    viewSdcard = null;
  }
}
