/*
 * Shows a more-settings screen with a title bar, and its left title action finishes the activity.
 * Six rows are wired to onViewClick, which reads the clicked view's id and does nothing else.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;

/**
 * 更多设置
 */
public class LCMoretActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @Override
    public void initData() {
    }

    /**
     * Sets the title from resources and registers this activity for title-bar clicks, so that
     * onLeftClick and onRightClick receive those taps.
     */
    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.more_settings), true, false);
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_lc_more_setting;
    }
    @Override
    public void onLeftClick() {
        finish();
    }
    @OnClick({R.id.ll_doubleCall, R.id.ll_set, R.id.ll_fenge, R.id.ll_sdcard, R.id.ll_reportPhoto, R.id.ll_cameraTime})
    public void onViewClick(View v) {
        v.getId();
    }

    @Override
    public void onRightClick() {

    }
}
