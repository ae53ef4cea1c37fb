/*
 * Drives the device network setup screen. It starts a soft AP or Wi-Fi setup through
 * SoftApConfigManager and turns the step messages arriving at messageHandler into per-step success
 * or error icons. It also asks the server for newly bound devices matching the ssid and pin code.
 * A 100-second CountDownProgressTimer fills the progress ring, repeats that query every fifth tick
 * while no device is known, and at the end stops the setup and shows the result. resultState (0
 * running, 1 success, 2 failure) and currentStep are shared by the handler, onDeviceArray, the
 * timer and the finish button, which opens ConfigNetworkFinishActivity, retries, or opens
 * CompatibleActivity.
 */
package com.belvara.iot.presentation.ui.device;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.ConfigWifiBean;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.NewDeviceResponse;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.roundprogress.RateTextPercentageRing;
import com.belvara.lxlibrary.view.widget.GifView;

import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.device.callback.DeviceCallbacks;
import app.device.callback.DevicePresenter;
import app.device.callback.NewDeviceListCallback;
import app.api.ApiClient;

import app.iot.softap.ConfigWifiCallback;
import app.iot.softap.SoftApCallback;
import app.iot.softap.SoftApConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class DeviceConfigNetworkActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, DeviceCallbacks.DeviceArrayCallback {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.ll_config_network_error)
    public LinearLayout mLlConfigNetworkError;
    @BindView(R.id.tv_config_network_error)
    public TextView mTvConfigNetworkError;
    @BindView(R.id.tv_config_network_error_tip)
    public TextView mTvConfigNetworkErrorTip;
    @BindView(R.id.btn_finish)
    public Button mBtnFinish;
    @BindView(R.id.roundProgressBar)
    public RateTextPercentageRing mRoundProgressBar;
    @BindView(R.id.ll_config_network)
    public LinearLayout mLlConfigNetwork;
    @BindView(R.id.iv_config_network_finish)
    public ImageView mIvConfigNetworkFinish;
    @BindView(R.id.tv_tip_name)
    public TextView mTvTipName;
    @BindView(R.id.tv_tip_sub_name)
    public TextView mTvTipSubName;
    @BindView(R.id.iv_second_step)
    public ImageView mIvSecondStep;
    @BindView(R.id.iv_third_step)
    public ImageView mIvThirdStep;
    @BindView(R.id.iv_four_step)
    public ImageView mIvFourStep;
    @BindView(R.id.gif_second_step)
    public GifView mGifSecondStep;
    @BindView(R.id.gif_third_step)
    public GifView mGifThirdStep;
    @BindView(R.id.gif_four_step)
    public GifView mGifFourStep;
    @BindView(R.id.tv_first_step)
    public TextView mTvFirstStep;
    @BindView(R.id.iv_five_step)
    public ImageView mIvFiveStep;
    @BindView(R.id.gif_five_step)
    public GifView mGifFiveStep;

    /**
     * 倒计时计时器
     */
    public CountDownProgressTimer countDownTimer = null;
    /**
     * 配网时间: 秒
     */
    public int progressMax = 100;
    /**
     * Tick length in ms; with progressMax 100 the timer runs 100 * 1000 = 100000 ms, and each tick
     * adds one point of progress.
     */
    public int tickIntervalMs = 1000;

    /**
     * 配网状态:
     */
    public int resultState = 0;
    /**
     * Product read from the 'products' extra; it is only forwarded to CompatibleActivity after a
     * run that failed at step 2.
     */
    public ProductsBean productInfo = null;

    /**
     * 是否为softAp模式
     */
    public boolean softApMode = false;
    /**
     * pinCode, ssid and wifiPassword come from the launching intent; all three go to the setup
     * client, and ssid plus pinCode also key the server query for new devices.
     */
    public String pinCode = "";
    public String ssid = "";
    public String wifiPassword = "";

    /**
     * Built in initData; its configClient runs the setup and is stopped by stopConfig.
     */
    public SoftApConfigManager configManager = null;
    public DeviceCallbacks presenter = null;

    /**
     * Set once the server reports a device; requestBindResult returns early while it is true, and
     * startConfig clears it for a retry.
     */
    public boolean deviceFound = false;
    /**
     * Per-step flags for the second to fifth on-screen steps, 1 for success and 0 otherwise.
     */
    public int secondStepOk = 0;
    public int thirdStepOk = 0;
    public int fourthStepOk = 0;
    public int fifthStepOk = 0;

    /**
     * Furthest stage reached: 2 for STEP codes 1 to 4, 3 for codes 5 to 8, 4 for code 9, and 5
     * once the server returns a device. It picks the failure text and whether the button offers
     * compatibility mode or a retry.
     */
    public int currentStep = 1;
    public ArrayList<NewDeviceResponse> newDevices = null;
    /**
     * Every parsed step message in arrival order; startConfig clears it.
     */
    public ArrayList<ConfigWifiBean> stepMessages = new ArrayList<>();

    /**
     * Created as a field of the activity, so it uses the main thread's Looper and may update views
     * directly.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // Each message carries a JSON string under the 'message' key; a payload that does not
            // parse to a ConfigWifiBean is dropped.
            String jsonString = msg.getData().getString("message");
            ConfigWifiBean newMessage = JsonUtils2.fromJson(jsonString, ConfigWifiBean.class);
            if (newMessage == null) {
                return false;
            }
            stepMessages.add(stepMessages.size(), newMessage);
            int stepCode = newMessage.getParams().getSTEP();
            // STEP codes are grouped by screen step: 1 to 4 belong to step 2, 5 to 8 to step 3,
            // and 9 to step 4. A non-200 code on any message of a group marks that step failed at
            // once, but only the group's last code (4 or 8) can mark it successful. For example,
            // STEP 3 with code 500 shows the error icon, and a later STEP 4 with code 200 replaces
            // it with the success icon.
            switch (stepCode) {
                case 1:
                    // fall through
                case 2:
                    // fall through
                case 3:
                    if (newMessage.getParams().getCode() != 200) {
                        secondStepOk = 0;
                        updateStepView(mGifSecondStep, mIvSecondStep, false);
                    }
                    currentStep = 2;
                    break;
                case 4:
                    if (newMessage.getParams().getCode() == 200) {
                        secondStepOk = 1;
                    } else {
                        secondStepOk = 0;
                    }
                    updateStepView(mGifSecondStep, mIvSecondStep, secondStepOk == 1);
                    currentStep = 2;
                    break;
                case 5:
                    // fall through
                case 6:
                    // fall through
                case 7:
                    if (newMessage.getParams().getCode() != 200) {
                        thirdStepOk = 0;
                        updateStepView(mGifThirdStep, mIvThirdStep, false);
                    }
                    currentStep = 3;
                    break;
                case 8:
                    if (newMessage.getParams().getCode() == 200) {
                        thirdStepOk = 1;
                    } else {
                        thirdStepOk = 0;
                    }
                    updateStepView(mGifThirdStep, mIvThirdStep, thirdStepOk == 1);
                    currentStep = 3;
                    break;
                case 9:
                    if (newMessage.getParams().getCode() == 200) {
                        fourthStepOk = 1;
                    } else {
                        fourthStepOk = 0;
                    }
                    updateStepView(mGifFourStep, mIvFourStep, fourthStepOk == 1);
                    currentStep = 4;
                    break;
                default:
                    break;
            }

            // Returning false lets the Handler's own handleMessage run as well, which this Handler
            // leaves as the empty default.
            return false;
        }
    });

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_config_network;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        productInfo = (ProductsBean) intent.getSerializableExtra("products");
        softApMode = intent.getBooleanExtra("softApConfig", false);
        pinCode = intent.getStringExtra("pinCode");
        ssid = intent.getStringExtra("ssid");
        wifiPassword = intent.getStringExtra("wifiPwd");
        // Shows the pin code in brackets after the first step's label.
        mTvFirstStep.setText(getString(R.string.obtain_the_distribution_network_security_code) + "(" + pinCode + ")");

        configManager = new SoftApConfigManager(this);
        presenter = new DevicePresenter(this, this);

        // Built before startConfig, because startConfig starts it: 100 ticks of 1000 ms.
        countDownTimer = new CountDownProgressTimer(progressMax * tickIntervalMs, tickIntervalMs);
        startConfig();
    }

    @Override
    public void initView() {
        String title = MainApplication.sInstance.getString(R.string.equipment_distribution_network);
        initTitleBar(mViewTitle, title, true, false);
        mViewTitle.setOnTitleClick(this);
        mBtnFinish.setAllCaps(false);
        mRoundProgressBar.getCircularProgressBar().setCircleWidth(15);
        // The ring's max equals progressMax, so the elapsed-seconds value from onTick maps
        // straight onto it.
        mRoundProgressBar.setMax(progressMax);
    }

    @OnClick({R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // While resultState is 0 the run is still in progress, so a click does nothing.
                switch (resultState) {
                    case 1:
                        // 成功, 点击进入配网完成页面
                        if (newDevices.size() > 0) {
                            newDevices.get(0).setLogo(null);
                            startActivity(new Intent(this, ConfigNetworkFinishActivity.class)
                                    .putExtra("devTid", newDevices.get(0).getDevTid())
                                    .putExtra("mid", newDevices.get(0).getMid())
                                    .putExtra("registerId", newDevices.get(0).getRegisterId())
                                    .putExtra("deviceName", newDevices.get(0).getName())
                                    .putExtra("ctrlKey", newDevices.get(0).getCtrlKey()));
                        } else {
                            resultState = 2;
                            updateResultView(resultState);
                        }

                        break;
                    case 2:
                        // 失败, 点击重试/兼容模式设备
                        if (currentStep == 2) {
                            startActivity(new Intent(this, CompatibleActivity.class)
                                    .putExtra("products", productInfo));
                        } else {
                            startConfig();
                        }
                        break;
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

    @Override
    public void onDeviceArray(DeviceArrayResponse body) {
        // The response replaces newDevices even when it is empty or null, so onTick keeps polling
        // until a device appears.
        final ArrayList<NewDeviceResponse> newDeviceResponses = body.getNewDeviceResponses();
        newDevices = newDeviceResponses;
        if (newDeviceResponses != null && newDeviceResponses.size() > 0) {
            currentStep = 5;
            deviceFound = true;
            switchStepIcons(false);
            // A bind result code of 0 is success: the setup and timer stop and the success view
            // shows at once. Any other code records failure but leaves the timer running, so the
            // failure view appears when onFinish calls updateResultView; deviceFound stops further
            // polling either way.
            if (newDevices.get(0).getBindResultCode() == 0) {
                resultState = 1;
                fifthStepOk = 1;
                mBtnFinish.setVisibility(View.VISIBLE);
                stopConfig();
                updateResultView(resultState);
            } else {
                resultState = 2;
                fifthStepOk = 0;
            }
            updateStepView(mGifFiveStep, mIvFiveStep, fifthStepOk == 1);
        }
    }

    /**
     * 改变成功和失败时候的界面状态显示
     */
    public final void updateResultView(int state) {
        // Everything is hidden first, so each state shows only its own views.
        mBtnFinish.setVisibility(View.INVISIBLE);
        mRoundProgressBar.setVisibility(View.GONE);
        mIvConfigNetworkFinish.setVisibility(View.GONE);
        mLlConfigNetwork.setVisibility(View.GONE);
        mLlConfigNetworkError.setVisibility(View.GONE);
        switch (state) {
            case 0:
                showResultTips(MainApplication.sInstance.getString(R.string.complete_distribution_network), getString(R.string.countdown_of_distribution_network), getString(R.string.device_net_tips));
                switchStepIcons(true);
                mLlConfigNetwork.setVisibility(View.VISIBLE);
                mRoundProgressBar.setVisibility(View.VISIBLE);
                break;
            case 1:
                showResultTips(MainApplication.sInstance.getString(R.string.complete_distribution_network), getString(R.string.distribution_network_success), "");
                switchStepIcons(false);
                mBtnFinish.setVisibility(View.VISIBLE);
                mLlConfigNetwork.setVisibility(View.VISIBLE);
                mIvConfigNetworkFinish.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Uses the same currentStep test as onViewClicked, so the button label matches
                // what a click will do.
                String btnName = currentStep == 2 ? MainApplication.sInstance.getString(R.string.compatibility_mode) : getString(R.string.retry_);
                showResultTips(btnName, getString(R.string.distribution_network_failure), getString(R.string.net_failure_tips));
                mBtnFinish.setVisibility(View.VISIBLE);
                mLlConfigNetworkError.setVisibility(View.VISIBLE);
                mTvConfigNetworkErrorTip.setText(getString(R.string.device_connection_router) + "(" + pinCode + ")");
                switch (currentStep) {
                    case 5:
                        String text = newDevices.get(0).getBindResultMsg();
                        String deviceId = "";
                        // A message starting with E001 carries a device id after the prefix:
                        // 'E001ABC' gives 'ABC', which is shown through device_bound_not_support.
                        // Any other message, or one shorter than four characters, shows
                        // device_bound_by_sb.
                        if (!TextUtils.isEmpty(text) && text.length() >= "E00X".length()) {
                            //匹配text里面是否有E00
                            int index = text.indexOf("E00");
                            if (index != -1 && text.substring(0, "E001".length()).equals("E001"))
                                deviceId = text.substring("E001".length(), text.length());
                        }
                        if (TextUtils.isEmpty(deviceId)) {
                            text = getString(R.string.device_bound_by_sb);
                        } else {
                            text = String.format(getString(R.string.device_bound_not_support), deviceId);
                        }
                        mTvConfigNetworkError.setText(text);
                        break;
                    case 4:
                        // fall through
                    case 3:
                        mTvConfigNetworkError.setText(getString(R.string.bad_wifi));
                        break;
                    case 2:
                        mTvConfigNetworkError.setText(MainApplication.sInstance.getString(R.string.not_bound_to_device_please_try_to_use_compatibility_mode_to_complete_device_distribution));
                        break;
                }
                break;
        }
    }

    public final void showResultTips(String btnName, String title, String subTitle) {
        mBtnFinish.setText(btnName);
        mTvTipName.setText(title);
        mTvTipSubName.setText(subTitle);
    }

    /**
     * Resets state, messages and any found device, so requestBindResult queries again, then
     * starts the client.
     */
    public final void startConfig() {
        // All result state is reset before the client starts, so messages or devices from an
        // earlier run cannot carry over into a retry.
        resultState = 0;
        stepMessages.clear();
        deviceFound = false;
        newDevices = null;
        // Both modes send the same ssid, password and pinCode map; they differ only in the client
        // method and callback class, and each callback receives messageHandler.
        if (softApMode) {
            Log.d("b", "Config by soft ap mode: " + ssid + "-***-" + pinCode);
            HashMap map = new HashMap();
            map.put("ssid", ssid);
            map.put("password", wifiPassword);
            map.put("pinCode", pinCode);
            configManager.configClient.startSoftApConfig(configManager.context, map, new SoftApCallback(configManager, messageHandler));
        } else {
            HashMap map = new HashMap();
            map.put("ssid", ssid);
            map.put("password", wifiPassword);
            map.put("pinCode", pinCode);
            configManager.configClient.startWifiConfig(configManager.context, map, new ConfigWifiCallback(configManager, messageHandler));
        }
        // Set to 2 so a failure before any step message arrives offers compatibility mode.
        currentStep = 2;
        requestBindResult(); // 开始需要查询一次
        // resultState is 0 here, so this shows the progress ring and the animated step icons.
        updateResultView(resultState);
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * true shows the animated icons of a running setup; false shows the static step icons, which
     * updateStepView then sets to success or error.
     */
    public final void switchStepIcons(boolean gif) {
        mIvSecondStep.setVisibility(gif ? View.GONE : View.VISIBLE);
        mIvThirdStep.setVisibility(gif ? View.GONE : View.VISIBLE);
        mIvFourStep.setVisibility(gif ? View.GONE : View.VISIBLE);
        mIvFiveStep.setVisibility(gif ? View.GONE : View.VISIBLE);
        mGifSecondStep.setVisibility(gif ? View.VISIBLE : View.GONE);
        mGifThirdStep.setVisibility(gif ? View.VISIBLE : View.GONE);
        mGifFourStep.setVisibility(gif ? View.VISIBLE : View.GONE);
        mGifFiveStep.setVisibility(gif ? View.VISIBLE : View.GONE);
    }

    /**
     * Called on success, at timeout and from onDestroy; the timer is null-checked, but
     * configManager must already have been created in initData.
     */
    public final void stopConfig() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        configManager.configClient.stopConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopConfig();
    }

    //用来实时更新进度条的Timer
    public class CountDownProgressTimer extends CountDownTimer {


        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CountDownProgressTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Fills the ring and stops the setup. resultState becomes 2 only when no device arrived;
         * otherwise it keeps the 1 or 2 set by onDeviceArray.
         */
        public void onFinish() {
            mRoundProgressBar.setProgress(progressMax);
            stopConfig();
            if (newDevices == null || newDevices.size() < 1) {
                resultState = 2;
            }
            updateResultView(resultState);
        }

        public void onTick(long millisUntilFinished) {
            // Elapsed whole seconds: with 95000 ms left, progress is 100 - 95 = 5. That is a
            // multiple of 5, so the server is queried again while no device is known.
            int progress = progressMax - (int) (millisUntilFinished / 1000);
            mRoundProgressBar.setProgress(progress);
            if (progress % 5 == 0 && (newDevices == null || newDevices.size() < 1)) {
                requestBindResult();
            }
        }
    }

    public final void requestBindResult() {
        // Once a device is found, further queries are skipped, including those from the timer.
        if (deviceFound) {
            return;
        }
        // The cast holds because initData builds presenter as a DevicePresenter with this activity
        // as its callback. The request runs on the io scheduler and its callback on the main
        // thread, so the result may update views.
        DevicePresenter devicePresenter = (DevicePresenter) presenter;
        new ApiClient("https://webapi-openapi.vendor.example", true).getService().getNewDeviceList(ssid, pinCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewDeviceListCallback(devicePresenter, devicePresenter));
    }

    /**
     * Replaces a step's animation with a static icon: the success icon when state is true, the
     * error icon otherwise.
     */
    public final void updateStepView(GifView gifView, ImageView image, boolean state) {
        gifView.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(state ? R.drawable.ic_config_step_success : R.drawable.ic_config_step_step_error);
    }

    @Override
    public void onConfigError(String msg) {
        ToastUtils2.show(this, msg);
        resultState = 2;
    }
}
