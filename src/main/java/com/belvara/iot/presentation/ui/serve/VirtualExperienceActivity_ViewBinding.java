/*
 * Wires the five clickable views of the virtual experience layout to the activity's onViewClicked,
 * each through its own debouncing listener. It keeps the views so unbind can detach them. It fills
 * none of the activity's fields, because the activity declares no bound views.
 */
package com.belvara.iot.presentation.ui.serve;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class VirtualExperienceActivity_ViewBinding implements Unbinder {
  public VirtualExperienceActivity target;

  /**
   * One field per clicked view; unbind uses them to remove each listener, so every view set here
   * must also be cleared there.
   */
  public View exitView;
  public View threeKeySwitchView;
  public View waterDispenserView;
  public View manipulatorView;
  public View colorLightView;

  public VirtualExperienceActivity_ViewBinding(final VirtualExperienceActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, and the message names onViewClicked as the method
    // that needs the view.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    exitView = view;
    // The listener passes on the clicked view itself, so onViewClicked tells the five views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_three_key_switch, "method 'onViewClicked'");
    threeKeySwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_intelligent_water_dispenser, "method 'onViewClicked'");
    waterDispenserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_manipulator, "method 'onViewClicked'");
    manipulatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_color_light, "method 'onViewClicked'");
    colorLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulls target before detaching the listeners; no activity fields are cleared because none
    // were bound, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the reference to the activity that the listener held.
    exitView.setOnClickListener(null);
    exitView = null;
    threeKeySwitchView.setOnClickListener(null);
    threeKeySwitchView = null;
    waterDispenserView.setOnClickListener(null);
    waterDispenserView = null;
    manipulatorView.setOnClickListener(null);
    manipulatorView = null;
    colorLightView.setOnClickListener(null);
    colorLightView = null;
  }
}
