/*
 * Binds MediaPlayBackFragment's annotated fields to views in a layout and routes clicks to its
 * onViewClicked. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it to the fragment. Five clickable views get a DebouncingOnClickListener that
 * forwards to onViewClicked. References to those views are kept so that unbind can detach their
 * listeners and clear the fragment's fields.
 */
package com.belvara.iot.presentation.ui.camera.dahua.mediaplay.fragment;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.widget.MyLinearLayout;
import com.belvara.iot.view.widget.timeruler.ruler.RulerView;

public class MediaPlayBackFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  public MediaPlayBackFragment target;

  /**
   * Clickable views are held only so that unbind can remove their listeners.
   */
  public View btnCalendarView;

  public View soundIvView;

  public View fullIvView;

  public View rlBackView;

  public View jiemiLlView;

  /**
   * findRequiredView and castView throw when an id is missing or the view has the wrong type, and
   * the quoted field and method text goes into the message.
   */
  public MediaPlayBackFragment_ViewBinding(final MediaPlayBackFragment target, View source) {
    this.target = target;

    View view;
    target.trLine = Utils.findRequiredViewAsType(source, R.id.tr_line, "field 'trLine'", RulerView.class);
    view = Utils.findRequiredView(source, R.id.btn_calendar, "field 'btnCalendar' and method 'onViewClicked'");
    target.btnCalendar = Utils.castView(view, R.id.btn_calendar, "field 'btnCalendar'", Button.class);
    btnCalendarView = view;
    // DebouncingOnClickListener ignores further clicks on any view that uses it until the main
    // thread re-enables it with a posted runnable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sound_iv, "field 'soundIv' and method 'onViewClicked'");
    target.soundIv = Utils.castView(view, R.id.sound_iv, "field 'soundIv'", ImageView.class);
    soundIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_iv, "field 'fullIv' and method 'onViewClicked'");
    target.fullIv = Utils.castView(view, R.id.full_iv, "field 'fullIv'", ImageView.class);
    fullIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.preview_root, "field 'rootLayout'", MyLinearLayout.class);
    target.jiamiCl = Utils.findRequiredViewAsType(source, R.id.jiami_cl, "field 'jiamiCl'", ConstraintLayout.class);
    // jiemiLl has no field in the fragment. Only its click is bound, and the view is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.jiemiLl, "method 'onViewClicked'");
    jiemiLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MediaPlayBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trLine = null;
    target.btnCalendar = null;
    target.soundIv = null;
    target.fullIv = null;
    target.rl_back = null;
    target.rootLayout = null;
    target.jiamiCl = null;

    btnCalendarView.setOnClickListener(null);
    btnCalendarView = null;
    soundIvView.setOnClickListener(null);
    soundIvView = null;
    fullIvView.setOnClickListener(null);
    fullIvView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    jiemiLlView.setOnClickListener(null);
    jiemiLlView = null;
  }
}
