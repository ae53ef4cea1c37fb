/*
 * Variant of the network guide that carries only the "camera" extra string instead of a parsed
 * configuration. Ready opens CameraNetGuideWifiActivity for result. On RESULT_OK, the returned
 * ssid and pwd are forwarded with the stored camera value to CameraSendWaveActivity; any other
 * result shows a Wi-Fi failure toast.
 */
package com.belvara.iot.presentation.ui.camera;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;

import app.common.json.ToastUtils2;

public class CameraNetGuideStep2Activity extends AppBaseActivity implements TitleView.OnTitleClickListener{

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.btn_ready)
    public Button mBtnReady;

    /**
     * Read from the "camera" extra in initData and forwarded untouched to the send-wave step; null
     * if the extra is absent.
     */
    public String cameraId ;
    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_net_guide_step2;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.prepare_the_camera), true, false);
        mViewTitle.setOnTitleClick(this);
        mBtnReady.setOnClickListener(view -> {
            //跳转至配置wifi页面
            Intent intent = new Intent(this, CameraNetGuideWifiActivity.class);
            // No extras are passed, so the Wi-Fi screen keeps isFromLcSetting false and returns
            // ssid and pwd as a result.
            startActivityForResult(intent, 0x400);
        });
        cameraId =  getIntent().getStringExtra("camera");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to request 0x400 are handled.
        if (requestCode == 0x400) {
            if (resultCode == RESULT_OK) {
                String ssid = data.getStringExtra("ssid");
                String pwd = data.getStringExtra("pwd");
                Intent intent = new Intent(this, CameraSendWaveActivity.class);
                intent.putExtra("ssid", ssid);
                intent.putExtra("camera",cameraId);
                intent.putExtra("pwd", pwd);
                System.out.println("camera == "+cameraId);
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
