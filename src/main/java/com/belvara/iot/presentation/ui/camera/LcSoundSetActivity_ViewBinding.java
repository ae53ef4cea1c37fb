/*
 * Binds LcSoundSetActivity's title, the five level bars, the two text views and the five jiaotou
 * images from an inflated layout into the activity's fields, and routes clicks on the five rows
 * cl_1 to cl_5 and on the save button to the activity's onViewClick. The constructor does all the
 * binding at once. unbind undoes it by nulling those fields and detaching each stored listener.
 * Every click view is kept in clickViews for that purpose, and target going null is what marks the
 * binding as cleared.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvara.iot.view.component.TitleView;
import com.kunluiot.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds LcSoundSetActivity's views and sends the level rows' and the save button's clicks to onViewClick.
 */
public class LcSoundSetActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; a null here means the bindings were already cleared.
   */
  public LcSoundSetActivity target;

  /**
   * Holds the six click views in the order the constructor bound them, so unbind can detach each
   * one's listener.
   */
  public final List<View> clickViews = new ArrayList<>();

  /**
   * source must already hold the inflated layout. Each required lookup throws if its id is absent,
   * and the quoted string names the field or method in that error.
   */
  public LcSoundSetActivity_ViewBinding(final LcSoundSetActivity target, View source) {
    this.target = target;

    // Reused in turn for each of the six click views.
    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.levelBar1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'levelBar1'", View.class);
    target.levelBar2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'levelBar2'", View.class);
    target.levelBar3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'levelBar3'", View.class);
    target.levelBar4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'levelBar4'", View.class);
    target.levelBar5 = Utils.findRequiredViewAsType(source, R.id.view5, "field 'levelBar5'", View.class);
    target.selectDbmDescTv = Utils.findRequiredViewAsType(source, R.id.select_dbm_desc_tv, "field 'selectDbmDescTv'", TextView.class);
    target.selectDbmTv = Utils.findRequiredViewAsType(source, R.id.select_dbm_tv, "field 'selectDbmTv'", TextView.class);
    target.jiaotou1 = Utils.findRequiredViewAsType(source, R.id.jiaotou_1, "field 'jiaotou1'", ImageView.class);
    target.jiaotou2 = Utils.findRequiredViewAsType(source, R.id.jiaotou_2, "field 'jiaotou2'", ImageView.class);
    target.jiaotou3 = Utils.findRequiredViewAsType(source, R.id.jiaotou_3, "field 'jiaotou3'", ImageView.class);
    target.jiaotou4 = Utils.findRequiredViewAsType(source, R.id.jiaotou_4, "field 'jiaotou4'", ImageView.class);
    target.jiaotou5 = Utils.findRequiredViewAsType(source, R.id.jiaotou_5, "field 'jiaotou5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_1, "method 'onViewClick'");
    clickViews.add(view);
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been let
    // through, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views share this one handler, so the activity tells them apart by the view
        // passed in as p0.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_2, "method 'onViewClick'");
    clickViews.add(view);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_3, "method 'onViewClick'");
    clickViews.add(view);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_4, "method 'onViewClick'");
    clickViews.add(view);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_5, "method 'onViewClick'");
    clickViews.add(view);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The save button goes through the same onViewClick as the five rows.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClick'");
    clickViews.add(view);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first so the activity's fields can still be nulled after this.target is
    // cleared.
    LcSoundSetActivity target = this.target;
    // Calling unbind a second time fails here instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.levelBar1 = null;
    target.levelBar2 = null;
    target.levelBar3 = null;
    target.levelBar4 = null;
    target.levelBar5 = null;
    target.selectDbmDescTv = null;
    target.selectDbmTv = null;
    target.jiaotou1 = null;
    target.jiaotou2 = null;
    target.jiaotou3 = null;
    target.jiaotou4 = null;
    target.jiaotou5 = null;
    // Removes the anonymous listeners, which capture target, so the views no longer hold on to the
    // activity.
    for (View v : clickViews) v.setOnClickListener(null);
    // Emptied so this binding no longer keeps the views after unbind.
    clickViews.clear();
  }
}
