/*
 * Binds views from an inflated layout into fields on a SubDeviceConfigNetworkActivity and routes
 * taps on the finish button to the activity's onViewClicked. The constructor does all lookups at
 * once, and each required lookup fails at bind time if its id is missing or has the wrong type.
 * unbind reverses this by nulling every assigned field and detaching the click listener, and it
 * may run only once per binding.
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

public class SubDeviceConfigNetworkActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
     */
    public SubDeviceConfigNetworkActivity target;

    /**
     * Kept only so unbind can remove the click listener set on the finish button.
     */
    public View btnFinishView;

    public SubDeviceConfigNetworkActivity_ViewBinding(final SubDeviceConfigNetworkActivity target, View source) {
        this.target = target;

        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mTvTipName = Utils.findRequiredViewAsType(source, R.id.tv_tip_name, "field 'mTvTipName'", TextView.class);
        target.mTvTipSubName = Utils.findRequiredViewAsType(source, R.id.tv_tip_sub_name, "field 'mTvTipSubName'", TextView.class);
        target.mLlConfigNetwork = Utils.findRequiredViewAsType(source, R.id.ll_config_network, "field 'mLlConfigNetwork'", LinearLayout.class);
        target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'mRoundProgressBar'", RateTextPercentageRing.class);
        target.mIvSecondStep = Utils.findRequiredViewAsType(source, R.id.iv_second_step, "field 'mIvSecondStep'", ImageView.class);
        target.mGifSecondStep = Utils.findRequiredViewAsType(source, R.id.gif_second_step, "field 'mGifSecondStep'", GifView.class);
        target.mIvThirdStep = Utils.findRequiredViewAsType(source, R.id.iv_third_step, "field 'mIvThirdStep'", ImageView.class);
        target.mGifThirdStep = Utils.findRequiredViewAsType(source, R.id.gif_third_step, "field 'mGifThirdStep'", GifView.class);
        // Looked up as a plain View so the same instance can be cast into the field and also
        // receive the listener; the description names both uses for the failure message.
        View view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
        target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", Button.class);
        btnFinishView = view;
        // The debouncing listener drops rapid repeated taps, so onViewClicked is not run several
        // times by one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mLlConfigNetworkFinish = Utils.findRequiredViewAsType(source, R.id.ll_config_network_finish, "field 'mLlConfigNetworkFinish'", LinearLayout.class);
        // Looked up only to require its presence; not stored on the target.
        Utils.findRequiredViewAsType(source, R.id.tv_config_network_finish, "field 'mTvConfigNetworkFinish'", TextView.class);
        target.mLlConfigNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_config_network_error, "field 'mLlConfigNetworkError'", LinearLayout.class);
        // Looked up only to require its presence; not stored on the target.
        Utils.findRequiredViewAsType(source, R.id.tv_config_network_error, "field 'mTvConfigNetworkError'", TextView.class);
        target.configResult = Utils.findRequiredViewAsType(source, R.id.configResult, "field 'configResult'", ImageView.class);
    }

    @Override
    public void unbind() {
        SubDeviceConfigNetworkActivity target = this.target;
        // A second unbind throws instead of passing silently, because target was set to null on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Clearing the listener drops the anonymous listener's reference to the activity, so the
        // button no longer keeps it reachable after unbinding.
        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
    }
}
