/*
 * Introduces the virtual experience: a full-screen page whose four tiles each open one virtual
 * device screen and whose exit text closes the page.
 */
package com.belvara.iot.presentation.ui.serve;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.base.AppBaseActivity;

/**
 * 虚拟体验说明
 */
public class VirtualExperienceActivity extends AppBaseActivity {

    @Override
    public void initView() {
        // Only the status bar is styled; this screen sets up no title bar and loads no data.
        setTransparentStatusBar();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_virtual_experience;
    }

    @OnClick({R.id.tv_exit, R.id.fl_three_key_switch, R.id.fl_intelligent_water_dispenser, R.id.fl_manipulator, R.id.fl_color_light})
    public void onViewClicked(View view) {
        // Each bound id maps to one action. Exit finishes this activity. The switch, water
        // dispenser, manipulator and color light tiles start VirtualSwitchActivity,
        // VirtualWaterDispenserActivity, VirtualManipulatorActivity and ColorLightActivity, and
        // any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_exit:
                finish();
                break;
            //三路开关
            case R.id.fl_three_key_switch:
                startActivity(new Intent(this, VirtualSwitchActivity.class));
                break;
            //智能饮水机
            case R.id.fl_intelligent_water_dispenser:
                startActivity(new Intent(this, VirtualWaterDispenserActivity.class));
                break;
            //机械手
            case R.id.fl_manipulator:
                startActivity(new Intent(this, VirtualManipulatorActivity.class));
                break;
            //彩灯
            case R.id.fl_color_light:
                startActivity(new Intent(this, ColorLightActivity.class));
                break;
            default:
                break;
        }
    }
}
