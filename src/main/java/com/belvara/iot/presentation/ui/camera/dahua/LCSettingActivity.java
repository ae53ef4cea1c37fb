/*
 * Camera settings screen. initView reads the device id and creates the presenter. initData then
 * asks the presenter for device state and requests camera info and SD card status, with the
 * results returning through showLiveState, showCameraInfo and showLiveMessage to redraw the
 * switches and labels. Toggle rows send the flipped "0"/"1" value through
 * presenter.updateDeviceField, and showLiveError flips the named field locally and redraws that
 * switch. Other rows open sub-screens with the device id. The transfer button opens a phone-number
 * dialog, checks the number on the server, and on a match opens the verification screen.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.CheckPhone;
import com.belvara.iot.bean.camera.LcCameraInfoBean;
import com.belvara.iot.presentation.contract.camera.LCVideoSoundEncryptActivity;
import com.belvara.iot.presentation.ui.account.VerifyPhoneNumActivity;
import com.belvara.iot.presentation.ui.camera.CameraNetGuideWifiActivity;
import com.belvara.iot.presentation.ui.camera.LCDeploymentActivity;
import com.belvara.iot.presentation.ui.camera.LcCameraInfoActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.MyLinearLayout;

import app.ui.base.DeviceData;
import app.camera.listener.LiveListener;
import app.camera.CameraInfoObserver;
import app.camera.CameraInfoPresenter;
import app.camera.SdCardStatusObserver;
import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.ui.helper.StringValidator;
import app.iot.common.event.message.EventMessage2;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.callback2.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 摄像头设置
 */
public class LCSettingActivity
        extends BaseMvpActivity<CameraInfoPresenter>
        implements TitleView.OnTitleClickListener, LiveListener,View.OnClickListener {


    public static final String TAG = LCSettingActivity.class.getSimpleName();


    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @BindView(R.id.sdstatus_tv)
    public TextView sdStatusTv;

    @BindView(R.id.notice_select_iv)
    public ImageView noticeIv;

    @BindView(R.id.wifi_name)
    public TextView wifiNameTv;

    @BindView(R.id.voice_select_iv)
    public ImageView voiceIv;

    @BindView(R.id.view)
    public View view;

    @BindView(R.id.ll_jintou)
    public LinearLayout  jintouLl;

    @BindView(R.id.ll_wifi_setting)
    public LinearLayout changeWifiLl;

    @BindView(R.id.jintou_select_iv)
    public ImageView jintouZhebi;

    @BindView(R.id.ll_set_parent)
    public MyLinearLayout depSetLl;

    @BindView(R.id.ll_yichan_parent)
    public MyLinearLayout alertSetLl;

    @BindView(R.id.dep_tv)
    public TextView depTv;

    @BindView(R.id.yichan_tv)
    public TextView yichanTv;

    @BindView(R.id.line1)
    public View line1;

    @BindView(R.id.btn_move)
    public TextView moveTv;

    /**
     * Toggled by the eye icon: true shows the dialog's phone text as typed, false masks it.
     */
    public boolean pwdVisible = false;
    /**
     * Null until showLiveState delivers data; the switch rows return early while it is null.
     */
    public DeviceData deviceInfo = null;
    /**
     * Empty until showLiveMessage arrives; the storage row ignores taps while it is blank.
     */
    public String sdStatus = "";
    public String deviceId;
    /**
     * Recreated on every transfer click, and phoneEt, pwdIv and pwdLayout always point into the
     * most recent dialog.
     */
    public Dialog transferDialog;
    public EditText phoneEt;
    public ImageView pwdIv;
    public RelativeLayout pwdLayout;

    /**
     * Only the literal "0" draws the off icon; any other value, including null, draws the on icon.
     * Requires deviceInfo to be non-null, and it also stores closeCameraSwitch in preferences.
     */
    private void refreshStatus(){
        noticeIv.setImageResource("0".equals(deviceInfo.moveCheckMsgPush)? R.drawable.ic_chk_off: R.drawable.ic_chk_on);
        refreshSwitchColors();
        jintouZhebi.setImageResource("0".equals(deviceInfo.closeCameraSwitch)? R.drawable.ic_chk_off: R.drawable.ic_chk_on);
        DeviceUtils.putPreference(this, "closeCameraSwitch", deviceInfo.closeCameraSwitch);
        voiceIv.setImageResource("0".equals(deviceInfo.audioAcquisitionSwitch)? R.drawable.ic_chk_off: R.drawable.ic_chk_on);
        MainApplication.sInstance.getAccountInfo().getUid();
    }

    /**
     * When push is "0", both settings rows get setNeedIntercept(true) and their labels turn to
     * colour b3. Any other value passes false and turns the labels black.
     */
    public void refreshSwitchColors(){
        "0".equals(deviceInfo.moveCheckMsgPush);
        depSetLl.setNeedIntercept("0".equals(deviceInfo.moveCheckMsgPush));
        alertSetLl.setNeedIntercept("0".equals(deviceInfo.moveCheckMsgPush));
        depTv.setTextColor("0".equals(deviceInfo.moveCheckMsgPush)? getResources().getColor(R.color.b3): getResources().getColor(R.color.black));
        yichanTv.setTextColor("0".equals(deviceInfo.moveCheckMsgPush)? getResources().getColor(R.color.b3): getResources().getColor(R.color.black));
    }

    @OnClick({R.id.btn_move,R.id.ll_jintou,R.id.ll_info,R.id.ll_notice,R.id.ll_set,R.id.ll_jiami,R.id.ll_wifi_setting,R.id.ll_setting,R.id.ll_getvoice,R.id.ll_cunchu_setting,R.id.ll_more,R.id.ll_yichan})
    public void onViewClicked(View view) {

        // The transfer button is handled before the switch and returns, so it never reaches the
        // row cases below.
        if (view.getId() == R.id.btn_move) {
            View transferDialogView = LayoutInflater.from(LCSettingActivity.this).inflate(R.layout.dialog_lc_makesure_pwd, null);
            // A new dialog is built on each tap, and tapping outside it does not dismiss it.
            transferDialog = new Dialog(LCSettingActivity.this);
            transferDialog.setCanceledOnTouchOutside(false);
            transferDialog.show();
            Window dismDialogWindow = transferDialog.getWindow();
            dismDialogWindow.setContentView(transferDialogView);
            // The default ColorDrawable is transparent, so only the inflated layout is drawn,
            // centred at the fixed dp_267 width.
            dismDialogWindow.setBackgroundDrawable(new ColorDrawable());
            dismDialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dismDialogWindow.getAttributes();
            lp.width = getResources().getDimensionPixelSize(R.dimen.dp_267);
            dismDialogWindow.setAttributes(lp);
            TextView mTitleTv = transferDialogView.findViewById(R.id.title);
            mTitleTv.setText(MainApplication.sInstance.getString(R.string.transfer_users));
            TextView mNoticeTv = transferDialogView.findViewById(R.id.notice);
            mNoticeTv.setText(MainApplication.sInstance.getString(R.string.the_mobile_phone_number_must_be_the_one_registered_by_guo_zhixiaojin));
            phoneEt = transferDialogView.findViewById(R.id.et_search);
            phoneEt.setHint(MainApplication.sInstance.getString(R.string.please_enter_the_mobile_number_to_transfer));
            TextView mCancelBt = transferDialogView.findViewById(R.id.cancel);
            TextView mSureBt = transferDialogView.findViewById(R.id.sure);
            pwdLayout = transferDialogView.findViewById(R.id.rl_pwd);
            pwdIv = transferDialogView.findViewById(R.id.pwdIv);
            // INVISIBLE rather than GONE, so the password row stays hidden but keeps its space in
            // the layout.
            pwdLayout.setVisibility(View.INVISIBLE);
            // Both buttons go to this activity's onClick, which tells them apart by view id.
            mCancelBt.setOnClickListener(this);
            mSureBt.setOnClickListener(this);

            // The keyboard is requested for both the dialog and the activity, so it opens with
            // focus already on the phone field.
            dismDialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            phoneEt.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            phoneEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Soft-keyboard actions pass a null event and trigger the check. A hardware
                    // Enter sends a down and an up event, and only the down event passes, so one
                    // press checks once. Returning false leaves the default editor handling in
                    // place.
                    if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                        checkPhone();
                    }
                    return false;
                }
            });

            return;
        }
        switch (view.getId()) {
            case R.id.ll_jintou:
                // Every switch row needs deviceInfo, since the new value is computed from its
                // current field.
                if (deviceInfo == null) return;
                // Turning shading on (current value "0") first asks for confirmation, and the
                // update is sent only from onResult. The value is re-read at that moment, so it
                // reflects the state when the user confirms.
                if("0".equals(deviceInfo.closeCameraSwitch)){
                    createProgressDialog(
                            this,
                            "",
                            MainApplication.sInstance.getString(R.string.video_recording_will_stop_when_the_lens_is_shaded),
                            true).resultCallback = new ResultCallback() {
                        @Override
                        public void onResult() {
                            presenter.updateDeviceField(deviceId,"closeCameraSwitch","0".equals(deviceInfo.closeCameraSwitch) ? "1" : "0");
                        }
                    };
                }else
                {
                    presenter.updateDeviceField(deviceId,"closeCameraSwitch", "0".equals(deviceInfo.closeCameraSwitch) ? "1" : "0");
                }
                break;
            case R.id.ll_info:
                LcCameraInfoActivity.start(this);
                break;
            case R.id.ll_wifi_setting:
                Intent intent = new Intent(LCSettingActivity.this, CameraNetGuideWifiActivity.class);
                intent.putExtra("isFromLcSetting", true);
                intent.putExtra("deviceId", deviceId);
                // Launched for a result with request code 1234, with a flag telling the Wi-Fi
                // guide that it was opened from this screen.
                startActivityForResult(intent, 1234);
                break;
            case R.id.ll_setting:
                // A blank status means the SD query has not answered yet. If the status equals the
                // localised no-card text, a toast is shown instead of the storage screen.
                if(StringValidator.isBlank(sdStatus))return;
                if(sdStatus.equals(MainApplication.sInstance.getString(R.string.no_sd_card))){
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.no_sd_card));
                    return;
                }
                LCStorageStatusActivity.start(this, deviceId);
                break;
            case R.id.ll_more:
                LCMoreSetActivity.start(this, deviceId);
                break;
            case R.id.ll_jiami:
                LCVideoSoundEncryptActivity.start(this,deviceId);
                break;
            case R.id.ll_set:
                LCDeploymentActivity.start(this,deviceId);
                break;
            case R.id.ll_notice:
                if (deviceInfo == null) return;
                // The flip sends "1" when the current value is "0" and "0" for anything else, null
                // included.
                presenter.updateDeviceField(deviceId,"moveCheckMsgPush", "0".equals(deviceInfo.moveCheckMsgPush) ? "1" : "0");
                break;

            case R.id.ll_getvoice:
                if (deviceInfo == null) return;
                presenter.updateDeviceField(deviceId,"audioAcquisitionSwitch", "0".equals(deviceInfo.audioAcquisitionSwitch) ? "1" : "0");
                break;
            case R.id.ll_cunchu_setting:
                LCStorageSetActivity.start(this,deviceId);
                break;
            case R.id.ll_yichan:
                LCUnusualtActivity.start(this,deviceId);
                break;
            default:
                break;
        }
    }

    /**
     * The deviceId extra is read back in initView, so callers must always launch through this
     * helper or supply the same extra.
     */
    public static void start(Context context,String deviceId) {
        Intent intent = new Intent(context, LCSettingActivity.class);
        intent.putExtra("deviceId",deviceId);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ac_camera_setting;
    }

    @Override
    public boolean useEventBus() {
        // Returning true subscribes the screen to events, which arrive through handleMessage2.
        return true;
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void initData() {
        // Three independent loads run at once, so their results can arrive in any order. The
        // network calls run on the io scheduler and the observers run on the main thread, which
        // lets them touch the views.
        presenter.loadDeviceInfo(deviceId);
        new ApiClient("https://webapi-openapi.iot-cloud.example", true).getService().getLcCameraInfo(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CameraInfoObserver(presenter));
        new ApiClient("https://webapi-openapi.iot-cloud.example", true).getService().getSdCardStatus(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SdCardStatusObserver(presenter));
    }

    @Override
    public void handleMessage2(EventMessage2 msg) {
        // Only event code 52 is handled; its data is cast to String and shown as the Wi-Fi name.
        // Other codes are ignored.
        if(msg.code == 52){
            String name = (String)msg.data;
            wifiNameTv.setText(name);
        }
    }

    @Override
    public void initView() {
        // deviceId and presenter are assigned here, and initData and every click handler depend on
        // both.
        deviceId = getIntent().getStringExtra("deviceId");
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.system_settings), true, false);
        mViewTitle.setOnTitleClick(this);

        presenter = new CameraInfoPresenter();
        presenter.view = this;

        // For this registerId the divider, the alert settings row and the lens shading row are
        // hidden, so those options cannot be reached.
        if(LCMediaPlayActivity.registerId.equals("00005")){
            line1.setVisibility(View.GONE);
            alertSetLl.setVisibility(View.GONE);
            jintouLl.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLiveMessage(String status) {
        // Kept so the storage row can tell "not loaded yet" apart from "no card".
        sdStatus = status;
        sdStatusTv.setText(status);
    }

    @Override
    public void showLiveState(DeviceData data) {
        // The whole device object is replaced, then every switch is redrawn from it.
        deviceInfo = data;
        refreshStatus();
    }


    @Override
    public void showCameraInfo(LcCameraInfoBean lcCameraInfoBean) {
        wifiNameTv.setText(lcCameraInfoBean.getWifiName());
    }

    @Override
    public void showLiveError(String code) {
        // Flips only the field named by code and redraws only its icon. For example,
        // audioAcquisitionSwitch "1" becomes "0" and shows off. The push case also recolours the
        // rows, and the shading case also rewrites the preference. Unknown codes change nothing.
        switch (code) {
            case "moveCheckMsgPush":
                deviceInfo.moveCheckMsgPush = "0".equals(deviceInfo.moveCheckMsgPush) ? "1" : "0";
                noticeIv.setImageResource("0".equals(deviceInfo.moveCheckMsgPush)? R.drawable.ic_chk_off: R.drawable.ic_chk_on);
                refreshSwitchColors();
                break;
            case "audioAcquisitionSwitch":
                deviceInfo.audioAcquisitionSwitch = "0".equals(deviceInfo.audioAcquisitionSwitch) ? "1" : "0";
                voiceIv.setImageResource("0".equals(deviceInfo.audioAcquisitionSwitch)? R.drawable.ic_chk_off: R.drawable.ic_chk_on);
                break;
            case "closeCameraSwitch":
                deviceInfo.closeCameraSwitch = "0".equals(deviceInfo.closeCameraSwitch) ? "1" : "0";
                jintouZhebi.setImageResource("0".equals(deviceInfo.closeCameraSwitch)? R.drawable.ic_chk_off: R.drawable.ic_chk_on);
                DeviceUtils.putPreference(this, "closeCameraSwitch", deviceInfo.closeCameraSwitch);
                break;
        }
    }


    private void checkPhone(){
        // A blank input shows one toast. Otherwise the length must be exactly 11 characters, and
        // no digit check is made.
        if(StringValidator.isBlank(phoneEt.getText().toString())){
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_enter_your_mobile_phone_number));
            return;
        }
        if(phoneEt.getText().toString().length()!=11){
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.wrong_format_of_mobile_phone_number));
            return;
        }
        showLoading();
        // The request body is a JSON object whose only key is phoneNumber.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("phoneNumber", phoneEt.getText().toString());
        String json = JsonUtils2.toJson(parameters);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        ApiClient apiClient = new ApiClient("https://webapi-openapi.iot-cloud.example", true);
        apiClient.getService().checkCameraPhone(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(){
                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoading();
                        ToastUtils2.show(LCSettingActivity.this, throwable.getMessage());
                    }

                    @Override
                    public void onNext(Object t) {
                        // The response is assumed to be a StateResult wrapping a CheckPhone, and a
                        // different type would fail these casts.
                        StateResult stateResult = (StateResult) t;
                        dismissLoading();
                        CheckPhone result = (CheckPhone) stateResult.getData();
                        // When the number exists, the dialog closes. The verification screen
                        // receives mode 10, the current account's phone, the target phone and the
                        // device id.
                        if(result.isExist()){
                            hidePopup();
                            Intent intent = new Intent(LCSettingActivity.this, VerifyPhoneNumActivity.class);
                            intent.putExtra("intoType", 10);
                            intent.putExtra("phoneNumber", MainApplication.sInstance.getAccountInfo().getPhoneNumber());
                            intent.putExtra("transPhoneNumber", phoneEt.getText().toString());
                            intent.putExtra("deviceId", deviceId);
                            startActivity(intent);
                            return;
                        }else
                        {
                            String text = MainApplication.sInstance.getString(R.string.the_mobile_phone_number_does_not_exist_please_check);
                            // long toast, hidden again after one second
                            ToastUtils2.handler.removeCallbacks(ToastUtils2.hideRunnable);
                            Toast toast = ToastUtils2.toast;
                            if (toast != null) {
                                toast.setText(text);
                            } else {
                                ToastUtils2.toast = Toast.makeText(LCSettingActivity.this, text, Toast.LENGTH_LONG);
                            }
                            ToastUtils2.handler.postDelayed(ToastUtils2.hideRunnable, 1000L);
                            ToastUtils2.toast.show();
                            return;
                        }
                    }
                });
    }

    /**
     * hideSoftInput must run before cancel because it only acts while the dialog is still showing;
     * after cancel the keyboard would stay open.
     */
    private void hidePopup(){
        if (transferDialog != null && transferDialog.isShowing()) {
            // 隐藏软件键盘
            hideSoftInput();
            transferDialog.cancel();
        }
    }

    /**
     * Forcing the dialog's soft-input state to hidden and asking InputMethodManager to hide covers
     * both the window setting and the keyboard that is already open.
     */
    private void hideSoftInput(){
        if (transferDialog != null && transferDialog.isShowing()) {
            // 隐藏软件键盘
            transferDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(phoneEt.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                hidePopup();
                break;
            // Flips visibility and the icon. The field switches between masked and plain only
            // while the dialog is showing, and the cursor is moved back to the end of the text.
            case R.id.pwdIv:
            case R.id.rl_pwd:
                pwdVisible = !pwdVisible;
                pwdIv.setImageResource(pwdVisible ? R.drawable.ic_show_pwd : R.drawable.ic_hide_pwd);
                if (transferDialog != null && transferDialog.isShowing()) {
                    phoneEt.setTransformationMethod(pwdVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                    phoneEt.setSelection(phoneEt.getText().toString().length());
                }
                break;
            case R.id.sure:
                // The confirm button runs the same validation and server check as the keyboard
                // action.
                checkPhone();
                break;
            default:
                break;
        }
    }
}
