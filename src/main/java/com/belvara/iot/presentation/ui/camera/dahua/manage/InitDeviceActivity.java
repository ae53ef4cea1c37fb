/*
 * Finishes adding a camera. It sends the Wi‑Fi credentials to the device (unless
 * AddSecurityDeviceActivity.firstLoad is set), searches for the device, and then either hands off
 * to the next screen or runs initialisation, online polling and binding. SDK results arrive as
 * Messages. searchHandler turns search results into configHandler messages. statusHandler runs the
 * init, online-poll and bind sequence, fed by onlineHandler and by the Handlers built in
 * initDevice. The fields initStep, ipInitTried and onlineChecking are shared state that these
 * handlers read and change to decide on retries.
 */
package com.belvara.iot.presentation.ui.camera.dahua.manage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.lorreno.common.configwifi.LCSmartConfig;
import com.lorreno.opensdk.api.bean.DeviceOnline;
import com.lorreno.opensdk.configwifi.LCOpenSDK_ConfigWifi;
import com.lorreno.opensdk.device.LCOpenSDK_DeviceInit;
import com.lorreno.opensdk.media.DeviceInitInfo;
import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;
import app.common.json.ToastUtils2;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.EnableCameraResponse;
import com.belvara.iot.presentation.ui.camera.AddSecurityDeviceActivity;
import com.belvara.iot.presentation.ui.camera.DaHuaNetGuideActivity;
import com.belvara.iot.presentation.ui.camera.DaHuaSendWaveActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCShiWaiScrentActivity;
import device.list.loader.AppState;
import device.list.loader.BindDeviceTask;
import device.list.loader.InitDeviceTask;
import device.list.loader.UnbindDeviceTask;
import device.list.http.TaskPoolHelper;
import device.init.ui.CheckOnlineCallback;
import device.init.ui.InitDeviceCancelListener;
import device.init.ui.InitDeviceHandler;
import device.init.ui.InitDeviceProgressThread;
import com.belvara.iot.presentation.ui.common.ScanCodeActivity;
import com.belvara.iot.presentation.ui.device.AddDevicesActivity;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;
import com.belvara.iot.presentation.ui.device.DeviceConfigWifiActivity;
import com.belvara.iot.presentation.ui.device.SearchDeviceActivity;
import com.belvara.iot.utils.ProgressDialog;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.roundprogress.RateTextPercentageRing;

/**
 * 大华设备初始化中的界面
 */

public class InitDeviceActivity extends AppBaseActivity  implements TitleView.OnTitleClickListener {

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

    public String tag = InitDeviceActivity.class.getSimpleName();
    /**
     * Security code from the "devSc" extra. Exactly 8 characters selects a direct jump to
     * ConfigNetworkFinishActivity after search and a direct bind after the online check. The key
     * typed in the initDevice dialog overwrites it.
     */
    public String deviceSc = "";
    public String deviceId = "";
    /**
     * Key passed to init-by-IP, InitDeviceTask and BindDeviceTask. It is emptied for devices whose
     * status is 0 and copied from deviceSc before a direct bind.
     */
    public String secretKey = "";
    public String wifiPassword;
    public EnableCameraResponse camera;

    /**
     * Search result stored by configHandler; the DEVICE_INIT_FAILED and DEVICE_INIT_BY_IP_FAILED
     * retries skip initDevice while it is null.
     */
    public DeviceInitInfo initInfo = null;

    public ProgressDialog progressDialog;
    /**
     * Pending 30-second timeout of the current online poll, kept so CHECK_ONLINE_SUCCESS and
     * CHECK_ONLINE_FAILED can cancel it.
     */
    private Runnable onlineTimeoutTask;
    /**
     * 1 means the init-by-IP fallback has not started. DEVICE_INIT_FAILED sets it to 0 and passes
     * it to initDevice as overTimes, which selects the IP path. While it is 0, a further
     * DEVICE_INIT_FAILED only shows a toast.
     */
    public int initStep = 1;
    /**
     * While true, an offline reply queues another poll at once; the timeout Runnable sets it false
     * so that polling stops.
     */
    public boolean onlineChecking = true; // : true 检查在线状态时不中断
    /**
     * Set after the first init-by-IP failure so that exactly one more IP attempt is made. The
     * second failure resets it and initStep to 1.
     */
    public boolean ipInitTried = false; // : 与 initStep 配合，判断初始化状态

    @Override
    public void initData() {

    }

    public boolean connecting = true;//是否在连接
    /**
     * Follows the failure state set in setConnecting and decides whether the back key and the
     * title back button work.
     */
    public boolean configFailed = false;//是否配置失败

    @Override
    public int getLayoutId() {
        return R.layout.init_device_activity;
    }

    /**
     * Reads the device ID, code, DeviceInitInfo, Wi‑Fi password and camera from the launching
     * Intent, then starts provisioning at once. configFailed is false on first entry, so the title
     * back button starts hidden.
     */
    @Override
    public void initView() {
       initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.prepare_the_camera), false, false);
        mViewTitle.setOnTitleClick(this);
        if (configFailed) {
            mViewTitle.showLeft();
        }else{
            mViewTitle.hideLeft();
        }
        progressDialog = (ProgressDialog) findViewById(R.id.query_load);
        deviceId = getIntent().getStringExtra("devId");
        deviceSc = getIntent().getStringExtra("devSc");
        initInfo = (DeviceInitInfo) getIntent().getSerializableExtra("DeviceInitInfo");
        getIntent().getStringExtra("deviceName");
        getIntent().getStringExtra("ctrlKey");
        wifiPassword = getIntent().getStringExtra("pwd");
        camera = (EnableCameraResponse) getIntent().getSerializableExtra("camera");
        //开始配网操作
        startConfigWifi();

    }
    /**
     * Retry restarts provisioning and search from scratch. Cancel closes the listed add-device
     * screens held in ActivityStack and then this one.
     */
    @OnClick({R.id.btn_control_page, R.id.btn_firmware_update})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_control_page://重试
                startConfigWifi();
                break;
            case R.id.btn_firmware_update://取消
                ActivityStack.getInstance().finishActivity(ScanCodeActivity.class);
                ActivityStack.getInstance().finishActivity(AddDevicesActivity.class);
                ActivityStack.getInstance().finishActivity(DeviceConfigWifiActivity.class);
                ActivityStack.getInstance().finishActivity(SearchDeviceActivity.class);
                ActivityStack.getInstance().finishActivity(DaHuaNetGuideActivity.class);
                ActivityStack.getInstance().finishActivity(DaHuaSendWaveActivity.class);
                ActivityStack.getInstance().finishActivity(InitYouXianDeviceActivity.class);
                ActivityStack.getInstance().finishActivity(LCShiWaiScrentActivity.class);
                InitDeviceActivity.this.finish();
                break;
        }
    }
    @Override
    public void onLeftClick() {
        this.finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Removes queued messages and drops all four handlers before stopping the Wi‑Fi broadcast and
     * the device search. The nested result Handlers in initDevice and onlineHandler return early
     * once statusHandler is null.
     */
    @Override
    public void onDestroy() {

        if (statusHandler != null) {
            statusHandler.removeCallbacksAndMessages(null);
            statusHandler = null;
        }
        if (onlineHandler != null) {
            onlineHandler.removeCallbacksAndMessages(null);
            onlineHandler = null;
        }
        if (searchHandler != null) {
            searchHandler.removeCallbacksAndMessages(null);
            searchHandler = null;
        }
        if (configHandler != null) {
            configHandler.removeCallbacksAndMessages(null);
            configHandler = null;
        }
        LCOpenSDK_ConfigWifi.configWifiStop();
        LCOpenSDK_DeviceInit.getInstance().stopSearchDevice();
        super.onDestroy();
    }

    /**
     * Back is swallowed while provisioning runs; it closes the screen only after
     * setConnecting(false) has marked a failure.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!configFailed && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Switches the UI to the connecting state, sets the ring maximum to 120 and starts
     * InitDeviceProgressThread with this activity. Both branches search with the timeout value
     * 2*30*2000 = 120000 and report to searchHandler; only the second branch first starts the SDK
     * Wi‑Fi configuration.
     */
    public final void startConfigWifi() {
        setConnecting(true);
        connecting = true;
        mRoundProgressBar.setMax(120);
        new InitDeviceProgressThread(this).start();
        //firstLoad 为 true 时跳过配网过程，直接搜索设备
        if (AddSecurityDeviceActivity.firstLoad) {
            AppState.Holder.INSTANCE.searchDevice(deviceId, 2 * 30 * 2000, searchHandler);
        } else {
            // Sends the current SSID, stored password and "WPA2" type. The broadcast continues
            // until configHandler handles a search result or onDestroy calls configWifiStop.
            LCOpenSDK_ConfigWifi.configWifiStart(deviceId, DeviceUtils.getWifiSsidName(MainApplication.sInstance), wifiPassword, "WPA2", LCSmartConfig.ConfigType.LCConfigWifi_Type_ALL, true, 11000, 1);
            AppState.Holder.INSTANCE.searchDevice(deviceId, 2 * 30 * 2000, searchHandler);
        }
    }



    /*  配网完成且成功后，获取到的deviceInitInfo，根据设备初始状态进行不同流程的分发和处理
     *  初始化成功后进入检查在线
     */
    public void initDevice(DeviceInitInfo deviceInitInfo, int overTimes){
        // overTimes 0 selects init by IP using the MAC, IP and current secretKey. A reply with
        // what 0 becomes DEVICE_INIT_SUCCESS; any other reply becomes DEVICE_INIT_BY_IP_FAILED.
        if (overTimes == 0) {
            AppState.Holder.INSTANCE.initDeviceByIp(deviceInitInfo.mMac, deviceInitInfo.mIp, secretKey, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (statusHandler == null) return;
                    String responeValue = (String) msg.obj;
                    if (msg.what == 0) {
                        statusHandler.obtainMessage(MessageWhat.DEVICE_INIT_SUCCESS, responeValue).sendToTarget();
                    } else {
                        statusHandler.obtainMessage(MessageWhat.DEVICE_INIT_BY_IP_FAILED, responeValue).sendToTarget();
                    }
                }
            });
        } else {
            // Any other overTimes goes by the device status. Status 0 needs no key and goes
            // straight to the online check with an empty secretKey. Every other status opens a key
            // dialog that ignores outside taps and back, so the user must press one of its
            // buttons.
            final EditText input = new EditText(this);
            // Copied into a final local so that the click listener can read it.
            final int mStatus = deviceInitInfo.mStatus;
            if(deviceInitInfo.mStatus==0) {
                secretKey = "";
                statusHandler.obtainMessage(MessageWhat.DEVICE_INIT_SUCCESS, "inner, go bind without key").sendToTarget();
            } else {
                if(deviceInitInfo.mStatus == 1) {
                    input.setHint(MainApplication.sInstance.getString(R.string.please_enter_a_new_password_to_initialize));
                } else {
                    input.setHint("请输入设备初始化后的设备密码");
                }
                final AlertDialog dlg = new AlertDialog.Builder(this)
                        .setTitle(MainApplication.sInstance.getString(R.string.please_enter_the_secret_key))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setView(input)
                        .setPositiveButton(MainApplication.sInstance.getString(R.string.determine),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The typed key replaces both secretKey and deviceSc, so
                                        // an 8-character key makes CHECK_ONLINE_SUCCESS bind with
                                        // it directly.
                                        secretKey = input.getText().toString();
                                        deviceSc = input.getText().toString();
                                        // Status 2 continues with the typed key as-is, and status
                                        // 0 never reaches this dialog. Status 1 first initialises
                                        // the device with the key through InitDeviceTask. Any
                                        // other status sends no follow-up message.
                                        if (mStatus == 0 || mStatus == 2) {
                                            statusHandler.obtainMessage(MessageWhat.DEVICE_INIT_SUCCESS, "Inner, go bind with key").sendToTarget();
                                        } else if (mStatus == 1) {
                                            TaskPoolHelper.submit(new InitDeviceTask(AppState.Holder.INSTANCE, "real", deviceInitInfo.mMac, secretKey, new Handler() {
                                                @Override
                                                public void handleMessage(Message msg) {
                                                    if (statusHandler == null) return;
                                                    String responseValue = (String) msg.obj;
                                                    if (msg.what == 0) {
                                                        statusHandler.obtainMessage(MessageWhat.DEVICE_INIT_SUCCESS, responseValue).sendToTarget();
                                                    } else {
                                                        // A failed InitDeviceTask starts the init-by-IP
                                                        // fallback in statusHandler.
                                                        statusHandler.obtainMessage(MessageWhat.DEVICE_INIT_FAILED, responseValue).sendToTarget();
                                                    }
                                                }
                                            }));
                                        }
                                    }


                                }).setNegativeButton(MainApplication.sInstance.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Cancelling counts as DEVICE_INIT_FAILED, so it also starts the
                                // IP fallback while initStep is still 1.
                                statusHandler.obtainMessage(MessageWhat.DEVICE_INIT_FAILED, "Init has been cancelled").sendToTarget();
                            }
                        }).create();
                dlg.setCanceledOnTouchOutside(false);
                dlg.setCancelable(false);
                dlg.show();
            }
        }
    }

    /**
     * 绑定设备
     * @param activity
     */
    public static void bindDevice(InitDeviceActivity activity) {
        // The bind uses the activity's deviceId and secretKey, and its result goes to an
        // InitDeviceHandler built with the activity.
        AppState instance = AppState.Holder.INSTANCE;
        TaskPoolHelper.submit(new BindDeviceTask(instance, "real", activity.deviceId, activity.secretKey, new InitDeviceHandler(activity)));
    }
    /**
     * State machine that runs once the device is found. On success the order is
     * DEVICE_INIT_SUCCESS, repeated CHECK_ONLINE_INTERVAL polls, CHECK_ONLINE_SUCCESS, then a bind
     * or unbind task. Online failures and timeouts end in an error dialog.
     */
    public Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageWhat.CHECK_ONLINE_FAILED:
                    Log.d(tag, "check_online_failed");
                    showToast(InitDeviceActivity.this,"check_online_failed");

                    // Drops any queued poll and the pending timeout so that no further online step
                    // runs after the failure.
                    statusHandler.removeMessages(MessageWhat.CHECK_ONLINE_INTERVAL);
                    statusHandler.removeCallbacks(onlineTimeoutTask);
                    progressDialog.hide();
                    showErrorDialog(InitDeviceActivity.this,MainApplication.sInstance.getString(R.string.online_detection_failed_please_confirm_the_error_code_and_add_it_again));
                    break;
                case MessageWhat.CHECK_ONLINE_SUCCESS:
                    Log.d(tag, "check_online_success");
                    // Without this, the timeout would still fire CHECK_ONLINE_TIMEOUT after the
                    // device was found online.
                    statusHandler.removeCallbacks(onlineTimeoutTask);
                    //判断是否需要传输secretKey进入绑定操作
                    if (deviceSc == null || deviceSc.length() != 8) {

                        // Without an 8-character code, an UnbindDeviceTask runs with a
                        // CheckOnlineCallback for this activity. With one, the code becomes
                        // secretKey and the device is bound directly.
                        TaskPoolHelper.submit(new UnbindDeviceTask(AppState.Holder.INSTANCE, "real", deviceId, new CheckOnlineCallback(InitDeviceActivity.this)));
                    } else {
                        secretKey = deviceSc;
                        bindDevice(InitDeviceActivity.this);
                    }



                    progressDialog.setStart("绑定设备中...");
                    break;
                case MessageWhat.ADD_DEVICE_SUCCESS:
                    progressDialog.hide();
                    Log.d(tag, "add_device_success");
                    // Same hand-off as after a search with an 8-character code, carrying deviceSc,
                    // which the dialog input may have replaced.
                    startActivity(new Intent(InitDeviceActivity.this, ConfigNetworkFinishActivity.class)
                            .putExtra("devTid", deviceId).putExtra("mSc", deviceSc)
                            .putExtra("subDevTid", "").putExtra("deviceName", camera.getDeviceName()).putExtra("ctrlKey", "camera").putExtra("camera", camera));
                    InitDeviceActivity.this.finish();
                    break;

                case MessageWhat.DEVICE_INIT_FAILED:
                    // Fallback trace starting with initStep 1. The first failure sets initStep to
                    // 0 and calls initDevice(initInfo, 0), which inits by IP. If that fails,
                    // ipInitTried is set and IP init runs once more. A second IP failure resets
                    // initStep to 1 and ipInitTried to false and shows the error dialog.
                    if (initStep == 0){
                        String responseValue = (String) msg.obj;
                        String messageValue = "deviceInitFailed: " + responseValue;
                        Toast.makeText(getApplicationContext(), messageValue, Toast.LENGTH_LONG).show();
                        break;
                    }
                    initStep = 0;
                    if (initInfo != null)
                        initDevice(initInfo, initStep);
                    break;

                case MessageWhat.DEVICE_INIT_BY_IP_FAILED:
                    if (ipInitTried){
                        initStep = 1;
                        ipInitTried = false;
                        String responseValue = (String) msg.obj;
                        String messageValue = "deviceInitByIPFailed: " + responseValue;
                        Toast.makeText(getApplicationContext(), messageValue, Toast.LENGTH_LONG).show();
                        progressDialog.hide();
                        showErrorDialog(InitDeviceActivity.this,MainApplication.sInstance.getString(R.string.failed_to_initialize_device));
                        break;
                    }
                    // initStep is still 0 here when the fallback came from DEVICE_INIT_FAILED, so
                    // the retry is by IP again; it becomes 1 only afterwards.
                    if (initInfo != null){
                        ipInitTried = true;
                        initDevice(initInfo, initStep);
                    }
                    initStep = 1;
                    break;

                case MessageWhat.CHECK_ONLINE_INTERVAL:
                    // Each interval message issues one checkOnline request; onlineHandler queues
                    // the next one after an offline reply.
                    startOnlineCheck(InitDeviceActivity.this);//在操作前需要检查设备的在线状态
                    break;

                case MessageWhat.CHECK_ONLINE_TIMEOUT:
                    Log.d(tag, "check_online_timeout");
                    showToast(InitDeviceActivity.this,"check_online_timeout");
                    statusHandler.removeMessages(MessageWhat.CHECK_ONLINE_INTERVAL);
                    progressDialog.hide();
                    showErrorDialog(InitDeviceActivity.this,MainApplication.sInstance.getString(R.string.the_current_device_timed_out_in_the_platform_please_confirm_and_add_again));
                    break;

                case MessageWhat.DEVICE_INIT_SUCCESS:
                    Log.d(tag, "deviceInitSuccess");
                    showToast(InitDeviceActivity.this,"deviceInitSuccess!");

                    //进入检查在线操作
                    statusHandler.obtainMessage(MessageWhat.CHECK_ONLINE_INTERVAL).sendToTarget();
                    //计时30s
                    onlineTimeoutTask = new Runnable() {
                        @Override
                        public void run() {
                            // On expiry it removes queued polls, reports CHECK_ONLINE_TIMEOUT and
                            // clears onlineChecking, so that offline replies still in flight queue
                            // no new polls.
                            statusHandler.removeMessages(MessageWhat.CHECK_ONLINE_INTERVAL);
                            statusHandler.obtainMessage(MessageWhat.CHECK_ONLINE_TIMEOUT).sendToTarget();
                            onlineChecking = false;
                            Log.d(tag, "check online timeout");
                        }
                    };
                    // postDelayed takes milliseconds, so the whole polling phase is bounded by 30
                    // seconds.
                    statusHandler.postDelayed(onlineTimeoutTask, 30000);
                    progressDialog.setStart(MainApplication.sInstance.getString(R.string.device_check_online));
                    break;
            }
        }
    };

    /**
     * Maps search result codes: -2 means no device found, any other negative code means the search
     * failed, and zero or above means success with the result in msg.obj.
     */
    public Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what < 0) {
                if (msg.what == -2) {
                    configHandler.obtainMessage(MessageWhat.DEVICE_FOUND_FAILED, MainApplication.sInstance.getString(R.string.no_devices_found)).sendToTarget();
                } else {
                    configHandler.obtainMessage(MessageWhat.DEVICE_FOUND_FAILED, MainApplication.sInstance.getString(R.string.device_search_failed)).sendToTarget();
                }
            } else {
                configHandler.obtainMessage(MessageWhat.DEVICE_FOUND_SUCCESS, msg.obj).sendToTarget();
            }
        }
    };

    /**
     * On a found device it stops the Wi‑Fi broadcast and the search, keeps the DeviceInitInfo,
     * then finishes at ConfigNetworkFinishActivity or hands off to LCShiWaiScrentActivity. On a
     * failure it switches to the failure view.
     */
    public Handler configHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            new Gson().toJson(msg.obj);
            switch (msg.what) {
                case MessageWhat.DEVICE_FOUND_SUCCESS:
                    LCOpenSDK_ConfigWifi.configWifiStop();//数据传送完成后需关闭连接wifi操作

                    AppState.Holder.INSTANCE.stopSearchDevice();
                    initInfo = (DeviceInitInfo) msg.obj;
                    // An 8-character code skips initialisation here; otherwise initInfo goes on to
                    // LCShiWaiScrentActivity.
                    if (deviceSc.length() == 8) {
                        startActivity(new Intent(InitDeviceActivity.this, ConfigNetworkFinishActivity.class)
                                .putExtra("devTid", deviceId).putExtra("mSc", deviceSc)
                                .putExtra("subDevTid", "").putExtra("deviceName", camera.getDeviceName()).putExtra("ctrlKey", "camera").putExtra("camera", camera));
                        InitDeviceActivity.this.finish();
                    } else {
                        LCShiWaiScrentActivity.start(InitDeviceActivity.this,deviceId,camera.getDeviceName(),camera,initInfo);
                    }
                    break;
                case MessageWhat.DEVICE_FOUND_FAILED:

                    setConnecting(false);
                    LCOpenSDK_ConfigWifi.configWifiStop();
                    AppState.Holder.INSTANCE.stopSearchDevice();
                    ToastUtils2.show(MainApplication.sInstance,MainApplication.sInstance.getString(R.string.no_device_found_please_check_whether_the_device_is_in_the_distribution_network_state));


                    break;
            }
        }
    };


    /**
     * Handles each checkOnline reply. what 0 with data.onLine equal to "1" means online. what 0
     * with any other value repeats the poll at once, without a delay, but only while
     * onlineChecking is true. -1000 and every other code end in CHECK_ONLINE_FAILED.
     */
    public Handler onlineHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (statusHandler == null) return;
            AppState.Result respone = (AppState.Result) msg.obj;
            switch (msg.what) {
                case 0:
                    if (((DeviceOnline.Response) respone.resp).data.onLine.equals("1")) {
                        showToast(InitDeviceActivity.this,"Online");
                        statusHandler.obtainMessage(MessageWhat.CHECK_ONLINE_SUCCESS).sendToTarget();
                    } else {
                        if (onlineChecking) {
                            Log.d(tag, "onLine : " + ((DeviceOnline.Response) respone.resp).data.onLine);
                            statusHandler.obtainMessage(MessageWhat.CHECK_ONLINE_INTERVAL).sendToTarget();
                        }
                    }
                    break;
                case -1000:
                    Log.e(tag, "check_online_respond : -1000");
                    statusHandler.obtainMessage(MessageWhat.CHECK_ONLINE_FAILED).sendToTarget();
                    break;
                default:
                    Log.e(tag, "checkonline  :  " + msg.what);
                    statusHandler.obtainMessage(MessageWhat.CHECK_ONLINE_FAILED).sendToTarget();
            }


        }
    };

    
    /**
     * 开始在线监测操作
     *
     * @param activity
     */
    public static void startOnlineCheck(InitDeviceActivity activity) {
        // Replies to this poll go to onlineHandler.
        AppState.Holder.INSTANCE.checkOnline(activity.deviceId, activity.onlineHandler);
    }

    /**
     * Shows either the progress ring or the failure scroll view and sets both texts to match. It
     * also sets configFailed and the title back button, which together decide whether onKeyDown
     * lets back through.
     */
    public final void setConnecting(boolean isConnect) {
        mRoundProgressBar.setVisibility(isConnect?View.VISIBLE:View.GONE);
        configfailLl.setVisibility(isConnect?View.GONE:View.VISIBLE);
        connectStatusTv.setText(isConnect ?MainApplication.sInstance.getString(R.string.on_connection):"配网失败");
        noticeTv.setText(isConnect ?MainApplication.sInstance.getString(R.string.the_device_is_connecting_to_wifi_it_will_take_12_minutes_to_connect_to_the_network_please_wait_a_moment):"可能由以下原因引起");
        if (isConnect) {
            configFailed = false;
            mViewTitle.hideLeft();
        }else{
            configFailed = true;
            mViewTitle.showLeft();
        }
    }






    /**
     * Codes for the messages that statusHandler and configHandler handle; every value is distinct,
     * so each switch can tell them apart.
     */
    private static class MessageWhat {
        final static int CHECK_ONLINE_SUCCESS = 17;
        final static int CHECK_ONLINE_FAILED = 18;
        final static int ADD_DEVICE_SUCCESS = 19;
        final static int DEVICE_INIT_SUCCESS = 24;
        final static int DEVICE_INIT_FAILED = 25;
        final static int DEVICE_INIT_BY_IP_FAILED = 26;
        final static int CHECK_ONLINE_INTERVAL = 27;
        final static int DEVICE_FOUND_SUCCESS = 28;
        final static int DEVICE_FOUND_FAILED = 29;
        final static int CHECK_ONLINE_TIMEOUT = 30;
    }






    //提示dialog
    public static void showErrorDialog(InitDeviceActivity activity,String msg) {
        // The dialog's only button runs an InitDeviceCancelListener built with the activity.
        new AlertDialog.Builder(activity).setTitle(msg)
                .setNeutralButton(MainApplication.sInstance.getString(R.string.determine), new InitDeviceCancelListener(activity)).show();

    }

    /**
     * Uses the application context, so the toast does not depend on the activity window.
     */
    public static void showToast(InitDeviceActivity activity, String msg) {
        Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }


}
