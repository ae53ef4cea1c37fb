/*
 * Sends Wi-Fi credentials to a camera as sound and then hands over to the network-waiting screen.
 * initData reads the SSID, password, device id and change-Wi-Fi flag from the launching intent.
 * The send button plays them through SoundWaveUtils, and the ready button starts
 * CameraWaitingNetworkActivity with everything except the password. Playback is released in
 * onDestroy, and any event-bus message closes the screen.
 */
package com.belvara.iot.presentation.ui.camera;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;
import com.galsania.sdlib.SoundWaveUtils;

import app.camera2.SendWavePlayerListener;
import app.iot.common.event.message.EventMessage2;
import app.common.json.ToastUtils2;

import java.io.UnsupportedEncodingException;

public class CameraSendWaveActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {


    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.btn_ready)
    public Button mBtnReady;
    @BindView(R.id.btn_send_wave)
    public Button sendWave;

    public String ssid;
    public String wifiPassword;
    /**
     * Stays false unless the launching intent sets "isChangeWiFi"; the value is passed on to the
     * next screen unchanged.
     */
    public boolean changeWifi = false;

    public String deviceId = "";



    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_send_wave;
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.prepare_the_camera), true, false);
        mViewTitle.setOnTitleClick(this);
        // The extras are read in initData, so ssid and wifiPassword are null if the caller did not
        // supply them.
        ssid = getIntent().getStringExtra("ssid");
        wifiPassword = getIntent().getStringExtra("pwd");
        deviceId = getIntent().getStringExtra("deviceId");
        changeWifi = getIntent().getBooleanExtra("isChangeWiFi", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the sound playback started by the send button.
        SoundWaveUtils.destroyPlay();
    }

    @Override
    public void handleMessage2(EventMessage2 message) {
        finish();
    }

    @OnClick({R.id.btn_ready, R.id.btn_send_wave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ready:
                Intent intent = new Intent(CameraSendWaveActivity.this, CameraWaitingNetworkActivity.class);
                intent.putExtra("ssid", ssid);
                intent.putExtra("isChangeWiFi", changeWifi);
                intent.putExtra("deviceId", deviceId);
                // The "camera" extra is copied straight from this screen's intent to the next one.
                // The password is not forwarded.
                intent.putExtra("camera", getIntent().getStringExtra("camera"));
                startActivity(intent);
                break;
            case R.id.btn_send_wave:
                try {
                    // Both the credentials and the application's appId and tokenSuffix go into the
                    // sound signal, and the listener receives playback callbacks for this
                    // activity.
                    SoundWaveUtils.sendSoundWave(ssid, wifiPassword, MainApplication.sInstance.appId, MainApplication.sInstance.tokenSuffix, new SendWavePlayerListener(this));
                } catch (UnsupportedEncodingException e) {
                    ToastUtils2.show(this, "Convert abnormally");
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    ToastUtils2.show(this, "WIFI network/Password is too long");
                    e.printStackTrace();
                }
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
