/*
 * Compatibility-mode step that asks the user to switch the phone onto the device's own hotspot
 * before continuing. It reuses the Wi-Fi setup layout, hides the password input and toggle, and
 * highlights the hotspot name in the tip. A one-second poll refreshes the current network name and
 * shows the finish button only while the SSID contains SmartDevice. The click then forwards the
 * PIN code, home-network SSID and password received from DeviceConfigWifiActivity to
 * DeviceConfigNetworkActivity.
 */
package com.belvara.iot.presentation.ui.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.view.component.TitleView;

import app.common.json.DeviceUtils;
import app.common.json.ToastUtils2;

public class DeviceConfigWifiApActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.tv_tip_title)
    public TextView mTvTipTitle;
    @BindView(R.id.et_wifi_name)
    public TextView mEtWifiName;
    @BindView(R.id.et_wifi_password)
    public EditText mEtWifiPassword;
    @BindView(R.id.view_wifi_password_line)
    public View mWiFiPasswordLine;
    @BindView(R.id.btn_wifi_finish)
    public TextView mBtnWifiFinish;
    @BindView(R.id.chk_pwd)
    public View chkPwd;

    public String selectedSsid = "";
    // 前一个activity传递信息
    public ProductsBean products = null;
    public boolean softApConfig = false;
    /**
     * These three values come straight from the previous screen's intent and are only forwarded;
     * they describe the home network, not the hotspot.
     */
    public String pinCode = "";
    public String ssid = "";
    public String wifiPassword = "";

    // 定时任务
    public Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_wifi;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        products = (ProductsBean) intent.getSerializableExtra("products");
        softApConfig = intent.getBooleanExtra("softApConfig", false);
        pinCode = intent.getStringExtra("pinCode");
        ssid = intent.getStringExtra("ssid");
        wifiPassword = intent.getStringExtra("wifiPwd");

        refreshWifiStatus();
        // 定时任务轮询
        handler.postDelayed(refreshTask, 1000);
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.compatibility_mode), true, false);
        mViewTitle.setOnTitleClick(this);

        mEtWifiPassword.setVisibility(View.GONE);
        mWiFiPasswordLine.setVisibility(View.GONE);
        String text = MainApplication.sInstance.getString(R.string.please_replace_the_current_wi_fi_with_smartdevice_xxx);
        SpannableString spannableString = new SpannableString(text);

        // The colored span runs from the first Smart through the three characters of xxx, so the
        // localized tip must contain both markers, because indexOf gives -1 otherwise. Example: in
        // "switch to SmartDevice-xxx", start is the index of S and end points just past the last
        // x.
        int start = spannableString.toString().indexOf("Smart");
        int end = spannableString.toString().indexOf("xxx") + 3;
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0E6CAE")),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvTipTitle.setText(spannableString);

        // INVISIBLE rather than GONE keeps the checkbox's space in the layout.
        chkPwd.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting poll so it does not run after the activity is gone.
        handler.removeCallbacks(refreshTask);
    }

    @OnClick({R.id.btn_wifi_finish, R.id.fl_wifi_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wifi_finish: {
                // The check uses the current network, but the extras carry ssid, the home network
                // received earlier, not the hotspot the phone is on now.
                if (TextUtils.isEmpty(selectedSsid)) {
                    ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.please_select_a_wifi_network_));

                } else {
                    // 下一步
                    Intent intent = new Intent(this, DeviceConfigNetworkActivity.class);
                    intent.putExtra("products", products);
                    intent.putExtra("softApConfig", softApConfig);
                    intent.putExtra("pinCode", pinCode);
                    intent.putExtra("ssid", ssid);
                    intent.putExtra("wifiPwd", wifiPassword);
                    startActivity(intent);
                }

                break;
            }

            case R.id.fl_wifi_switch: {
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

    // runnable
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshWifiStatus();
            // next
            handler.postDelayed(this, 1000L);
        }
    };

    // 刷新判断wifi状态
    public final void refreshWifiStatus() {
        // Runs from initData and then every second. The placeholder <unknown ssid> becomes empty,
        // so the finish button stays hidden until a readable hotspot name is seen.
        selectedSsid = DeviceUtils.getWifiSsidName((Context) this);
        if (selectedSsid.equals("<unknown ssid>")) {
            selectedSsid = "";
            mEtWifiName.setHint(MainApplication.sInstance.getString(R.string.please_select_a_wifi_network));
        }

        // 连接上了
        if (selectedSsid.contains("SmartDevice")) {
            mBtnWifiFinish.setVisibility(View.VISIBLE);
        } else {
            mBtnWifiFinish.setVisibility(View.INVISIBLE);
        }
        // The name field shows a fixed label followed by the SSID, so its text is never empty,
        // even with no network.
        mEtWifiName.setText(MainApplication.sInstance.getString(R.string.current_wi_fi) + selectedSsid);
    }

}
