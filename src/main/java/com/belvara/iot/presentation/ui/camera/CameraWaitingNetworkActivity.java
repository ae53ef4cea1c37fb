/*
 * Waits for a camera to join Wi-Fi after network setup and shows progress on a 120-step ring.
 * progressHandler advances the ring once per second through message 0, and after 120 ticks it
 * opens the failure screen. In parallel, the presenter polls: bind status by account uid for a new
 * setup, or device info, queried after a delay, when the Wi-Fi is being changed. showBindStatus
 * and showBindInfo react to those replies. They either keep polling, stop the ring, or move on and
 * finish the setup activities. finishing records that the timeout has already fired.
 */
package com.belvara.iot.presentation.ui.camera;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.EnableCameraResponse;
import com.belvara.iot.bean.camera.BindStatus;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.roundprogress.RateTextPercentageRing;

import app.iot.common.event.message.EventMessage2;
import app.common.json.ActivityStack;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.camera.listener.BindStatusListener;
import app.camera.GalsaNiaPresenter;
import app.common.cache.EventBus2;

import java.util.Map;

/**
 * 等待联网界面
 */
public class CameraWaitingNetworkActivity extends BaseMvpActivity<GalsaNiaPresenter> implements TitleView.OnTitleClickListener, BindStatusListener {


    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @BindView(R.id.roundProgressBar)
    public RateTextPercentageRing mRateTextPercentageRing;

    /**
     * Set once the 120-tick timeout has run. After that, any late bind-status reply only shows the
     * timeout toast.
     */
    public boolean finishing = false;

    @Override
    public void initData() {
        initTitleBar(
                mViewTitle,
                MainApplication.sInstance.getString(R.string.connect_to_wifi),
                true,
                false);
        mViewTitle.setOnTitleClick(this);
        presenter = new GalsaNiaPresenter();
        presenter.view = this;
        /**
         * 更换wifi过来 不需要判断绑定状态
         */
        boolean isChangeWiFi = getIntent().getBooleanExtra("isChangeWiFi", false);
        // When only the Wi-Fi is being changed, the bind-status check is skipped. Message 1 fires
        // once after 25 seconds and starts the device-info query.
        if (isChangeWiFi) {
            progressHandler.sendEmptyMessageDelayed(1, 25 * 1000);//25秒后查询设备信息
        } else {
            presenter.queryBindStatus(MainApplication.sInstance.getAccountInfo().getUid());
        }

        // At one tick per second, a maximum of 120 gives about two minutes before the failure
        // screen. The first tick is posted one second from now.
        mRateTextPercentageRing.setMax(120);
        progressHandler.sendEmptyMessageDelayed(0, 1 * 1000);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both message types are removed so that no tick or query runs against a destroyed
        // activity.
        progressHandler.removeMessages(0);
        progressHandler.removeMessages(1);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void showBindStatus(BindStatus bindStatus) {
        // A reply that arrives after the timeout has fired is not acted on. Removing message 0
        // here has no further effect, because no tick is pending by then.
        if (finishing) {
            ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.distribution_network_timeout_please_try_again));
            progressHandler.removeMessages(0);
            return;
        }
        // Statuses 4 and 2 show a message and stop the ring, and the activity stays open. Status 3
        // moves on to the finish screen without a message.
        if (bindStatus.getBindStatus() == 4) {
            ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.the_device_has_been_bound_please_unbind_it_first));
            progressHandler.removeMessages(0);
        } else if (bindStatus.getBindStatus() == 3) {
            navigateToNetworkFinish(bindStatus);
            progressHandler.removeMessages(0);
        } else if (bindStatus.getBindStatus() == 0) {
            presenter.queryBindStatus(MainApplication.sInstance.getAccountInfo().getUid());
        } else if (bindStatus.getBindStatus() == 1) {
            ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.distribution_network_success_waiting_for_binding));
            navigateToNetworkFinish(bindStatus);
        } else if (bindStatus.getBindStatus() == 2) {
            ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.binding_failed));
            progressHandler.removeMessages(0);
        }
    }

    public void navigateToNetworkFinish(BindStatus bindStatus) {
        // A null or empty device type is replaced by "", so the next screen always receives a
        // non-null device name.
        if (TextUtils.isEmpty(bindStatus.getDeviceType())) {
            bindStatus.setDeviceType("");
        }
        Intent intent = new Intent(this, ConfigNetworkFinishActivity.class);
        intent.putExtra("devTid", bindStatus.getDeviceId());
        intent.putExtra("deviceName", bindStatus.getDeviceType());
        intent.putExtra("ctrlKey", "camera");
        intent.putExtra("ssid", this.getIntent().getStringExtra("ssid"));
        // The camera extra arrives as a JSON string and is passed on as a parsed
        // EnableCameraResponse object.
        intent.putExtra("camera", JsonUtils2.fromJson(this.getIntent().getStringExtra("camera"), EnableCameraResponse.class));
        startActivity(intent);
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_waiting_network;
    }


    @Override
    public void showBindInfo(Map map) {
        // device_status is compared as a string, so only "1" counts. Any other value queries
        // device info again immediately, so this keeps polling until the ring times out.
        Map data = (Map) map.get("data");
        String status = data.get("device_status").toString();
        if ("1".equals(status)) {
            // The intent's ssid is added to the reply map before it is posted to the event bus, so
            // that subscribers receive it along with the device data.
            map.put("ssid", this.getIntent().getStringExtra("ssid"));
            EventBus2.post(new EventMessage2(22, map));
            progressHandler.removeMessages(0);
            // The earlier setup screens are closed by class, so the user does not land back on
            // them after this one finishes.
            ActivityStack.getInstance().finishActivity(CameraNetGuideActivity.class);
            ActivityStack.getInstance().finishActivity(CameraNetGuideStep2Activity.class);
            ActivityStack.getInstance().finishActivity(CameraSendWaveActivity.class);
            ActivityStack.getInstance().finishActivity(CameraWaitingNetworkActivity.class);

            finish();
        } else {
            presenter.queryDeviceInfo(getIntent().getStringExtra("deviceId"));
        }

    }


    /**
     * what 0 is the one-second ring tick. Any other value, which is message 1 here, triggers a
     * device-info query for the intent's deviceId.
     */
    public Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                mRateTextPercentageRing.setProgress(mRateTextPercentageRing.getProgress() + 1);
                // For example, at progress 119 a tick sets 120, which is not below 120, so the
                // timeout branch runs instead of scheduling another tick.
                if (mRateTextPercentageRing.getProgress() < 120) {
                    progressHandler.sendEmptyMessageDelayed(0, 1 * 1000);
                } else {
                    //超过两分钟没请求到设备绑定成功，就进入设备配网失败
                    startActivity(new Intent(CameraWaitingNetworkActivity.this, NetworkConnectFaile.class));
                    ActivityStack.getInstance().finishActivity(CameraNetGuideActivity.class);
                    ActivityStack.getInstance().finishActivity(CameraNetGuideStep2Activity.class);
                    ActivityStack.getInstance().finishActivity(CameraSendWaveActivity.class);
                    ActivityStack.getInstance().finishActivity(CameraWaitingNetworkActivity.class);
                    finish();
                    finishing = true;
                }
            } else {
                presenter.queryDeviceInfo(CameraWaitingNetworkActivity.this.getIntent().getStringExtra("deviceId"));
            }
        }
    };

}
