/*
 * Asks for the device password, checks it, optionally initialises the device with it, then polls
 * the device's online state until it reports online and opens the network-configuration-finished
 * screen. start passes the device id, name, camera response and init info as extras, which
 * initView reads back. On Next, onViewClicked validates the password and, depending on
 * deviceInitInfo, either calls checkDeviceOnline directly or first runs InitDeviceTask, falling
 * back to initDeviceByIp. checkDeviceOnline and try2checkDevice call each other through Handler
 * messages, and startConfigNetworkFinish closes both this screen and InitDeviceActivity.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.lorreno.opensdk.api.bean.DeviceOnline;
import com.lorreno.opensdk.media.DeviceInitInfo;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.EnableCameraResponse;
import com.belvara.iot.presentation.ui.camera.dahua.manage.InitDeviceActivity;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;
import com.belvara.iot.view.component.TitleView;

import app.camera.ui.callback.SpaceBlockingInputFilter;
import device.list.loader.AppState;
import device.list.loader.InitDeviceTask;
import device.list.http.TaskPoolHelper;
import app.ui.helper.StringValidator;
import app.common.json.ActivityStack;
import app.common.json.ToastUtils2;

import java.util.regex.Pattern;

public class LCShiWaiScrentActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {
    @BindView(R.id.edt)
    public EditText edt;
    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @BindView(R.id.pwdIv)
    public ImageView seePwdIv;

    /**
     * Starts true, so the password shows as plain text until the eye row is tapped; initData
     * applies the matching icon and transformation.
     */
    public boolean pwdVisible = true;
    /**
     * Set only when Next is tapped, and later passed on as the "mSc" extra by
     * startConfigNetworkFinish.
     */
    public String password;
    public String deviceId;
    public EnableCameraResponse cameraResponse;
    public DeviceInitInfo deviceInitInfo;
    public static final String TAG = LCShiWaiScrentActivity.class.getSimpleName();

    /**
     * The extra keys must match those read in initView; the camera response and init info are read
     * back there with getSerializableExtra.
     */
    public static void start(Context context, String deviceId, String deviceName, EnableCameraResponse enableCameraResponse, DeviceInitInfo deviceInitInfo) {
        Intent intent = new Intent(context, LCShiWaiScrentActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("camera", enableCameraResponse);
        intent.putExtra("deviceInitInfo", deviceInitInfo);
        context.startActivity(intent);
    }
    /**
     * The Handler is created on the calling thread, so the answer is handled on that thread's
     * looper, the main thread when started from a click.
     */
    public void checkDeviceOnline(){//检查设备是否在线
        AppState.InstanceHolder.instance.queryDeviceOnline(deviceId, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Once the screen is closed (back), an answer neither queries again nor opens a screen.
                if (isFinishing()) {
                    return;
                }
                // The cast runs before the switch, for every message code, so msg.obj must always
                // be a DeviceEventMessage.
                AppState.DeviceEventMessage eventMessage=(AppState.DeviceEventMessage)msg.obj;
                switch (msg.what) {
                    case 0: {

                        // On code 0 the response is read as DeviceOnline.Response, and only the
                        // exact string "1" counts as online.
                        String onLine= ((DeviceOnline.Response)eventMessage.response).data.onLine;
                        if (onLine.equals("1")){//设备在线
                            //跳转配网完成页面
                            hideLoading();
                            LCShiWaiScrentActivity.this.startConfigNetworkFinish(LCShiWaiScrentActivity.this);

                        }else {
                            // Any onLine value other than "1" queries again, with no retry limit.
                            // Polling ends only on "1", a non-zero code or the screen closing.
                            try2checkDevice();
                        }
                        break;
                    }
                    // Code -1000 and every other non-zero code show the same not-online toast and
                    // stop the polling.
                    case -1000:{

                        ToastUtils2.show(LCShiWaiScrentActivity.this,MainApplication.sInstance.getString(R.string.device_not_online));
                        hideLoading();
                        break;
                    }
                    default:{

                        ToastUtils2.show(LCShiWaiScrentActivity.this,MainApplication.sInstance.getString(R.string.device_not_online));
                        hideLoading();
                        break;
                    }

                }
            }
        });
    }
    /**
     * Queries again 3 seconds later, posted to the main thread so that it is not held meanwhile.
     */
    private void try2checkDevice() {

        //3秒后再次获取设备在线状态
        new Handler().postDelayed(this::checkDeviceOnline, 3000);
    }
    @OnClick({R.id.rl_pwd, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pwd:
                // Toggles between plain and masked text; the icon and transformation come from the
                // same flag as in initData.
                pwdVisible = !pwdVisible;
                seePwdIv.setImageResource(pwdVisible ? R.drawable.ic_show_pwd : R.drawable.ic_hide_pwd);
                edt.setTransformationMethod(pwdVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end of the text after the transformation change.
                edt.setSelection(edt.getText().toString().length());
                break;
            case R.id.btn_next:
                // Checks run in order: blank, shorter than 8, longer than 32, then content. The
                // first failure shows its toast and stops, so lengths 8 to 32 inclusive pass the
                // length checks.
                password = edt.getText().toString();
                if(StringValidator.isBlank(password)){
                    ToastUtils2.show(this,MainApplication.sInstance.getString(R.string.please_enter_the_device_password));
                    return;
                }
                if(password.length()<8){
                    ToastUtils2.show(this,MainApplication.sInstance.getString(R.string.the_password_cannot_be_less_than_8_digits));
                    return;
                }
                if(password.length()>32){
                    ToastUtils2.show(this,MainApplication.sInstance.getString(R.string.the_password_cannot_be_more_than_32_bits));
                    return;
                }
                // isChinese is true when no character lies in U+4E00 to U+9FA5, isNumber when all
                // are digits, and isEnglish when all are ASCII letters. For "abc12345", isChinese
                // is true and the other two false, so it passes; "12345678" sets isNumber and gets
                // the format toast.
                boolean isChinese = Pattern.matches("[^\\u4e00-\\u9fa5]+", password);
                boolean isNumber = Pattern.matches("[\\d]+", password);
                boolean isEnglish = Pattern.matches("[A-Za-z]+", password);
                if(isChinese){
                    if (isNumber||isEnglish) {
                        ToastUtils2.show(this,MainApplication.sInstance.getString(R.string.password_format_does_not_match));
                    }else {

                        // With no init info the device is treated as ready and polling starts at
                        // once, without a loading dialog.
                        if (deviceInitInfo == null) {
                            checkDeviceOnline();

                        } else {

                            // Status 1 needs initialisation, while 0 and 2 go straight to polling;
                            // any other value does nothing once the password has passed.
                            if (deviceInitInfo.mStatus == 1) {//需要初始化
                                showLoading(MainApplication.sInstance.getString(R.string.device_initialization));
                                //初始化密码
                                TaskPoolHelper.submit(new InitDeviceTask(AppState.InstanceHolder.instance, "real", deviceInitInfo.mMac, password, new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {

                                        String message = (String) msg.obj;
                                        switch (msg.what) {
                                            case 0: {
                                                checkDeviceOnline();
                                                break;
                                            }
                                            default:

                                                // The second attempt initialises the same device by
                                                // MAC and IP. Success starts polling; failure hides
                                                // the loading dialog and shows the init-failed
                                                // toast, with no further retry.
                                                AppState.InstanceHolder.instance.initDeviceByIp(deviceInitInfo.mMac, deviceInitInfo.mIp, password, new Handler() {
                                                    @Override
                                                    public void handleMessage(Message msg) {

                                                        String message = (String) msg.obj;

                                                        switch (msg.what) {
                                                            case 0: {
                                                                checkDeviceOnline();
                                                                break;
                                                            }
                                                            default:
                                                                //提示初始化失败
                                                                hideLoading();
                                                                ToastUtils2.show(LCShiWaiScrentActivity.this, MainApplication.sInstance.getString(R.string.failed_to_initialize_device));
                                                                break;
                                                        }
                                                    }
                                                });

                                        }

                                    }
                                }));
                            } else if (deviceInitInfo.mStatus == 0 || deviceInitInfo.mStatus == 2) {
                                checkDeviceOnline();

                            }

                        }
                    }

                }else {
                    ToastUtils2.show(this,MainApplication.sInstance.getString(R.string.the_password_cannot_be_chinese));
                }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_lcshiwai_scrent;
    }

    @Override
    public void initData() {
        seePwdIv.setImageResource(pwdVisible?R.drawable.ic_show_pwd:R.drawable.ic_hide_pwd);
        edt.setTransformationMethod(pwdVisible? HideReturnsTransformationMethod.getInstance(): PasswordTransformationMethod.getInstance());
    }

    @Override
    public void initView() {
        // Reads back the extras put by start; deviceInitInfo may be null, which onViewClicked
        // handles.
        deviceId = getIntent().getStringExtra("deviceId");
        String deviceName = getIntent().getStringExtra("deviceName");
        cameraResponse = (EnableCameraResponse) getIntent().getSerializableExtra("camera");
        deviceInitInfo = (DeviceInitInfo)getIntent().getSerializableExtra("deviceInitInfo");
        String cameraJson = new Gson().toJson(cameraResponse);
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.add_device),true,false);
        mViewTitle.setOnTitleClick(this);
        // Replaces any existing filters on the password field with this single filter.
        edt.setFilters(new InputFilter[]{new SpaceBlockingInputFilter()});
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
    /**
     * Needs activity.cameraResponse to be non-null, since its device name is read for the extras.
     * Passes the entered password as "mSc" and an empty subDevTid, then closes InitDeviceActivity
     * through ActivityStack and finishes this screen, so back returns to neither.
     */
    public static void startConfigNetworkFinish(LCShiWaiScrentActivity activity) {//跳转到完成配网
        activity.startActivity(new Intent(activity, ConfigNetworkFinishActivity.class).putExtra("devTid", activity.deviceId).putExtra("mSc", activity.password).putExtra("subDevTid", "").putExtra("deviceName", activity.cameraResponse.getDeviceName()).putExtra("ctrlKey", "camera").putExtra("camera", activity.cameraResponse));
        ActivityStack.getInstance().finishActivity(InitDeviceActivity.class);
        activity.finish();
    }
}
