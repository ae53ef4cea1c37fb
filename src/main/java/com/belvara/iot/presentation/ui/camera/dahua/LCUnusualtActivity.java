/*
 * Shows and toggles a camera's abnormal-sound alarm and its decibel threshold. initView takes
 * deviceId from the intent and creates a CameraInfoPresenter, and initData asks it for the device
 * info. The presenter answers through LiveListener, where showLiveState stores the settings and
 * draws the switch and threshold. Tapping the switch row sends the opposite switch value, and
 * showLiveError flips the stored value and icon for the voiceCheckSwitch key. The settings row
 * opens LcSoundSetActivity, and an event with code 54 replaces the threshold text.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.camera.LcCameraInfoBean;
import com.belvara.iot.presentation.ui.camera.LcSoundSetActivity;
import com.belvara.iot.view.component.TitleView;

import app.iot.common.event.message.EventMessage2;
import app.ui.base.DeviceData;
import app.camera.CameraInfoPresenter;
import app.camera.listener.LiveListener;

/**
 * Abnormal sound alarm settings of a camera.
 */
public class LCUnusualtActivity extends BaseMvpActivity<CameraInfoPresenter> implements TitleView.OnTitleClickListener, LiveListener {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.yidong_select_iv)
    public ImageView baojinIv;
    @BindView(R.id.voice)
    public TextView voiceTv;
    public String deviceId;

    @Override
    public int getLayoutId() {
        return R.layout.ac_lc_ununsual;
    }

    @Override
    public void initData() {
        presenter.loadDeviceInfo(deviceId);
    }

    @OnClick({R.id.rl_yidong, R.id.ll_setting})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_yidong:
                // Clicks that arrive before showLiveState has delivered settings are ignored,
                // since there is no current value to invert yet.
                if (voiceSettings == null) {
                    return;
                } else {
                    // Sends "1" when the stored value is "0" and "0" otherwise, so any value other
                    // than "0" counts as on; the local value and icon are left unchanged here.
                    presenter.updateDeviceField(deviceId, "voiceCheckSwitch", "0".equals(voiceSettings.switchValue) ? "1" : "0");
                }
                break;
            case R.id.ll_setting:
                LcSoundSetActivity.start(this, deviceId);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 event) {
        // Only code 54 is handled; its data is cast to String and shown as-is, without the decibel
        // suffix that showLiveState appends.
        if (event.code == 54) {

            voiceTv.setText((String) event.data);
        }
    }

    @Override
    public void initView() {
        deviceId = getIntent().getStringExtra("deviceId");
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.abnormal_sound_alarm2), true, false);
        mViewTitle.setOnTitleClick(this);
        presenter = new CameraInfoPresenter();
        presenter.view = this;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, LCUnusualtActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void showCameraInfo(LcCameraInfoBean camera) {

    }

    @Override
    public void showLiveMessage(String msg) {

    }

    /**
     * Null until showLiveState runs; the switch click and the error handler both read switchValue
     * from it.
     */
    public DeviceData voiceSettings = null;

    @Override
    public void showLiveState(DeviceData settingInfo) {
        voiceSettings = settingInfo;
        // Same rule as the click handler: "0" shows the off icon, and any other value shows the on
        // icon.
        baojinIv.setImageResource("0".equals(settingInfo.switchValue) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
        String decibel = settingInfo.abDecibel; // the alert sensitivity that LcSoundSetActivity saves
        voiceTv.setText(decibel + MainApplication.sInstance.getString(R.string.decibel));
    }

    @Override
    public void showLiveError(String key) {
        switch (key) {
            case "voiceCheckSwitch":
                // Inverts the stored value and redraws the icon for this key only; other keys
                // leave the screen unchanged.
                voiceSettings.switchValue = "0".equals(voiceSettings.switchValue) ? "1" : "0";
                baojinIv.setImageResource("0".equals(voiceSettings.switchValue) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
                break;
            default:
                break;
        }
    }
}
