/*
 * Lets the user confirm the Wi-Fi network the phone is on and enter its password before device
 * provisioning, then obtains a PIN code and hands off to the next step. initData reads the product
 * and mode from the intent, loads the per-network password map saved under sp_wifi_info, fills the
 * form, starts a one-second poll and asks for location and Wi-Fi permissions. The poll and
 * onResume keep the network name current, and the finish click validates input and asks the
 * presenter for a PIN code, whose answer arrives in onPinCode. There the password is saved back
 * into the map and the next activity is started: DeviceConfigWifiApActivity in compatibility mode,
 * DeviceConfigNetworkActivity otherwise.
 */
package com.belvara.iot.presentation.ui.device;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.PINCodeResponse;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.bean.WifiInfoBean;
import com.belvara.iot.view.component.TitleView;

import app.device.callback.DeviceCallbacks;
import app.device.management.DeviceConfigWifiPermissionListener;
import app.device.management.DeviceConfigWifiRetryListener;
import app.device.callback.DevicePresenter;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.permission.PermissionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 连接wifi ssid以及密码输入
 */
public class DeviceConfigWifiActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, DeviceCallbacks.PinCodeCallback {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.et_wifi_name)
    public TextView mEtWifiName;
    @BindView(R.id.et_wifi_password)
    public EditText mEtWifiPassword;

    // 当前网络
    public String selectedSsid = "";
    /**
     * SSID seen by the previous updateWifiInfo call; it lets the poll refill the password only
     * when the network actually changes.
     */
    public String lastSsid = "";
    // 前一个activity传递信息
    public ProductsBean products = null;

    // presenter
    public DeviceCallbacks presenter = null;
    // 定时任务轮询
    public Handler handler = new Handler();
    // distribution wifi infos
    public WifiInfoBean wifiInfo = null;

    // 控制兼容模式代码
    public boolean softApConfig = false;
    public boolean connecting = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_wifi;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // products is only forwarded unchanged in the next step's intent.
        products = (ProductsBean) intent.getSerializableExtra("products");
        JsonUtils2.toJson(products);
        softApConfig = intent.getBooleanExtra("softApConfig", false);

        // The activity is also the callback target, so the presenter's answer arrives in onPinCode
        // here; onViewClicked casts the field back to DevicePresenter to reach loadPinCode.
        presenter = new DevicePresenter(this, this);

        mViewTitle.setTitleContent(softApConfig ? MainApplication.sInstance.getString(R.string.compatibility_mode) :
                getString(R.string.add_device));

        // distribute保存的wifi文件
        String wifiInfoStr = (String) DeviceUtils.getPreference(this, "sp_wifi_info", "");
        // Holds a map from SSID to the last used password. While it is null, updateWifiInfo leaves
        // the password field untouched and onPinCode creates a fresh map.
        wifiInfo = JsonUtils2.fromJson(wifiInfoStr, WifiInfoBean.class);

        // wifi name 和 password
        updateWifiInfo(false);

        // 定时任务轮询
        handler.postDelayed(refreshTask, 1000);

        // Any exception from the permission request is only printed, so the screen still opens;
        // the grant results go to DeviceConfigWifiPermissionListener.
        try {
            PermissionManager.getInstance().requestPermissions(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
            }, new DeviceConfigWifiPermissionListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.add_device), true, false);
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting poll; without this the task would keep running every second and
        // touch this activity's views after destruction.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();

        // lastSsid is left to the poll, so a network changed meanwhile still refills the
        // password. The 5G check is a plain substring match, so a name such as
        // "Home5G" triggers the toast.
        String ssid = DeviceUtils.getWifiSsidName((Context) this);
        mEtWifiName.setText(ssid);

        if (ssid.contains("5g") || ssid.contains("5G")) {
            ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.the_device_does_not_support_5g_network_temporarily_please_use_24g_network_instead));
        }
    }

    @OnClick({R.id.btn_wifi_finish, R.id.fl_wifi_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wifi_finish: {
                // Checks run in order: no network, then a device hotspot (an SSID containing
                // SmartDevice), which cannot be the target network, then an empty password after
                // trimming. A PIN code is requested for the current SSID only when all three pass.
                if (TextUtils.isEmpty(selectedSsid)) {
                    ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.please_select_a_wifi_network_));

                } else if (selectedSsid.contains("SmartDevice")) {
                    ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.you_are_currently_connected_to_a_device_hotspot_please_switch_to_common_wi_fi_and_reset_the_device_again));

                } else if (TextUtils.isEmpty(mEtWifiPassword.getText().toString().trim())) {
                    // An empty password does not proceed; a dialog is shown and its result is
                    // handled by DeviceConfigWifiRetryListener.
                    createProgressDialog(this, "", getString(R.string.empty_wifi_pwd), true)
                            .resultCallback = new DeviceConfigWifiRetryListener(this);

                } else {
                    ((DevicePresenter) presenter).loadPinCode(selectedSsid);
                }

                break;
            }

            case R.id.fl_wifi_switch: {
                // The user leaves for the system Wi-Fi settings; on return, onResume and the poll
                // pick up whatever network was chosen.
                DeviceUtils.openWifiSettings(this);
                break;
            }

            default:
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

    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            updateWifiInfo(true);
            // Reposting from inside run makes the poll repeat every second until onDestroy removes
            // it.
            handler.postDelayed(this, 1000L);
        }
    };

    // 刷新wifi for task
    public final void updateWifiInfo(boolean check) {
        // check is false for the first fill from initData and true from the poll. The placeholder
        // <unknown ssid>, reported when the name cannot be read, becomes an empty string so the
        // empty-network check in onViewClicked catches it.
        selectedSsid = DeviceUtils.getWifiSsidName((Context) this);
        if (selectedSsid.equals("<unknown ssid>")) {
            selectedSsid = "";
            mEtWifiName.setHint(MainApplication.sInstance.getString(R.string.please_select_a_wifi_network));
        }
        mEtWifiName.setText(selectedSsid);

        // Example: the poll sees Office twice in a row and returns here, so a password the user is
        // typing is not overwritten. When it then sees Home, a saved password for Home is filled
        // in with the cursor at its end, and with none saved the field is cleared.
        if (check && selectedSsid.equals(lastSsid)) {
            return;
        }
        lastSsid = selectedSsid;

        if (wifiInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(lastSsid) && wifiInfo.getWifiInfo().containsKey(selectedSsid)) {
            mEtWifiPassword.setText(wifiInfo.getWifiInfo().get(selectedSsid));
            mEtWifiPassword.setSelection(wifiInfo.getWifiInfo().get(selectedSsid).length());

        } else {
            mEtWifiPassword.setText("");
        }
    }

    @Override
    public void onPinCode(PINCodeResponse pinCodeResponse) {

        // A null response is ignored, leaving the user on this screen.
        if (pinCodeResponse == null) {
            return;
        }

        // The response's SSID must equal the current network. If the phone switched networks while
        // the request was in flight, nothing is saved and the user is asked to retry.
        if (selectedSsid.equals(pinCodeResponse.getSsid())) {
            Map<String, String> map = null;

            if (wifiInfo == null) {
                wifiInfo = new WifiInfoBean();
                map = new HashMap<>();
            } else {
                map = wifiInfo.getWifiInfo();
            }

            // The trimmed password overwrites any earlier entry for this SSID, and the whole map
            // is written back as JSON so the next visit can prefill it.
            map.put(selectedSsid, mEtWifiPassword.getText().toString().trim());

            wifiInfo.setWifiInfo(map);

            DeviceUtils.putPreference(this, "sp_wifi_info", JsonUtils2.toJson(wifiInfo));

            // 下一步
            Intent intent = null;

            if (softApConfig) {
                intent = new Intent(this, DeviceConfigWifiApActivity.class);
            } else {
                intent = new Intent(this, DeviceConfigNetworkActivity.class);
            }

            // DeviceConfigWifiApActivity reads these same keys and passes them on unchanged.
            intent.putExtra("softApConfig", softApConfig);
            intent.putExtra("products", products);
            intent.putExtra("pinCode", pinCodeResponse.getPINCode());
            intent.putExtra("ssid", selectedSsid);
            intent.putExtra("wifiPwd", mEtWifiPassword.getText().toString().trim());
            startActivity(intent);
        } else {
            ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.the_wifi_network_currently_connected_has_changed_please_try_again));
        }
    }

}
