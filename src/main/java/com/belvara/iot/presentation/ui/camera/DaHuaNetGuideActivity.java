/*
 * Shows the camera's network-setup instructions and branches the pairing flow. start stores the
 * EnableCameraResponse as JSON in the "camera" extra, and initView parses it back and fills the
 * button text, description and image from its configNet. The ready button, depending on
 * AddSecurityDeviceActivity.firstLoad, either opens InitYouXianDeviceActivity directly or first
 * asks CameraNetGuideWifiActivity for Wi-Fi credentials under request code 1024. onActivityResult
 * then forwards ssid, pwd, devId, devSc and the camera object to DaHuaSendWaveActivity. devId and
 * devSc pass unchanged from the starting intent to whichever screen comes next.
 */
package com.belvara.iot.presentation.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.EnableCameraResponse;
import com.belvara.iot.presentation.ui.camera.dahua.manage.InitYouXianDeviceActivity;
import com.belvara.iot.presentation.ui.common.WebViewActivity;
import com.belvara.iot.view.component.TitleView;

import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

public class DaHuaNetGuideActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    public static final String TAG = DaHuaNetGuideActivity.class.getSimpleName();

    @BindView(R.id.btn_send_wave)
    public ImageView btnSendWave;

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.btn_ready)
    public Button mBtnReady;
    @BindView(R.id.configDesc)
    public TextView configDesc;
    @BindView(R.id.help)
    public TextView help;

    public EnableCameraResponse camera;

    public String devId;
    public String devSc;

    @Override
    public void initView() {
        String json = getIntent().getStringExtra("camera");
        camera = JsonUtils2.fromJson(json, EnableCameraResponse.class);
        Gson gson = new Gson();
        String cameraJson = gson.toJson(camera);
        devId = getIntent().getStringExtra("devId");
        devSc = getIntent().getStringExtra("devSc");
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.prepare_the_camera), true, false);
        mViewTitle.setOnTitleClick(this);
        help.setText(MainApplication.sInstance.getString(R.string.help_tips));
        // camera and its configNet are dereferenced without checks here, so start must be given a
        // camera whose configNet is set.
        mBtnReady.setText(camera.getConfigNet().getButtonDesc());
        configDesc.setText(camera.getConfigNet().getConfigDesc());
        Glide.with(this).load(camera.getConfigNet().getConfigDescImg()).into(btnSendWave);

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_net_guide;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Wi-Fi request started from onClick is handled; results with any other request
        // code get only the superclass handling.
        if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                String ssid = data.getStringExtra("ssid");
                String password = data.getStringExtra("pwd");
                Intent intent = new Intent(this, DaHuaSendWaveActivity.class);
                // Here the parsed object goes as a Serializable extra, not as the JSON string this
                // activity received, matching the getSerializableExtra read in
                // DaHuaSendWaveActivity.
                intent.putExtra("camera", camera);
                intent.putExtra("ssid", ssid);
                intent.putExtra("pwd", password);
                intent.putExtra("devId", devId);
                intent.putExtra("devSc", devSc);
                startActivity(intent);
            } else {
                ToastUtils2.show(DaHuaNetGuideActivity.this, MainApplication.sInstance.getString(R.string.wifi_information_acquisition_failed));
            }
        }
    }

    public static void start(Context context, String devId, String devSc, EnableCameraResponse camera) {
        Intent intent = new Intent(context, DaHuaNetGuideActivity.class);
        String cameraStr = JsonUtils2.toJson(camera);
        intent.putExtra("camera", cameraStr);
        intent.putExtra("devId", devId);
        intent.putExtra("devSc", devSc);
        context.startActivity(intent);
    }

    @OnClick({R.id.btn_ready, R.id.help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ready:
                // With firstLoad set, the Wi-Fi step is skipped and the device-init screen gets
                // both ids, an empty subDevTid and ctrlKey "camera". Otherwise the credentials are
                // collected first and the flow resumes in onActivityResult.
                if (AddSecurityDeviceActivity.firstLoad) {
                    Intent intent = new Intent(this, InitYouXianDeviceActivity.class);
                    intent.putExtra("devSc", devSc);
                    intent.putExtra("devId", devId);
                    intent.putExtra("subDevTid", "");
                    intent.putExtra("deviceName", camera.getDeviceName());
                    intent.putExtra("ctrlKey", "camera");
                    intent.putExtra("camera", camera);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, CameraNetGuideWifiActivity.class);
                    // The received JSON string is passed on as-is rather than re-serializing
                    // camera, so the Wi-Fi screen gets exactly what start stored.
                    String json = getIntent().getStringExtra("camera");
                    intent.putExtra("camera", json);
                    startActivityForResult(intent, 1024);
                }
                break;
            case R.id.help:
                // The help page opens only when configHelp is a non-empty string; otherwise the
                // tap does nothing.
                if (camera.getConfigNet().getConfigHelp() != null && camera.getConfigNet().getConfigHelp().length() > 0) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("title", MainApplication.sInstance.getString(R.string.help));
                    intent.putExtra("url", camera.getConfigNet().getConfigHelp());
                    startActivity(intent);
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
