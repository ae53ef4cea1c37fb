/*
 * Lets the user pick which kind of scene condition to add. A time condition opens
 * AddTimeConditionActivity, and a device condition opens DeviceManagementActivity in
 * device-trigger mode. The title bar's left button closes the screen, and its right button does
 * nothing.
 */
package com.belvara.iot.presentation.ui.scene;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;
import com.belvara.iot.view.component.TitleView;

public class AddConditionActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {


    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @Override
    public void initView() {
        // The title text comes from the application-wide string resources, and the two flags go to
        // the base class's title setup.
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.add_condition), true,false);
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public void initData() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_condition;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }


    @OnClick({R.id.ll_time_condition,R.id.ll_device_condition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time_condition:
                startActivity(new Intent(AddConditionActivity.this,AddTimeConditionActivity.class));
                break;

            case R.id.ll_device_condition:
                // The midList extra this screen received is passed on unchanged. If it was never
                // set, null is forwarded.
                String midList = getIntent().getStringExtra("midList");
                // The two flags make the device screen open for choosing a trigger device rather
                // than for managing devices.
                startActivity(new Intent(this,DeviceManagementActivity.class)
                        .putExtra("isDeviceManagement",false)
                        .putExtra("isDeviceTrigger",true)
                        .putExtra("midList",midList));
                break;
        }
    }
}
