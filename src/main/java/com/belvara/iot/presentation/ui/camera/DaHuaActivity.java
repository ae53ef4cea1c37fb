/*
 * Shows the serial number passed in the "sn" extra, along with the phone's current Wi-Fi name, for
 * connecting to the device. On every start, it requests location and Wi-Fi permissions and
 * refreshes the network name once they are granted. A button opens the system Wi-Fi settings.
 */
package com.belvara.iot.presentation.ui.camera;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.base.AppBaseActivity;

import app.common.json.DeviceUtils;
import app.permission.PermissionManager;
import lib.permission.callback.HomeEventListener;

/**
 * 连接设备wifi页
 **/
public class DaHuaActivity extends AppBaseActivity {

    @BindView(R.id.sn_code)
    public TextView snTv;
    public String serialNumber;
    @BindView(R.id.et_wifi_name)
    public TextView mWifiName;
    @BindView(R.id.et_wifi_password)
    public TextView mWifiPassword;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The serial number comes only from the intent. If the extra is missing, the field shows
        // empty text.
        serialNumber = getIntent().getStringExtra("sn");
        snTv.setText(serialNumber);
        mWifiName.setText(DeviceUtils.getWifiSsidName(this));
    }

    @OnClick({R.id.fl_wifi_switch, R.id.btn_wifi_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_wifi_switch:
                // Leaving for the system settings and coming back runs onStart again, which
                // refreshes the shown network name.
                DeviceUtils.openWifiSettings(this);
                break;
            case R.id.btn_wifi_finish:
                String wifiName = mWifiName.getText().toString();
                String wifiPd = mWifiPassword.getText().toString();
                String psdId = snTv.getText().toString().toUpperCase();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start rather than once, so a network picked in Wi-Fi settings appears when
        // the user returns. Reading the SSID needs these location and Wi-Fi permissions.
        PermissionManager.getInstance().requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CHANGE_WIFI_STATE",
                "android.permission.ACCESS_WIFI_STATE"}, new HomeEventListener() {
            @Override
            public void onGranted() {
                // The name is read again after the grant, because reading it before permission may
                // not return the real network.
                String ssid = DeviceUtils.getWifiSsidName(DaHuaActivity.this);
                mWifiName.setText(DeviceUtils.getWifiSsidName(DaHuaActivity.this));
            }

            @Override
            public void onDenied(String... permission) {

            }

            @Override
            public void onRationale(String... permission) {
            }

            @Override
            public void onNeverAsk(String... permission) {

            }
        });

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.ac_dahua;
    }
}
