/*
 * Sends the phone's current Wi-Fi name and a password to a device identified by ctrlKey, then
 * polls until the device reports the outcome. onResume reads the connected network and disables
 * input when it is on the 5 GHz band. The finish button encrypts the password with a key cut from
 * ctrlKey and posts it, and the switch callback starts a 30-second timer whose 3-second ticks each
 * request the device's status. onWifiPolled ends the wait on success, on an unknown network or on
 * a wrong password; otherwise the timer's own finish re-enables the button.
 */
package com.belvara.iot.presentation.ui.device;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.encrypt.base.TextUtils;
import com.gcssloop.encrypt.symmetric.DESUtil;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.PollingWifiResponse;
import com.belvara.iot.bean.SwitchWifiResponse;
import com.belvara.iot.view.component.TitleView;

import app.iot.common.event.message.EventMessage2;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.device.callback.DeviceCallbacks;
import app.device.callback.DeviceCallbacks.PollingWifiCallback;
import app.device.callback.DeviceCallbacks.SwitchWifiCallback;
import app.device.callback.DevicePresenter;
import app.device.callback.WifiSwitchCallback;
import app.api.ApiClient;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SettingWifiActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, SwitchWifiCallback, PollingWifiCallback {

    @BindView(R.id.et_wifi_name)
    public TextView mEtWifiName;
    @BindView(R.id.et_wifi_password)
    public EditText mEtWifiPassword;
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.btn_wifi_finish)
    public TextView mBtnWifiFinish;

    public String wifiName = "";
    /**
     * Taken from the launching intent, ctrlKey is used both as the device id in both requests and
     * as the source of the encryption key.
     */
    public String ctrlKey = "";
    public DeviceCallbacks switchPresenter = null;
    public DeviceCallbacks pollPresenter = null;

    public WifiCountDownTimer countDownTimer = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_wifi;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        wifiName = intent.getStringExtra("wifiName");
        // The SSID read from the system replaces the intent extra, and onResume reads it again.
        wifiName = DeviceUtils.getWifiSsidName(this);
        ctrlKey = intent.getStringExtra("ctrlKey");
        mEtWifiName.setText(wifiName);
        // 30000 ms total at 3000 ms intervals gives about ten polls before onFinish; the timer is
        // created here but only started by onWifiSwitched.
        countDownTimer = new WifiCountDownTimer(30*1000, 3*1000);
        // Each callback interface has its own presenter, so switch responses reach onWifiSwitched
        // and poll responses reach onWifiPolled. dismissLoading is cleared on both, and this
        // activity calls dismissLoading itself.
        switchPresenter = new DevicePresenter(this, (SwitchWifiCallback)this);
        ((DevicePresenter) switchPresenter).dismissLoading = false;
        pollPresenter = new DevicePresenter(this, (PollingWifiCallback)this);
        ((DevicePresenter) pollPresenter).dismissLoading = false;
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.switch_wifi_devices),true,false);
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from sending requests and touching views after the activity is
        // destroyed.
        cancelCountDown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the SSID again on every resume makes a network chosen in system Wi-Fi settings
        // appear when the user returns.
        wifiName = DeviceUtils.getWifiSsidName(this);
        mEtWifiName.setText(wifiName);

        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int frequency = 0;
        // Above Lollipop, WifiInfo gives the frequency directly in MHz.
        if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP){
            frequency = wifiInfo.getFrequency();
        }else{
            //低版本无法获取此信息
            String currentWiFiSSID = wifiInfo.getSSID();
            // getSSID returns the name wrapped in double quotes, so "Home" with its quotes becomes
            // Home; the length check skips values too short to hold a name.
            if(currentWiFiSSID != null && currentWiFiSSID.length() > 2){
                currentWiFiSSID = currentWiFiSSID.substring(1, currentWiFiSSID.length()-1);
                // The network is matched by name against the last scan results; if nothing
                // matches, frequency stays 0.
                List<ScanResult> wifis = wifiManager.getScanResults();
                for (ScanResult wifi : wifis) {
                    if (wifi.SSID.equals(currentWiFiSSID)) {
                        frequency= wifi.frequency;
                        break;
                    }
                }
            }
        }
        // For example, 2412 MHz gives false and 5180 MHz gives true; an unknown frequency of 0
        // counts as not 5G, so input stays enabled.
        boolean wifi5g = (4900 < frequency) && (frequency < 5900);
        //如果是5g
        if(wifi5g){
            ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.the_device_does_not_support_5g_network_temporarily_please_use_24g_network_instead));
            mEtWifiPassword.setEnabled(false);
            mBtnWifiFinish.setEnabled(false);
        }else{
            mEtWifiPassword.setEnabled(true);
            mBtnWifiFinish.setEnabled(true);
        }
    }

    @OnClick({R.id.btn_wifi_finish, R.id.fl_wifi_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wifi_finish:
                String pwd = mEtWifiPassword.getText().toString().trim();
                if(TextUtils.isEmpty(pwd)) {
                    ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.please_enter_your_wifi_password));
                    return;
                }
                // The button stays disabled until the timer finishes or a final poll status
                // re-enables it, which blocks repeat submissions while a switch is in progress.
                mBtnWifiFinish.setEnabled(false);
                // 取 ctrlKey 的前 4 位和后 4 位作为 DES 密钥
                String encodeKey = ctrlKey.substring(0, 4) + ctrlKey.substring(ctrlKey.length()-4);
                // Only the password is encrypted; the ssid goes into the JSON body as plain text.
                pwd = DESUtil.encryptDES(pwd, encodeKey);
                DevicePresenter presenter = (DevicePresenter) switchPresenter;
                HashMap<String, String> params = new HashMap<>();
                params.put("ssid", wifiName);
                params.put("password", pwd);
                String json = JsonUtils2.toJson(params);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // The request runs on the IO scheduler and its result is delivered on the main
                // thread, because WifiSwitchCallback reports through the presenter to
                // onWifiSwitched, which starts the timer.
                new ApiClient("https://webapi-openapi.iot-vendor.example", true).getService().switchDeviceWifi(ctrlKey, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new WifiSwitchCallback(presenter, presenter, 400));
                // The loading indicator stays up until onFinish or a final poll status dismisses
                // it.
                showDefaultLoading();
                break;
            case R.id.fl_wifi_switch: {
                // onResume refreshes the name and the 5 GHz check when the user returns from
                // settings.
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

    /**
     * Nulling the field makes repeated calls do nothing, and lets onWifiSwitched build a fresh
     * timer on the next attempt.
     */
    public final void cancelCountDown() {
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 定义一个倒计时的内部类
     */
    public class WifiCountDownTimer extends CountDownTimer {

        public WifiCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick sends an independent status request, so a response can arrive after later
            // ticks have fired.
            DevicePresenter presenter = (DevicePresenter) pollPresenter;
            new ApiClient("https://webapi-openapi.iot-vendor.example", true).getService().getDeviceFeatures(ctrlKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new app.device.callback.PollingWifiCallback(presenter, presenter));
            mBtnWifiFinish.setEnabled(false);
        }

        /**
         * Timeout path: no final status arrived within 30 seconds, so the button and loading
         * indicator are reset without any message.
         */
        @Override
        public void onFinish() {
            mBtnWifiFinish.setEnabled(true);
            dismissLoading();
        }
    }

    @Override
    public void onWifiSwitched(SwitchWifiResponse wifiResponse) {
        // Recreates the timer when an earlier cancel nulled it; calling start on an existing timer
        // restarts the count.
        if (countDownTimer == null) {
            countDownTimer = new WifiCountDownTimer(30*1000, 3*1000);
        }
        countDownTimer.start();
    }

    @Override
    public void onWifiPolled(PollingWifiResponse pollingWifiResponse) {
        // Statuses 0, 2, 3 and any other value leave the timer polling; 1 ends in success, while 4
        // and 5 stop polling and leave the screen open so the user can retry.
        switch (pollingWifiResponse.getChangeWIFI().getStatus()) {
            case 0:
                break;
            case 1:
                mBtnWifiFinish.setEnabled(true);
                dismissLoading();
                ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.switch_network_successfully));
                // Cancelling before finish stops further ticks, and the posted event carries the
                // new ssid to listeners elsewhere.
                cancelCountDown(); //取消
                HashMap<String, String> map = new HashMap<>();
                map.put("ssid",wifiName);
                EventMessage2 message2 = new EventMessage2(22, map);
                d.i.a.a.d.m.q.AppUtils.postEvent(message2);
                finish(); //自杀
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:   //找不到wifi
                ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.wi_fi_not_found_on_device));
                mBtnWifiFinish.setEnabled(true);
                cancelCountDown();
                dismissLoading();
                break;
            case 5:   //密码错误
                // The activity stays open so the user can correct the password and submit again,
                // which starts a new timer.
                cancelCountDown();
                dismissLoading();
                mBtnWifiFinish.setEnabled(true);
                ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.wrong_password));
                break;
            default:
                break;
        }
    }
}
