/*
 * Wires the views of DeviceConfigNetworkActivity's layout into the activity's fields and hooks its
 * finish button up to onViewClicked. The constructor looks up every view by id under the given
 * root, so a layout that lacks a listed id, or holds one of another type, fails during binding
 * rather than later on first use. unbind reverses the work: it nulls each field it assigned on the
 * activity and detaches the one click listener it installed, and it may be called only once per
 * binding.
 */
package com.belvara.iot.presentation.ui.device;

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

public class DeviceConfigNetworkActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    public DeviceConfigNetworkActivity target;
    /**
     * Kept only so unbind can remove the click listener from the finish button after the target
     * reference is gone.
     */
    public View finishView;

    /**
     * source is the view tree searched for each id; target's fields are written in place, so they
     * hold views only after this constructor returns.
     */
    public DeviceConfigNetworkActivity_ViewBinding(final DeviceConfigNetworkActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mTvTipName = Utils.findRequiredViewAsType(source, R.id.tv_tip_name, "field 'mTvTipName'", TextView.class);
        target.mTvTipSubName = Utils.findRequiredViewAsType(source, R.id.tv_tip_sub_name, "field 'mTvTipSubName'", TextView.class);
        target.mLlConfigNetwork = Utils.findRequiredViewAsType(source, R.id.ll_config_network, "field 'mLlConfigNetwork'", LinearLayout.class);
        target.mIvConfigNetworkFinish = Utils.findRequiredViewAsType(source, R.id.iv_config_network_finish, "field 'mIvConfigNetworkFinish'", ImageView.class);
        target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'mRoundProgressBar'", RateTextPercentageRing.class);
        target.mTvFirstStep = Utils.findRequiredViewAsType(source, R.id.tv_first_step, "field 'mTvFirstStep'", TextView.class);
        target.mIvSecondStep = Utils.findRequiredViewAsType(source, R.id.iv_second_step, "field 'mIvSecondStep'", ImageView.class);
        target.mGifSecondStep = Utils.findRequiredViewAsType(source, R.id.gif_second_step, "field 'mGifSecondStep'", GifView.class);
        target.mIvThirdStep = Utils.findRequiredViewAsType(source, R.id.iv_third_step, "field 'mIvThirdStep'", ImageView.class);
        target.mGifThirdStep = Utils.findRequiredViewAsType(source, R.id.gif_third_step, "field 'mGifThirdStep'", GifView.class);
        target.mIvFourStep = Utils.findRequiredViewAsType(source, R.id.iv_four_step, "field 'mIvFourStep'", ImageView.class);
        target.mGifFourStep = Utils.findRequiredViewAsType(source, R.id.gif_four_step, "field 'mGifFourStep'", GifView.class);
        target.mIvFiveStep = Utils.findRequiredViewAsType(source, R.id.iv_five_step, "field 'mIvFiveStep'", ImageView.class);
        target.mGifFiveStep = Utils.findRequiredViewAsType(source, R.id.gif_five_step, "field 'mGifFiveStep'", GifView.class);
        // The finish button is fetched as a plain View first because the same view serves two
        // uses: it becomes the typed field on the activity and it carries the click listener.
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
        target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", Button.class);
        finishView = view;
        // The debouncing listener collapses a quick double tap into a single onViewClicked call
        // instead of running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlConfigNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_config_network_error, "field 'mLlConfigNetworkError'", LinearLayout.class);
        target.mTvConfigNetworkErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_config_network_error_tip, "field 'mTvConfigNetworkErrorTip'", TextView.class);
        target.mTvConfigNetworkError = Utils.findRequiredViewAsType(source, R.id.tv_config_network_error, "field 'mTvConfigNetworkError'", TextView.class);
        // These views are only required to exist; they are not kept on the activity
        Utils.findRequiredViewAsType(source, R.id.tv_node, "field 'mTvNode'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_api_state, "field 'mTvApiState'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_app_channel, "field 'mTvAppChannel'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_device_channel, "field 'mTvDeviceChannel'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field so the field writes below still reach
        // the activity.
        DeviceConfigNetworkActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields means code that touches these views after unbind gets a
        // NullPointerException instead of working on a detached layout.
        target.mViewTitle = null;
        target.mTvTipName = null;
        target.mTvTipSubName = null;
        target.mLlConfigNetwork = null;
        target.mIvConfigNetworkFinish = null;
        target.mRoundProgressBar = null;
        target.mTvFirstStep = null;
        target.mIvSecondStep = null;
        target.mGifSecondStep = null;
        target.mIvThirdStep = null;
        target.mGifThirdStep = null;
        target.mIvFourStep = null;
        target.mGifFourStep = null;
        target.mIvFiveStep = null;
        target.mGifFiveStep = null;
        target.mBtnFinish = null;
        target.mLlConfigNetworkError = null;
        target.mTvConfigNetworkErrorTip = null;
        target.mTvConfigNetworkError = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the
        // button no longer holds the activity or routes a late click to it.
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
