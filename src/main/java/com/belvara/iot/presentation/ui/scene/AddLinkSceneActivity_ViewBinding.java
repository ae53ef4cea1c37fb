/*
 * Binds the layout of AddLinkSceneActivity. It stores the title, item rows, containers, two swipe
 * lists and the push checkbox in the activity, and gives seven views click listeners that all call
 * the same onViewClicked, which must tell them apart by id. The view references kept here exist
 * only so unbind can detach those listeners. unbind may be called once; after it, the activity's
 * bound fields are null.
 */
package com.belvara.iot.presentation.ui.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class AddLinkSceneActivity_ViewBinding implements Unbinder {
  public AddLinkSceneActivity target;

  /**
   * One field per click target, matching the listeners set in the constructor and removed in
   * unbind.
   */
  public View sceneNameView;
  public View timingTriggerView;
  public View sceneTimeView;
  public View triggerModeView;
  public View addDeviceView;
  public View createView;
  public View addConditionView;

  /**
   * source is the view tree searched for each id. Every id used here must be in it, or
   * construction throws.
   */
  public AddLinkSceneActivity_ViewBinding(final AddLinkSceneActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    // A row that is both a field and a click target is looked up once and then cast to ItemView.
    // The description text names both uses, so an error for a missing id or wrong type reports
    // them.
    view = Utils.findRequiredView(source, R.id.item_view_scene_name, "field 'mItemViewSceneName' and method 'onViewClicked'");
    target.mItemViewSceneName = Utils.castView(view, R.id.item_view_scene_name, "field 'mItemViewSceneName'", ItemView.class);
    sceneNameView = view;
    // Clicks are debounced, so a quick second tap on any bound view does not fire onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Containers without a click handler are only looked up and stored.
    target.mFLTimingTrigger = Utils.findRequiredViewAsType(source, R.id.fl_timing_trigger, "field 'mFLTimingTrigger'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_view_timing_trigger, "field 'mItemViewTimingTrigger' and method 'onViewClicked'");
    target.mItemViewTimingTrigger = Utils.castView(view, R.id.item_view_timing_trigger, "field 'mItemViewTimingTrigger'", ItemView.class);
    timingTriggerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLLDeviceTrigger = Utils.findRequiredViewAsType(source, R.id.ll_device_trigger, "field 'mLLDeviceTrigger'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_view_scene_time, "field 'mItemViewSceneTime' and method 'onViewClicked'");
    target.mItemViewSceneTime = Utils.castView(view, R.id.item_view_scene_time, "field 'mItemViewSceneTime'", ItemView.class);
    sceneTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_view_trigger_mode, "field 'mItemViewTriggerMode' and method 'onViewClicked'");
    target.mItemViewTriggerMode = Utils.castView(view, R.id.item_view_trigger_mode, "field 'mItemViewTriggerMode'", ItemView.class);
    triggerModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlCondition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'mLlCondition'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ls_devices, "field 'mRecyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_device, "field 'mLlAddDevice' and method 'onViewClicked'");
    // The cast result is not stored. This call only checks that the add-device view is a
    // LinearLayout and throws if it is not; the activity gets no field for it.
    Utils.castView(view, R.id.ll_add_device, "field 'mLlAddDevice'", LinearLayout.class);
    addDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'mBtnCreate' and method 'onViewClicked'");
    target.mBtnCreate = Utils.castView(view, R.id.btn_create, "field 'mBtnCreate'", TextView.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mConditionListView = Utils.findRequiredViewAsType(source, R.id.ls_condition, "field 'mConditionListView'", SwipeRecyclerView.class);
    // The time-condition list is likewise required and type-checked as a RecyclerView, but it is
    // not assigned to the activity.
    Utils.findRequiredViewAsType(source, R.id.ls_time_condition, "field 'mTimeRecyclerView'", RecyclerView.class);
    target.pushSw = Utils.findRequiredViewAsType(source, R.id.push_sw, "field 'pushSw'", CheckBox.class);
    // The add-condition row is only a click target and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_add_condition, "method 'onViewClicked'");
    addConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddLinkSceneActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mItemViewSceneName = null;
    target.mFLTimingTrigger = null;
    target.mItemViewTimingTrigger = null;
    target.mLLDeviceTrigger = null;
    target.mItemViewSceneTime = null;
    target.mItemViewTriggerMode = null;
    target.mLlCondition = null;
    target.mRecyclerView = null;
    target.mBtnCreate = null;
    target.mConditionListView = null;
    target.pushSw = null;

    // Removing the listeners drops their references to the activity, so the views no longer call
    // into it after unbind.
    sceneNameView.setOnClickListener(null);
    sceneNameView = null;
    timingTriggerView.setOnClickListener(null);
    timingTriggerView = null;
    sceneTimeView.setOnClickListener(null);
    sceneTimeView = null;
    triggerModeView.setOnClickListener(null);
    triggerModeView = null;
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
    createView.setOnClickListener(null);
    createView = null;
    addConditionView.setOnClickListener(null);
    addConditionView = null;
  }
}
