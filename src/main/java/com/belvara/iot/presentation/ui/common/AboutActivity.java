/*
 * Shows the app's version in a text view under a title bar whose left button closes the screen;
 * the two @BindView fields are filled by the matching binding class.
 */
package com.belvara.iot.presentation.ui.common;

import android.widget.TextView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;

import app.common.log.Logger2;
import app.common.cache.EventBus2;

public class AboutActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @BindView(R.id.tv_app_version)
    public TextView mAppVersionTv;

    @Override
    public void initData() {
        // The text is the version name from EventBus2.getVersionName, appended to a Logger2
        // builder and turned back into a string.
        mAppVersionTv.setText(Logger2.newBuilder("").append(EventBus2.getVersionName(this)).toString());
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.about_zhixiaojin), true, false);
        mViewTitle.setOnTitleClick(AboutActivity.this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

}
