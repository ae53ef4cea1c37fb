/*
 * Collects a Wi-Fi name and password for camera setup. The SSID is read from the device in
 * onResume, and the password is prefilled from a preference keyed by that SSID, which the finish
 * button writes back. With isFromLcSetting, the password goes with deviceId to
 * CommonProgressActivity; otherwise ssid and pwd are returned as an activity result to the guide
 * screen that started this one. Opening the system Wi-Fi settings and coming back reruns onResume,
 * so the name refreshes after the user switches network.
 */
package com.belvara.iot.presentation.ui.camera;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.presentation.ui.common.CommonProgressActivity;
import com.belvara.iot.view.component.TitleView;

import app.common.json.DeviceUtils;
import app.common.json.ToastUtils2;
import app.iot.common.widget.dialog.ConfirmDialog;

public class CameraNetGuideWifiActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.et_wifi_name)
    public TextView mWifiName;
    @BindView(R.id.et_wifi_password)
    public EditText mWifiPassword;
    /**
     * Only used when fromLcSetting is true, to pass to CommonProgressActivity.
     */
    public String deviceId = "";
    /**
     * Chooses between handing off to CommonProgressActivity and returning a result; it defaults to
     * false when the extra is missing.
     */
    public boolean fromLcSetting = false;

    public ConfirmDialog dialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_wifi;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.connect_to_wifi), true, false);
        mViewTitle.setOnTitleClick(this);
        boolean canConnect5G = getIntent().getBooleanExtra("canConnect5G", false);
        deviceId = getIntent().getStringExtra("deviceId");
        fromLcSetting = getIntent().getBooleanExtra("isFromLcSetting", false);

    }

    /**
     * Never reset, so the location-permission toast appears at most once per activity instance
     * even though onResume runs again.
     */
    public boolean permissionWarningShown = false;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume with the four location and Wi-Fi permission names and a callback
        // whose methods decide what this screen does next.
        d.w.a.a.a.b_2.c().b(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
        }, new d.w.a.a.a.c.b_2() {

            @Override
            public void a() {
                // The no-argument a() fills the SSID from DeviceUtils, then loads any saved
                // password for that SSID; e.g. after an earlier setup on "HomeNet", the stored pwd
                // for "HomeNet" appears.
                mWifiName.setText(DeviceUtils.getWifiSsidName(CameraNetGuideWifiActivity.this));
                String wifiSsidName = mWifiName.getText().toString();
                if (!TextUtils.isEmpty(wifiSsidName)) {
                    String wifiPwd = DeviceUtils.getPreference(CameraNetGuideWifiActivity.this, wifiSsidName, "").toString();
                    mWifiPassword.setText(wifiPwd);
                }
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }

            @Override
            public void b(String... strings) {
                // b and the string form of a share this toast, and the flag keeps either from
                // repeating it.
                if(!permissionWarningShown) {
                    ToastUtils2.show(CameraNetGuideWifiActivity.this, MainApplication.sInstance.getString(R.string.location_permission_not_enabled));
                    permissionWarningShown = true;
                }
            }

            @Override
            public void a(String... strings) {
                if(!permissionWarningShown) {
                    ToastUtils2.show(CameraNetGuideWifiActivity.this, MainApplication.sInstance.getString(R.string.location_permission_not_enabled));
                    permissionWarningShown = true;
                }
            }

            @Override
            public void c(String... strings) {

            }
        });
    }



    @OnClick({R.id.btn_wifi_finish, R.id.fl_wifi_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wifi_finish:
                String ssid = mWifiName.getText().toString();
                String pwd = mWifiPassword.getText().toString();
                // An empty password stops here with a toast, so an empty pwd is never returned or
                // saved; the SSID is not checked.
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils2.show(this, getString(R.string.wifi_pwd_empty));
                    return;
                }
                if(fromLcSetting){
                    // This path passes deviceId and pwd but not the SSID, and it neither finishes
                    // this screen nor saves the password.
                    CommonProgressActivity.start3(this, MainApplication.sInstance.getString(R.string.switch_wifi_network), deviceId, pwd);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("ssid", ssid);
                    intent.putExtra("pwd", pwd);
                    // The result is set before finish so the caller's onActivityResult sees
                    // RESULT_OK with ssid and pwd.
                    setResult(RESULT_OK, intent);
                    // Saves pwd under the SSID key so onResume can prefill it next time; this is
                    // skipped when the SSID is empty.
                    if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(pwd)) {
                        DeviceUtils.putPreference(this, ssid, pwd);
                    }
                    finish();
                }
                break;
            case R.id.fl_wifi_switch:
                DeviceUtils.openWifiSettings(this);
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
