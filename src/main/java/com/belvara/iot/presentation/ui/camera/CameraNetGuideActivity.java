/*
 * First step of camera network setup, driven by a JSON camera description passed as the "camera"
 * extra and parsed into EnableCameraResponse. Its configNet part supplies the button label, the
 * instruction text, the instruction image loaded with Glide, and an optional help page. Ready
 * starts CameraNetGuideWifiActivity for result. When that returns RESULT_OK with ssid and pwd,
 * CameraSendWaveActivity is started with those values and the original camera JSON; otherwise a
 * Wi-Fi failure toast is shown.
 */
package com.belvara.iot.presentation.ui.camera;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.EnableCameraResponse;
import com.belvara.iot.presentation.ui.common.WebViewActivity;
import com.belvara.iot.view.component.TitleView;

import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import com.bumptech.glide.Glide;

public class CameraNetGuideActivity extends AppBaseActivity implements TitleView.OnTitleClickListener{

    public static final String TAG = CameraNetGuideActivity.class.getSimpleName();
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.btn_ready)
    public Button mBtnReady;
    @BindView(R.id.configDesc)
    public TextView configDesc;
    @BindView(R.id.btn_send_wave)
    public ImageView btnSendWave;
    @BindView(R.id.help)
    public TextView help;


    public EnableCameraResponse cameraResponse ;
    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_net_guide;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.prepare_the_camera), true, false);
        mViewTitle.setOnTitleClick(this);
        // Every later step reads configNet from this object, so the extra must hold a response
        // with configNet set.
        cameraResponse = JsonUtils2.fromJson(getIntent().getStringExtra("camera"), EnableCameraResponse.class);
        Gson GsonP = new Gson();
        String statStr = GsonP.toJson(cameraResponse);
        mBtnReady.setOnClickListener(view -> {
            //跳转至配置wifi页面
            Intent intent = new Intent(this, CameraNetGuideWifiActivity.class);
            // The raw JSON string is forwarded rather than the parsed object.
            intent.putExtra("camera",getIntent().getStringExtra("camera"));
            // onActivityResult matches 0x400 to pick out the Wi-Fi screen's reply.
            startActivityForResult(intent, 0x400);
        });
        help.setOnClickListener(view -> {
            // The help page opens only when configHelp is non-null and non-empty; otherwise the
            // tap does nothing.
            if(cameraResponse.getConfigNet().getConfigHelp()!=null&&cameraResponse.getConfigNet().getConfigHelp().length()>0){
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", MainApplication.sInstance.getString(R.string.help));
                intent.putExtra("url", cameraResponse.getConfigNet().getConfigHelp());
                startActivity(intent);
            }

        });
        mBtnReady.setText(cameraResponse.getConfigNet().getButtonDesc());
        configDesc.setText(cameraResponse.getConfigNet().getConfigDesc());
        Glide.with(this).load(cameraResponse.getConfigNet().getConfigDescImg()).into(btnSendWave);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x400) {
            if (resultCode == RESULT_OK) {
                String ssid = data.getStringExtra("ssid");
                String pwd = data.getStringExtra("pwd");
                Intent intent = new Intent(this, CameraSendWaveActivity.class);
                intent.putExtra("ssid", ssid);
                // The camera JSON is taken again from this activity's own intent, so it passes
                // unchanged to the send-wave step.
                intent.putExtra("camera",getIntent().getStringExtra("camera"));
                intent.putExtra("pwd", pwd);
                startActivity(intent);

            } else {
                ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.wifi_information_acquisition_failed));
            }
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
