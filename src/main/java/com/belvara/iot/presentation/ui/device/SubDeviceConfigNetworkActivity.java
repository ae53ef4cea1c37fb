package com.belvara.iot.presentation.ui.device;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belvara.iot.bean.GatewayResponse;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.presentation.ui.localgateway.LocalSubDeviceConfigNetworkActivity;

import app.common.json.JsonUtils2;
import app.device.callback.DeviceCallbacks;
import app.device.callback.DevicePresenter;

import java.util.Map;

/**
 * The screen of a gateway chosen from the account's (SelectGatewayDialog: extras "products" and
 * "gateway"): it asks the gateway through the cloud (DevicePresenter.controlDevice) to search for a
 * sub-device of the product for 95 seconds, shows the search as LocalSubDeviceConfigNetworkActivity
 * does for a local gateway, learns of the sub-device found from the cloud's hub (addSubDev), and
 * goes on to ConfigNetworkFinishActivity, which closes it.
 */
public class SubDeviceConfigNetworkActivity extends LocalSubDeviceConfigNetworkActivity {

    public GatewayResponse selectedGateway = null;
    public DevicePresenter presenter;

    @Override
    public void initData() {
        product = (ProductsBean) getIntent().getSerializableExtra("products");
        selectedGateway = (GatewayResponse) getIntent().getSerializableExtra("gateway");
        presenter = new DevicePresenter(this, (DeviceCallbacks.ConfigNetworkCallback) this);
        countDownTimer = new ConfigCountDownTimer(maxProgress * tickInterval, tickInterval);
        // the steps' ticks show once the sub-device is found
        mIvSecondStep.setVisibility(View.GONE);
        mIvThirdStep.setVisibility(View.GONE);
        startConfig();
    }

    @Override
    public void startConfig() {
        step = 0;
        updateStep(step);
        presenter.controlDevice(95, product.getMid(), selectedGateway.getDevTid(), selectedGateway.getCtrlKey());
        countDownTimer.start();
    }

    /** Ends the countdown; a gateway still searching when the user leaves is told to stop (overtime 0). */
    @Override
    public void stopConfig() {
        countDownTimer.cancel();
        if (step == 0) {
            presenter.controlDevice(0, product.getMid(), selectedGateway.getDevTid(), selectedGateway.getCtrlKey());
        }
    }

    /** The hub's messages come as text; the chosen gateway's addSubDev is handled as the local gateway's. */
    @Override
    public <T> void handleMessage3(String msg, T t) {
        Map message = JsonUtils2.fromJson(msg, Map.class);
        Map params = (Map) message.get("params");
        if ("addSubDev".equals(message.get("action")) && params != null
                && selectedGateway.getDevTid().equals(params.get("devTid"))) {
            super.handleMessage3(msg, message);
        }
    }

    /** Once found, the finish screen names the sub-device of the gateway and puts it in a room; after a failure, retry. */
    @Override
    public void onViewClicked(View view) {
        if (step != 1) {
            super.onViewClicked(view);
            return;
        }
        String name = TextUtils.isEmpty(product.getName()) ? product.getDisplayName().getZh_CN() : product.getName();
        startActivity(new Intent(this, ConfigNetworkFinishActivity.class)
                .putExtra("devTid", selectedGateway.getDevTid())
                .putExtra("ctrlKey", selectedGateway.getCtrlKey())
                .putExtra("subDevTid", subDevTid)
                .putExtra("deviceName", name)
                .putExtra("mid", product.getMid()));
    }
}
