/*
 * Binds the activity's view fields to views looked up by id in the layout and routes finish-button
 * clicks through a debouncing listener to onViewClicked. unbind reverses this by nulling the
 * fields and detaching the click listener.
 */
package com.belvara.iot.presentation.ui.localgateway;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.roundprogress.RateTextPercentageRing;
import com.belvara.lxlibrary.view.widget.GifView;

public class LocalSubDeviceConfigNetworkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  public LocalSubDeviceConfigNetworkActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  public View btnFinishView;

  public LocalSubDeviceConfigNetworkActivity_ViewBinding(final LocalSubDeviceConfigNetworkActivity target,
                                                    View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type; the message names the field.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mTvTipName = Utils.findRequiredViewAsType(source, R.id.tv_tip_name, "field 'mTvTipName'", TextView.class);
    target.mTvTipSubName = Utils.findRequiredViewAsType(source, R.id.tv_tip_sub_name, "field 'mTvTipSubName'", TextView.class);
    target.mLlConfigNetwork = Utils.findRequiredViewAsType(source, R.id.ll_config_network, "field 'mLlConfigNetwork'", LinearLayout.class);
    target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'mRoundProgressBar'", RateTextPercentageRing.class);
    target.mIvSecondStep = Utils.findRequiredViewAsType(source, R.id.iv_second_step, "field 'mIvSecondStep'", ImageView.class);
    target.mGifSecondStep = Utils.findRequiredViewAsType(source, R.id.gif_second_step, "field 'mGifSecondStep'", GifView.class);
    target.mIvThirdStep = Utils.findRequiredViewAsType(source, R.id.iv_third_step, "field 'mIvThirdStep'", ImageView.class);
    target.mGifThirdStep = Utils.findRequiredViewAsType(source, R.id.gif_third_step, "field 'mGifThirdStep'", GifView.class);
    // Looked up once and then cast, because the same view feeds both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
    target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", Button.class);
    btnFinishView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // cannot run onViewClicked twice, for example starting the search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlConfigNetworkFinish = Utils.findRequiredViewAsType(source, R.id.ll_config_network_finish, "field 'mLlConfigNetworkFinish'", LinearLayout.class);
    // only checks that the view exists; the activity keeps no field for it
    TextView tvConfigNetworkFinish = Utils.findRequiredViewAsType(source,
            R.id.tv_config_network_finish, "field 'mTvConfigNetworkFinish'", TextView.class);
    target.mLlConfigNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_config_network_error, "field 'mLlConfigNetworkError'", LinearLayout.class);
    TextView tvConfigNetworkError = Utils.findRequiredViewAsType(source,
            R.id.tv_config_network_error, "field 'mTvConfigNetworkError'", TextView.class);
    target.configResult = Utils.findRequiredViewAsType(source, R.id.configResult, "field 'configResult'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocalSubDeviceConfigNetworkActivity target = this.target;
    // A second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the activity.
    target.mViewTitle = null;
    target.mTvTipName = null;
    target.mTvTipSubName = null;
    target.mLlConfigNetwork = null;
    target.mRoundProgressBar = null;
    target.mIvSecondStep = null;
    target.mGifSecondStep = null;
    target.mIvThirdStep = null;
    target.mGifThirdStep = null;
    target.mBtnFinish = null;
    target.mLlConfigNetworkFinish = null;
    target.mLlConfigNetworkError = null;
    target.configResult = null;

    // Detaching the listener stops the button from holding a reference to the activity.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
