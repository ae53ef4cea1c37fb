/*
 * Runs the camera setup screen. It first asks the platform whether devId is already bound. For an
 * unbound device it may start a Wi-Fi broadcast, then searches the local network for the device
 * for up to 120 seconds. A search hit either opens the finish screen (when devSc has 8 characters)
 * or hands off to LCShiWaiScrentActivity with the found DeviceInitInfo; a miss switches the screen
 * to its failure panel, where the user can retry or leave. Separately, mainHandler drives an
 * online-check loop with a 30-second timeout that ends in a bind, an unbind or an error dialog.
 * Each step passes its result to the next through one of five Handler fields created on the main
 * thread, and the steps share state through the public fields.
 */
package com.belvara.iot.presentation.ui.camera.dahua.manage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.lorreno.common.configwifi.LCSmartConfig;
import com.lorreno.opensdk.api.bean.CheckDeviceBindOrNot;
import com.lorreno.opensdk.api.bean.DeviceOnline;
import com.lorreno.opensdk.configwifi.LCOpenSDK_ConfigWifi;
import com.lorreno.opensdk.device.LCOpenSDK_DeviceInit;
import com.lorreno.opensdk.media.DeviceInitInfo;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.EnableCameraResponse;
import com.belvara.iot.presentation.ui.camera.AddSecurityDeviceActivity;
import com.belvara.iot.presentation.ui.camera.DaHuaNetGuideActivity;
import com.belvara.iot.presentation.ui.camera.DaHuaSendWaveActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCShiWaiScrentActivity;
import com.belvara.iot.presentation.ui.common.ScanCodeActivity;
import com.belvara.iot.presentation.ui.device.AddDevicesActivity;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;
import com.belvara.iot.presentation.ui.device.DeviceConfigWifiActivity;
import com.belvara.iot.presentation.ui.device.SearchDeviceActivity;
import com.belvara.iot.utils.ProgressDialog;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.roundprogress.RateTextPercentageRing;

import device.init.ui.InitYouXianProgressThread;
import device.init.ui.InitYouXianCancelListener;
import device.init.ui.InitYouXianDeviceHandler;
import core.iot.app.module.camera.dahua.lechange.init.UnbindResultCallback;
import device.list.loader.AppState;
import device.list.loader.BindDeviceTask;
import device.list.loader.UnbindDeviceTask;
import device.list.http.TaskPoolHelper;
import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;
import app.common.json.ToastUtils2;

public class InitYouXianDeviceActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    /**
     * Message codes for mainHandler and resultHandler. Keep the values distinct, because several
     * of them share a single switch.
     */
    private static final int check_online_success = 17;
    private static final int check_online_failed = 18;
    private static final int add_device_success = 19;
    private static final int deviceInitSuccess = 24;
    private static final int deviceInitFailed = 25;
    private static final int deviceInitByIPFailed = 26;
    private static final int MSG_WHAT_CHECK_ONLINE = 27;
    private static final int SEARCH_DID_RESULT = 28;
    private static final int SEARCH_DID_COMPLETE = 29;
    private static final int check_online_timeout = 30;

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.roundProgressBar)
    public RateTextPercentageRing mRoundProgressBar;
    @BindView(R.id.configDesc)
    public TextView noticeTv;
    @BindView(R.id.textView2)
    public TextView connectStatusTv;
    @BindView(R.id.configfail_ll)
    public ScrollView configfailLl;
    public String tag = InitYouXianDeviceActivity.class.getSimpleName();

    /**
     * Reset to 0 by startInit. Set to 120, the progress ring's maximum, whenever the bind check
     * ends an attempt without starting a search.
     */
    public int countdown;
    public String devSc = "";
    public String devId = "";
    public String confirmedSc = "";
    public String pwd;
    public DeviceInitInfo deviceInitInfo = null;
    public ProgressDialog progressDialog;

    /**
     * Starts at 1. The first deviceInitFailed only drops it to 0, and only a failure while it is 0
     * is shown to the user; deviceInitByIPFailed sets it back to 1.
     */
    public int initMode = 1;

    /**
     * Cleared only by the 30-second online timeout. While it is true, an offline reply in
     * onlineHandler schedules another check.
     */
    public boolean checkingOnline = true;

    /**
     * Timeout task armed on deviceInitSuccess. It is removed on online success or failure so that
     * the timeout dialog does not follow a result.
     */
    private Runnable onlineTimeout;

    /**
     * Records that one IP-based init failure has been seen while DeviceInitInfo was available. A
     * second deviceInitByIPFailed while it is set ends in the error dialog.
     */
    public boolean initByIp = false;

    public boolean ready = true;
    public EnableCameraResponse camera;

    @Override
    public int getLayoutId() {
        return R.layout.init_device_activity;
    }

    @Override
    public void initData() {

    }

    public void initListener() {

    }

    /**
     * True while the failure panel is shown; it decides whether the back key and the title's left
     * button work. setInitUi keeps it in step.
     */
    public boolean configFailed = false;

    @Override
    public void initView() {

        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.prepare_the_camera), false, false);
        mViewTitle.setOnTitleClick(this);
        // configFailed is false on first display, so the back button starts hidden until setInitUi
        // reports a failure.
        if (configFailed) {
            mViewTitle.showLeft();
        } else {
            mViewTitle.hideLeft();
        }

        progressDialog = (ProgressDialog) findViewById(R.id.query_load);
        // Reads the launch extras. devId and devSc drive the bind and search calls, and camera
        // must be present because the success paths call camera.getDeviceName().
        devId = getIntent().getStringExtra("devId");
        devSc = getIntent().getStringExtra("devSc");
        deviceInitInfo = (DeviceInitInfo) getIntent().getSerializableExtra("DeviceInitInfo");
        String deviceName = getIntent().getStringExtra("deviceName");
        String ctrlKey = getIntent().getStringExtra("ctrlKey");
        pwd = getIntent().getStringExtra("pwd");
        camera = (EnableCameraResponse) getIntent().getSerializableExtra("camera");
        // Starts the flow at once; every later step arrives through the handlers.
        startInit();
    }


    @Override
    public void onDestroy() {
        // Drops queued messages and the pending online timeout, then nulls mainHandler so that
        // onlineHandler ignores any late reply.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        if (onlineHandler != null) {
            onlineHandler.removeCallbacksAndMessages(null);
            onlineHandler = null;
        }
        // Stops the Wi-Fi broadcast and the device search whether or not they were started.
        LCOpenSDK_ConfigWifi.configWifiStop();
        LCOpenSDK_DeviceInit.getInstance().stopSearchDevice();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While setup is in progress the back key is swallowed. It only works after
        // setInitUi(false) has set configFailed.
        if (!configFailed) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.btn_firmware_update, R.id.btn_control_page})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Leaves the whole add-device flow by closing each of its earlier screens still on the
            // activity stack, then this one.
            case R.id.btn_firmware_update:
                ActivityStack.getInstance().finishActivity(ScanCodeActivity.class);
                ActivityStack.getInstance().finishActivity(AddDevicesActivity.class);
                ActivityStack.getInstance().finishActivity(DeviceConfigWifiActivity.class);
                ActivityStack.getInstance().finishActivity(SearchDeviceActivity.class);
                ActivityStack.getInstance().finishActivity(DaHuaNetGuideActivity.class);
                ActivityStack.getInstance().finishActivity(DaHuaSendWaveActivity.class);
                ActivityStack.getInstance().finishActivity(LCShiWaiScrentActivity.class);
                finish();
                break;
            // Retries the whole flow from the bind check.
            case R.id.btn_control_page:
                startInit();
                break;
        }
    }

    /**
     * Puts the screen back into the connecting state and resets countdown and ready, so it can be
     * called again for a retry. The bind-check reply goes to bindHandler.
     */
    public final void startInit() {
        setInitUi(true);
        countdown = 0;
        ready = true;
        // 120 matches the 120-second search window and the value countdown is set to when an
        // attempt ends early.
        mRoundProgressBar.setMax(120);
        InitYouXianProgressThread mThread = new InitYouXianProgressThread(this);
        mThread.start();
        AppState.Holder.INSTANCE.checkBind(devId, bindHandler);
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * State machine for device init and online checking, driven by the message codes declared
     * above.
     */
    public Handler mainHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case deviceInitSuccess:
                    Log.d(tag, "deviceInitSuccess");
                    showToast(InitYouXianDeviceActivity.this, "deviceInitSuccess!");
                    // Checks online at once, then arms a 30-second timeout that drops queued
                    // checks, reports check_online_timeout and stops further polling.
                    mainHandler.obtainMessage(MSG_WHAT_CHECK_ONLINE).sendToTarget();
                    onlineTimeout = new Runnable() {
                        @Override
                        public void run() {
                            mainHandler.removeMessages(MSG_WHAT_CHECK_ONLINE);
                            mainHandler.obtainMessage(check_online_timeout).sendToTarget();
                            checkingOnline = false;
                            Log.d(tag, "check online timeout");
                        }
                    };
                    mainHandler.postDelayed(onlineTimeout, 30000);
                    progressDialog.setStart(MainApplication.sInstance.getString(R.string.device_check_online));
                    break;
                case deviceInitFailed:
                    // The first failure in mode 1 is silent and only switches to mode 0. A failure
                    // in mode 0 is shown with the text carried in msg.obj.
                    if (initMode == 0) {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "deviceInitFailed: " + (String) msg.obj, Toast.LENGTH_LONG);
                        toast.show();
                    } else {
                        initMode = 0;
                    }
                    break;
                case deviceInitByIPFailed:
                    // A second IP init failure resets both flags and ends with the error dialog.
                    // It returns so that initMode is not set again below.
                    if (initByIp == true) {
                        initMode = 1;
                        initByIp = false;
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "deviceInitByIPFailed: " + (String) msg.obj, Toast.LENGTH_LONG);
                        toast.show();
                        progressDialog.hide();
                        showErrorDialog(InitYouXianDeviceActivity.this, MainApplication.sInstance.getString(R.string.failed_to_initialize_device));
                        return;
                    }
                    // On the first failure, the IP retry flag is set only when the search produced
                    // a DeviceInitInfo.
                    if (deviceInitInfo != null) {
                        initByIp = true;
                    }
                    initMode = 1;
                    break;
                case check_online_timeout:
                    Log.d(tag, "check_online_timeout");
                    showToast(InitYouXianDeviceActivity.this, "check_online_timeout");
                    mainHandler.removeMessages(MSG_WHAT_CHECK_ONLINE);
                    progressDialog.hide();
                    showErrorDialog(InitYouXianDeviceActivity.this, MainApplication.sInstance.getString(R.string.the_current_device_timed_out_in_the_platform_please_confirm_and_add_again));
                    break;
                // Unlike the timeout case, the timeout runnable is still pending here, so it is
                // removed along with the queued checks.
                case check_online_failed:
                    Log.d(tag, "check_online_failed");
                    showToast(InitYouXianDeviceActivity.this, "check_online_failed");
                    mainHandler.removeMessages(MSG_WHAT_CHECK_ONLINE);
                    mainHandler.removeCallbacks(onlineTimeout);
                    progressDialog.hide();

                    showErrorDialog(InitYouXianDeviceActivity.this,MainApplication.sInstance.getString(R.string.online_detection_failed_please_confirm_the_error_code_and_add_it_again));
                    break;
                case check_online_success:
                    Log.d(tag, "check_online_success");
                    mainHandler.removeCallbacks(onlineTimeout);
                    // An 8-character devSc such as "ABCD1234" is taken as confirmed and used to
                    // bind. null or any other length, such as "ABC", goes to the unbind task
                    // instead.
                    if (devSc != null && devSc.length() == 8) {
                        confirmedSc = devSc;
                        startDeviceInit(InitYouXianDeviceActivity.this);
                    } else {
                        TaskPoolHelper.submit(new UnbindDeviceTask(AppState.Holder.INSTANCE, "real", devId,
                                new UnbindResultCallback(InitYouXianDeviceActivity.this)));
                    }
                    progressDialog.setStart("绑定设备中...");
                    break;
                case add_device_success:
                    progressDialog.hide();
                    Log.d(tag, "add_device_success");
                    // Opens the finish screen with the device id, devSc and camera, then closes
                    // this screen so that back does not return to it.
                    startActivity(new Intent(InitYouXianDeviceActivity.this, ConfigNetworkFinishActivity.class)
                            .putExtra("devTid", devId).putExtra("mSc", devSc)
                            .putExtra("subDevTid", "")
                            .putExtra("deviceName", camera.getDeviceName())
                            .putExtra("ctrlKey", "camera")
                            .putExtra("camera", camera));
                    finish();
                    break;
                // One poll step. onlineHandler posts it again while the device reports offline.
                case MSG_WHAT_CHECK_ONLINE:
                    checkOnline(InitYouXianDeviceActivity.this);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Submits the bind request with devId and confirmedSc. Its outcome goes to
     * InitYouXianDeviceHandler, not to the handlers in this class.
     */
    public static void startDeviceInit(InitYouXianDeviceActivity activity) {
        TaskPoolHelper.submit(new BindDeviceTask(AppState.Holder.INSTANCE, "real", activity.devId, activity.confirmedSc,
                new InitYouXianDeviceHandler(activity)));
    }

    /**
     * Queries online status; the reply arrives on onlineHandler.
     */
    public static void checkOnline(InitYouXianDeviceActivity activity) {
        AppState.Holder.INSTANCE.checkOnline(activity.devId, activity.onlineHandler);
    }

    /**
     * Receives the result of checkBind. what 0 carries a response; any other value is treated as a
     * server error.
     */
    public Handler bindHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppState.DeviceEventMessage message = (AppState.DeviceEventMessage) msg.obj;
            switch (msg.what) {
                case 0:
                    CheckDeviceBindOrNot.Response responseCheck = (CheckDeviceBindOrNot.Response) message.response;
                    CheckDeviceBindOrNot.ResponseData responseData = responseCheck.data;
                    // For an unbound device, when AddSecurityDeviceActivity.firstLoad is false the
                    // current SSID and pwd are broadcast first. In both cases the local search
                    // then runs for 120 * 1000 ms.
                    if (responseData.isBind == false) {
                        if (!AddSecurityDeviceActivity.firstLoad) {
                            LCOpenSDK_ConfigWifi.configWifiStart(devId, DeviceUtils.getWifiSsidName(MainApplication.sInstance), pwd, "WPA2", LCSmartConfig.ConfigType.LCConfigWifi_Type_ALL, true, 11000, 1);
                            AppState.Holder.INSTANCE.searchDevice(devId, 120 * 1000, searchHandler);
                        } else {
                            AppState.Holder.INSTANCE.searchDevice(devId, 120 * 1000, searchHandler);

                        }

                    } else if (responseData.isBind == true && responseData.isMine == true) { //已被自己绑定
                        // The device is already bound, here by this account, below by another.
                        // countdown is set to the ring's maximum of 120, and no search is started.
                        countdown = 120;
                        ToastUtils2.show(InitYouXianDeviceActivity.this, MainApplication.sInstance.getString(R.string.has_been_bound_by_itself));
                    } else {//已被别人绑定
                        countdown = 120;

                        ToastUtils2.show(InitYouXianDeviceActivity.this, MainApplication.sInstance.getString(R.string.already_bound_by_someone_else));
                    }
                    break;
                default://绑定异常
                    countdown = 120;
                    ToastUtils2.show(InitYouXianDeviceActivity.this, MainApplication.sInstance.getString(R.string.server_exception_please_try_again_later));
                    break;
            }
        }

    };

    /**
     * Maps raw search callbacks to resultHandler codes. Any non-negative what is a found device in
     * msg.obj; -2 means none was found; any other negative means the search failed.
     */
    public Handler searchHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what >= 0) {
                resultHandler.obtainMessage(SEARCH_DID_RESULT, msg.obj).sendToTarget();
            } else if (msg.what == -2) {
                resultHandler.obtainMessage(SEARCH_DID_COMPLETE, MainApplication.sInstance.getString(R.string.no_devices_found)).sendToTarget();
            } else {
                resultHandler.obtainMessage(SEARCH_DID_COMPLETE, MainApplication.sInstance.getString(R.string.device_search_failed)).sendToTarget();
            }
        }

    };

    /**
     * Acts on search outcomes. Both cases stop the Wi-Fi broadcast under the same firstLoad
     * condition that started it, then stop AppState's search.
     */
    public Handler resultHandler = new Handler() {

        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            Gson gson = new Gson();
            super.handleMessage(msg);
            gson.toJson(msg.obj);
            switch (msg.what) {
                case SEARCH_DID_COMPLETE:
                    // The search ended without a device, so the failure panel is shown and the
                    // user can retry or leave.
                    setInitUi(false);

                    if (!AddSecurityDeviceActivity.firstLoad) {
                        LCOpenSDK_ConfigWifi.configWifiStop();
                    }
                    AppState.Holder.INSTANCE.stop();
                    ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.no_device_found_please_check_whether_the_device_is_in_the_distribution_network_state));
                    break;
                case SEARCH_DID_RESULT:
                    if (!AddSecurityDeviceActivity.firstLoad) {
                        LCOpenSDK_ConfigWifi.configWifiStop();
                    }
                    AppState.Holder.INSTANCE.stop();
                    // Keeps the found device info. With an 8-character devSc the flow jumps to the
                    // finish screen; otherwise LCShiWaiScrentActivity continues with this info.
                    deviceInitInfo = (DeviceInitInfo) msg.obj;
                    if (devSc != null && devSc.length() == 8) {
                        startActivity(new Intent(InitYouXianDeviceActivity.this, ConfigNetworkFinishActivity.class)
                                .putExtra("devTid", devId)
                                .putExtra("mSc", devSc).putExtra("subDevTid", "")
                                .putExtra("deviceName", camera.getDeviceName())
                                .putExtra("ctrlKey", "camera")
                                .putExtra("camera", camera));
                        finish();
                    } else {
                        LCShiWaiScrentActivity.start(InitYouXianDeviceActivity.this,devId, camera.getDeviceName(), camera, deviceInitInfo);
                    }
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * Switches between the connecting state (ring visible, back disabled) and the failure state
     * (failure panel visible, back enabled). configFailed and the title's left button are kept in
     * step with it.
     */
    public final void setInitUi(boolean isConnect) {
        mRoundProgressBar.setVisibility(isConnect ? View.VISIBLE : View.GONE);
        configfailLl.setVisibility(isConnect ? View.GONE : View.VISIBLE);
        connectStatusTv.setText(isConnect ? MainApplication.sInstance.getString(R.string.on_connection) : "配网失败");
        noticeTv.setText(isConnect ? MainApplication.sInstance.getString(R.string.the_device_is_connecting_to_wifi_it_will_take_12_minutes_to_connect_to_the_network_please_wait_a_moment) : "可能由以下原因引起");
        if (isConnect) {
            configFailed = false;
            mViewTitle.hideLeft();
        } else {
            configFailed = true;
            mViewTitle.showLeft();
        }
    }

    /**
     * Shows a title-only dialog with a single neutral button whose click goes to
     * InitYouXianCancelListener.
     */
    public static void showErrorDialog(final InitYouXianDeviceActivity cameraFromActivity, String msg) {
        new AlertDialog.Builder(cameraFromActivity).setTitle(msg).setNeutralButton(MainApplication.sInstance.getString(R.string.determine), new InitYouXianCancelListener(cameraFromActivity)).show();

    }

    public static void showToast(InitYouXianDeviceActivity cameraFromActivity, String msg) {
        Toast.makeText(cameraFromActivity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Turns each online-status reply into a mainHandler message. Status "1" reports success; any
     * other status polls again while checkingOnline is true; any non-zero what, including -1000,
     * reports failure.
     */
    public Handler onlineHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Replies after onDestroy are ignored, since mainHandler is null by then.
            if (mainHandler == null) {
                return;
            }
            AppState.DeviceEventMessage deviceEvent = (AppState.DeviceEventMessage) msg.obj;
            switch (msg.what) {
                case 0:// 成功
                    if (((DeviceOnline.Response) deviceEvent.response).data.onLine.equals("1")) {
                        showToast(InitYouXianDeviceActivity.this, "Online");
                        mainHandler.obtainMessage(check_online_success).sendToTarget();
                    } else {
                        // Once the timeout has cleared checkingOnline, an offline reply is dropped
                        // and the poll loop stops.
                        if (checkingOnline) { // 还在检查中
                            Log.d(tag, "onLine : " + ((DeviceOnline.Response) deviceEvent.response).data.onLine);
                            mainHandler.obtainMessage(MSG_WHAT_CHECK_ONLINE).sendToTarget();
                        }
                    }
                    break;
                case -1000:// 失败
                    Log.e(tag, "check_online_respond : -1000");
                    mainHandler.obtainMessage(check_online_failed).sendToTarget();
                    break;

                default:
                    Log.e(tag, "checkonline  :  " + msg.what);
                    mainHandler.obtainMessage(check_online_failed).sendToTarget();
                    break;
            }
        }
    };

}
