/*
 * Screen for setting a password: it shows a title bar with a save label on the right and closes
 * when the left title button is pressed. Clicks on the pwd_select_iv image reach onViewClick
 * through the generated view binding.
 */
package com.belvara.iot.presentation.contract.camera;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;

/**
 * 设置密码
 */
public class LCVideoSoundSetPwdActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @Override
    public int getLayoutId() {
        return R.layout.ac_lc_videosoundsetpwd;
    }

    @Override
    public void initView() {
        getIntent().getStringExtra("deviceId");
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.set_password), true, true);
        mViewTitle.setTitleRightContent(MainApplication.sInstance.getString(R.string.preservation));
        // Title clicks arrive at onLeftClick and onRightClick below; onLeftClick closes the
        // screen.
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.pwd_select_iv})
    public void onViewClick(View view) {
        view.getId();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
