/*
 * Binds the views of a curtain seek-bar bottom dialog and handles its confirm button, following
 * ButterKnife's generated binding pattern. The constructor fills the dialog's view fields from the
 * inflated layout and attaches a debounced click listener to the confirm button. On confirm, the
 * listener checks the interval in "between" mode, then writes the chosen value and comparison
 * operator into the linkage screen's adapter and bean. unbind reverses the constructor by clearing
 * the same fields and detaching the listener, and it may run only once.
 */
package com.belvara.iot.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.presentation.ui.scene.OperationLinkageFieldsListActivity;
import com.warkiz.widget.IndicatorSeekBar;

import app.common.log.Logger2;
import app.scene.callbacks.LinkageCurtainsSeekBarCallback;

public class SeekBarCurtainsBottomDialog_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and nulled by unbind, so a null here marks the bindings as already
   * cleared.
   */
  public SeekBarCurtainsBottomDialog target;

  /**
   * Kept only so unbind can remove the click listener from the confirm button.
   */
  public View dialogBtnLoginView;

  public SeekBarCurtainsBottomDialog_ViewBinding(final SeekBarCurtainsBottomDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or has another view type;
    // the quoted text names the field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.dialog_title_name, "field 'mTvName'", TextView.class);
    target.mTvSubName = Utils.findRequiredViewAsType(source, R.id.dialog_tv_sub_name, "field 'mTvSubName'", TextView.class);
    target.mTvCurrProgress = Utils.findRequiredViewAsType(source, R.id.dialog_tv_curr_progress, "field 'mTvCurrProgress'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.dialog_seek_bar, "field 'mSeekBar'", IndicatorSeekBar.class);
    target.mTvMinProgress = Utils.findRequiredViewAsType(source, R.id.dialog_tv_min_progress, "field 'mTvMinProgress'", TextView.class);
    target.mTvMaxProgress = Utils.findRequiredViewAsType(source, R.id.dialog_tv_max_progress, "field 'mTvMaxProgress'", TextView.class);
    target.rdGt = Utils.findRequiredViewAsType(source, R.id.rd_gt, "", RadioButton.class);
    target.rdGe = Utils.findRequiredViewAsType(source, R.id.rd_ge, "", RadioButton.class);
    target.rdBetween = Utils.findRequiredViewAsType(source, R.id.rd_between, "field 'rdBetween'", RadioButton.class);
    target.dialogSeekBarMax = Utils.findRequiredViewAsType(source, R.id.dialog_seek_bar_max, "field 'dialogSeekBarMax'", IndicatorSeekBar.class);
    target.dialogSeekBarMini = Utils.findRequiredViewAsType(source, R.id.dialog_seek_bar_mini, "field 'dialogSeekBarMini'", IndicatorSeekBar.class);
    target.pbBetweenParent = Utils.findRequiredViewAsType(source, R.id.pb_between_parent, "field 'pbBetweenParent'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.dialog_btn_login, "field 'dialogBtnLogin' and method 'onViewClicked'");
    // Fails fast if the confirm view is not a Button; the listener below is attached to the uncast
    // view.
    Utils.castView(view, R.id.dialog_btn_login, "field 'dialogBtnLogin'", Button.class);
    dialogBtnLoginView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so one confirm is not
    // applied twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (v.getId() == R.id.dialog_btn_login) {
          // In "between" mode the upper bound has to be above the lower bound
          if (target.rdBetween.isChecked()
              && target.dialogSeekBarMax.getProgress() <= target.dialogSeekBarMini.getProgress()) {
            // The early return skips the dismiss at the end, so the dialog stays open for the user
            // to move the bars again.
            ToastUtil.showToast(target.context,
                MainApplication.sInstance.getString(R.string.the_upper_limit_of_interval_cannot_be_greater_than_the_lower_limit));
            return;
          }
          // With no listener set, the click only closes the dialog.
          SeekBarCurtainsBottomDialog.SeekBarCallback listener = target.listener;
          if (listener != null) {
            int progress = target.currentProgress;
            // The listener must be a LinkageCurtainsSeekBarCallback; any other SeekBarCallback
            // implementation throws ClassCastException here.
            LinkageCurtainsSeekBarCallback callback = (LinkageCurtainsSeekBarCallback) listener;
            OperationLinkageFieldsListActivity activity = callback.activity;
            int position = callback.position;
            // This writes the single-bound value; in range mode the branch below overwrites it for
            // the same position.
            activity.adapter.setSelectedValue(position, Logger2.join("", progress), "" + progress);
            // Compare type 0 maps to ">", 1 maps to "<", and any other value is treated as a range
            // that stores both bounds.
            if (callback.dialog.getCompareType() == 0) {
              callback.bean.setOperator(">");
            } else if (callback.dialog.getCompareType() == 1) {
              callback.bean.setOperator("<");
            } else {
              callback.bean.setOperator("");
              // Worked case: min 20 and max 80 give the stored value "20,80" and a label made of
              // min, comma, max and a closing parenthesis.
              callback.bean.setMaxValue(callback.dialog.getMaxValue());
              callback.bean.setMinValue(callback.dialog.getMinValue());
              callback.activity.adapter.setSelectedValue(callback.position,
                  Logger2.builder("").append(callback.dialog.getMinValue()).append(",")
                      .append(callback.dialog.getMaxValue()).append(")").toString(),
                  callback.dialog.getMinValue() + "," + callback.dialog.getMaxValue());
            }
          }
        }
        // Runs for every click that passes the interval check, whether or not a listener was set.
        target.dismiss();
      }
    });
    // These views are bound after the listener is set up, but still inside the constructor, so
    // they are in place before any click can run.
    target.barMaxProgress = Utils.findRequiredViewAsType(source, R.id.bar_max_progress, "field 'barMaxProgress'", TextView.class);
    target.barMiniProgress = Utils.findRequiredViewAsType(source, R.id.bar_mini_progress, "field 'barMiniProgress'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.dialog_tv_up_max_progress, "field 'tvMax'", TextView.class);
  }

  @Override
  public void unbind() {
    SeekBarCurtainsBottomDialog target = this.target;
    // A second unbind throws instead of failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvSubName = null;
    target.mTvCurrProgress = null;
    target.mSeekBar = null;
    target.mTvMinProgress = null;
    target.mTvMaxProgress = null;
    target.rdGt = null;
    target.rdGe = null;
    target.rdBetween = null;
    target.dialogSeekBarMax = null;
    target.dialogSeekBarMini = null;
    target.pbBetweenParent = null;
    target.barMaxProgress = null;
    target.barMiniProgress = null;
    target.tvMax = null;

    // Detaching the listener releases the anonymous class, which holds a reference to the dialog.
    dialogBtnLoginView.setOnClickListener(null);
    dialogBtnLoginView = null;
  }
}
