/*
 * Drives the sound-wave pairing step for a camera. initData reads the ssid, password, device ids
 * and camera object from the intent; tapping send-wave logs in through AppState.AdminLoginApi with
 * the account's phone number and a SendWaveHandler. Results arrive as messages on waveHandler,
 * which checks whether the device is already bound. It then either requests permissions through
 * SendWavePermissionCallback, or restores the button and shows a toast.
 */
package com.belvara.iot.presentation.ui.camera;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.lorreno.opensdk.api.bean.CheckDeviceBindOrNot;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.AccountResponse;
import com.belvara.iot.bean.EnableCameraResponse;
import com.belvara.iot.view.component.TitleView;

import app.camera2.SendWaveHandler;
import app.camera2.SendWavePermissionCallback;
import app.common.json.ToastUtils2;
import device.list.loader.AppState;
import app.permission.PermissionManager;

import java.io.Serializable;

/**
 * Camera 设备配对
 */

public class DaHuaSendWaveActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    public static final String TAG = DaHuaSendWaveActivity.class.getSimpleName();

    public Serializable extra = null;

    public String wifiSsid, devSc, devId, deviceName;

    public EnableCameraResponse camera;

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.btn_ready)
    public Button mBtnReady;
    @BindView(R.id.btn_send_wave)
    public Button sendWave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_send_wave;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.prepare_the_camera), true, false);
        // The button stays bound but hidden; onViewClicked has no case for it.
        mBtnReady.setVisibility(View.GONE);
        mViewTitle.setOnTitleClick(this);
        wifiSsid = getIntent().getStringExtra("ssid");
        // as SendWavePermissionCallback hands them on: devSc holds the Wi-Fi password, deviceName the device's code
        devSc = getIntent().getStringExtra("pwd");
        devId = getIntent().getStringExtra("devId");
        deviceName = getIntent().getStringExtra("devSc");
        camera = (EnableCameraResponse) getIntent().getSerializableExtra("camera");
    }

    @OnClick({R.id.btn_send_wave, R.id.btn_ready})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_wave:
                // getAccountInfo is dereferenced directly, so a logged-in account must exist; its
                // phone number serves as the login name.
                AccountResponse accountInfo = MainApplication.sInstance.getAccountInfo();
                String name = accountInfo.getPhoneNumber();
                AppState.AdminLoginApi.INSTANCE.login(name, new SendWaveHandler(this, accountInfo));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Removing every pending callback and message keeps handleMessage from updating this
        // screen after it is destroyed.
        if (waveHandler != null) {
            waveHandler.removeCallbacksAndMessages(null);
            waveHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and consumes the key, so the superclass back handling never
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created without a Looper, so it runs on the thread that builds the activity, the main
     * thread, which lets handleMessage update sendWave directly.
     */
    public Handler waveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj must be an AppState.DeviceEventMessage for every what, and for what 0 its
            // response must be a CheckDeviceBindOrNot.Response, or the casts throw.
            AppState.DeviceEventMessage eventMessage = (AppState.DeviceEventMessage) msg.obj;
            if (msg.what == 0) {
                CheckDeviceBindOrNot.Response response = (CheckDeviceBindOrNot.Response) eventMessage.response;
                CheckDeviceBindOrNot.ResponseData data = response.data;
                //设备是否已被绑定
                boolean isBind = data.isBind;
                // For an unbound device the five permissions are requested, and
                // SendWavePermissionCallback continues from the result.
                if (!isBind) {
                    PermissionManager.getInstance()
                            .request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new SendWavePermissionCallback(DaHuaSendWaveActivity.this));
                } else if (isBind && data.isMine) {
                    ToastUtils2.show(DaHuaSendWaveActivity.this, MainApplication.sInstance.getString(R.string.has_been_bound_by_itself));
                    sendWave.setEnabled(true);
                    sendWave.setText(MainApplication.sInstance.getString(R.string.sending_sound_waves_));
                } else {
                    sendWave.setText(MainApplication.sInstance.getString(R.string.sending_sound_waves_));
                    sendWave.setEnabled(true);
                    ToastUtils2.show(DaHuaSendWaveActivity.this, MainApplication.sInstance.getString(R.string.already_bound_by_someone_else));
                }
            } else {
                // Any nonzero what is a failure: eventMessage.message is appended to the toast
                // text and the button is restored.
                sendWave.setText(MainApplication.sInstance.getString(R.string.sending_sound_waves_));
                sendWave.setEnabled(true);
                ToastUtils2.show(DaHuaSendWaveActivity.this, MainApplication.sInstance.getString(R.string.failed_to_send_sound_wave) + eventMessage.message);
            }
        }
    };


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
