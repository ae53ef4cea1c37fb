/*
 * Shows the screen for a failed camera network setup and offers two ways out. back_device_home
 * asks ActivityStack to go back to CameraNetGuideWifiActivity, and retry_wifi opens a fresh
 * CameraNetGuideWifiActivity; both then close this screen.
 */
package com.belvara.iot.presentation.ui.camera;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;

import app.common.json.ActivityStack;

public class NetworkConnectFaile extends AppBaseActivity implements TitleView.OnTitleClickListener{


    @BindView(R.id.view_title)
    public TitleView viewTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_connect_faile;
    }

    @Override
    public void initView() {
        // The title text comes from the application's string resources. The title view's left tap
        // reaches onLeftClick, which only closes the screen.
        initTitleBar(viewTitle, MainApplication.sInstance.getString(R.string.equipment_distribution_network), true, false);
        viewTitle.setOnTitleClick(this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back_device_home,R.id.retry_wifi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_device_home:
                ActivityStack activityStack = ActivityStack.getInstance();
                // backTo takes an array of classes; here the array holds only the setup guide
                // class.
                Class[] clsArray = new Class[1];
                clsArray[0] = CameraNetGuideWifiActivity.class;
                activityStack.backTo(clsArray);
                finish();
                break;

            case R.id.retry_wifi:
                Intent intent = new Intent(this, CameraNetGuideWifiActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }



    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
