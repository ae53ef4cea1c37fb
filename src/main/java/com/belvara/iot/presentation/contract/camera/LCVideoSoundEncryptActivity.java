/*
 * Lets the user turn custom audio and video encryption for one camera on or off, confirm the
 * current password, and start a password reset with an SMS code. initView reads the device id and
 * builds a CameraUpdatePresenter whose view is this activity; initData then fetches the camera
 * settings, and showSnapState stores them in encryptInfo and sets the switch icon and the two
 * password rows. Row clicks build one of three dialogs, which share the visibility toggle and the
 * cancel handling in onClick. Typed passwords are checked against cachedPwd, or against
 * encryptInfo.password when cachedPwd is blank. Event-bus messages in handleMessage2 replace those
 * values and write them to preferences.
 */
package com.belvara.iot.presentation.contract.camera;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.presentation.ui.camera.LCSetVideoNewPwd;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.presentation.ui.camera.dahua.LCMediaPlayActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.component.VerificationCodeView;

import app.iot.common.event.message.EventMessage2;
import app.common.json.DeviceUtils;
import app.api.ApiClient;
import app.ui.base.DeviceData;
import app.camera.listener.SnapListener;
import app.camera.CameraUpdatePresenter;
import app.camera.DeviceInfoObserver2;
import app.core.main.mvp.presenter.camera.ResetPasswordObserver;
import app.camera.VerifyCodeCallback;
import app.ui.helper.StringValidator;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the presenter's view through the SnapListener callbacks, as the title-bar listener, and
 * as the click listener for the buttons inside the dialogs it builds.
 */
public class LCVideoSoundEncryptActivity extends BaseMvpActivity<CameraUpdatePresenter> implements TitleView.OnTitleClickListener, SnapListener, View.OnClickListener {
    /**
     * Intent extra key written by start and read back in initView.
     */
    private static final String DEVICE_ID = "deviceId";

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.notice_select_iv)
    public ImageView encryptIv;
    /**
     * Taken from the launch intent. It is sent with every settings request and passed on to
     * LCSetVideoNewPwd.
     */
    public String deviceId;
    @BindView(R.id.ll_forget_pwd)
    public LinearLayout forgetPwd;
    /**
     * Assigned only when the forgot-password dialog is built, so it stays null until that row has
     * been tapped once. onDestroy checks for null before cancelling its countdown.
     */
    public VerificationCodeView verificationCodeView;
    @BindView(R.id.ll_setpwd)
    public LinearLayout resetPwd;
    /**
     * Holds the password most recently received over the event bus. It starts empty, so every
     * check falls back to encryptInfo.password until a message fills it.
     */
    public String cachedPwd = "";
    /**
     * Settings from the last showSnapState call. Each row click returns early while this is still
     * null.
     */
    public DeviceData encryptInfo = null;

    public Dialog setPwdDialog;
    public EditText setPwdEt;
    public RelativeLayout pwdLayout;
    /**
     * Shared by the set-password and confirm dialogs and kept between openings, so a dialog opened
     * later starts with the last chosen visibility.
     */
    public boolean pwdVisible = false;
    public ImageView pwdToggleIv;

    /**
     * Becomes true when the fetched settings carry a non-blank password, or on event code 42. It
     * decides whether tapping the switch changes it directly or opens the new-password screen
     * first.
     */
    public boolean hasCustomPwd = false;
    public Dialog forgetPwdDialog;
    public EditText verifyCodeEt;
    public Dialog confirmPwdDialog;
    public EditText confirmPwdEt;

    /**
     * Launches the screen for one device, with the id carried under DEVICE_ID.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, LCVideoSoundEncryptActivity.class);
        intent.putExtra(DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_lc_videosoundencrypt;
    }

    @Override
    public void initView() {
        // Must run before initData, which sends this id with the settings request.
        deviceId = getIntent().getStringExtra(DEVICE_ID);
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.custom_audio_and_video_encryption), true, false);
        mViewTitle.setOnTitleClick(this);
        // The presenter is created here and pointed at this activity, so presenter.view is this
        // activity when the observers holding the presenter run.
        presenter = new CameraUpdatePresenter();
        presenter.view = this;
    }

    @Override
    public void initData() {
        // The loading indicator is shown before the request. The response is observed on the main
        // thread by a DeviceInfoObserver2 that holds the presenter.
        presenter.view.showLoading();
        new ApiClient("https://openapi.example", true).getService().getCameraMySetting(deviceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeviceInfoObserver2(presenter));
    }

    @Override
    public void showSnapState(DeviceData info) {
        this.encryptInfo = info;

        Gson gson = new Gson();
        gson.toJson(info);
        // Any non-blank stored password counts as a custom password. A null or blank one sends the
        // switch tap to the new-password screen instead.
        hasCustomPwd = !StringValidator.isBlank(info.password);
        // The value "0" means off: the unchecked icon is shown and both password rows are hidden.
        // Any other value, including null, shows the checked icon and both rows. For example, "1"
        // shows both rows.
        encryptIv.setImageResource("0".equals(info.encryptState) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
        resetPwd.setVisibility("0".equals(info.encryptState) ? View.GONE : View.VISIBLE);
        forgetPwd.setVisibility("0".equals(info.encryptState) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSnapError(String key) {
        // Only the switch key is handled; any other key is ignored.
        switch (key) {
            case "customEncryptionSwitch":
                // Flips the state and redraws the icon and rows the same way showSnapState does.
                // Any value other than "0" becomes "0", so "1" becomes "0" and hides both rows,
                // while "0" becomes "1".
                encryptInfo.encryptState = "0".equals(encryptInfo.encryptState) ? "1" : "0";
                encryptIv.setImageResource("0".equals(encryptInfo.encryptState) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
                resetPwd.setVisibility("0".equals(encryptInfo.encryptState) ? View.GONE : View.VISIBLE);
                forgetPwd.setVisibility("0".equals(encryptInfo.encryptState) ? View.GONE : View.VISIBLE);

                // Writes the current password (cachedPwd, or encryptInfo.password when cachedPwd
                // is blank) and whether the state is now "1". These go under three pairs of keys,
                // each suffixed with LCMediaPlayActivity.deviceId rather than this screen's
                // deviceId.
                DeviceUtils.putPreference(LCVideoSoundEncryptActivity.this, "dahua_camera_encrypt_pwd" + LCMediaPlayActivity.deviceId,
                        StringValidator.isBlank(cachedPwd) ? encryptInfo.password : cachedPwd);
                DeviceUtils.putPreference(LCVideoSoundEncryptActivity.this, "dahua_camera_encrypt_pwd_ison" + LCMediaPlayActivity.deviceId, "1".equals(encryptInfo.encryptState));
                DeviceUtils.putPreference(LCVideoSoundEncryptActivity.this, "dahua_camera_encrypt_pwd2" + LCMediaPlayActivity.deviceId,
                        StringValidator.isBlank(cachedPwd) ? encryptInfo.password : cachedPwd);
                DeviceUtils.putPreference(LCVideoSoundEncryptActivity.this, "dahua_camera_encrypt_pwd_ison2" + LCMediaPlayActivity.deviceId, "1".equals(encryptInfo.encryptState));
                DeviceUtils.putPreference(LCVideoSoundEncryptActivity.this, "dahua_camera_encrypt_pwd3" + LCMediaPlayActivity.deviceId,
                        StringValidator.isBlank(cachedPwd) ? encryptInfo.password : cachedPwd);
                DeviceUtils.putPreference(LCVideoSoundEncryptActivity.this, "dahua_camera_encrypt_pwd_ison3" + LCMediaPlayActivity.deviceId, "1".equals(encryptInfo.encryptState));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSnapDone() {
        // Closes the forgot-password dialog if it is open, then opens the new-password screen with
        // third argument 1.
        if (forgetPwdDialog != null && forgetPwdDialog.isShowing()) {
            forgetPwdDialog.cancel();
        }
        LCSetVideoNewPwd.start(this, deviceId, 1);
    }

    @Override
    public void showSnapMessage(String message) {
        // Restarts the resend countdown on the code button. It relies on verificationCodeView
        // having already been set by the forgot-password dialog.
        verificationCodeView.startCountDown();
    }

    @Override
    public void onLeftClick() {
        // The left title button closes the screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Bound to the switch row and the two password rows. Each branch does nothing until the
     * settings have loaded.
     */
    @OnClick({R.id.ll_notice, R.id.ll_forget_pwd, R.id.ll_setpwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_forget_pwd:
                if (encryptInfo == null) return;

                // A fresh forgot-password dialog is built on every tap, replacing the previous
                // reference that onClick and onDestroy check.
                View forgetView = LayoutInflater.from(this).inflate(R.layout.dialog_lc_forget_pwd, null);
                forgetPwdDialog = new Dialog(this);
                // Touches outside do not close it, so it ends only through its cancel or next
                // buttons or the back key.
                forgetPwdDialog.setCanceledOnTouchOutside(false);
                forgetPwdDialog.show();
                // The dialog is shown first. Its window then receives the inflated view, a plain
                // ColorDrawable background, centre gravity and the dp_267 width.
                forgetPwdDialog.getWindow().setContentView(forgetView);
                forgetPwdDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                forgetPwdDialog.getWindow().setGravity(Gravity.CENTER);
                android.view.WindowManager.LayoutParams forgetParams = forgetPwdDialog.getWindow().getAttributes();
                forgetParams.width = getResources().getDimensionPixelSize(R.dimen.dp_267);
                forgetPwdDialog.getWindow().setAttributes(forgetParams);
                verifyCodeEt = (EditText) forgetView.findViewById(R.id.et);
                TextView phoneTv = (TextView) forgetView.findViewById(R.id.phone_tv);
                // Shows the account phone number, the same number the code is requested for and
                // checked with.
                phoneTv.setText(MainApplication.sInstance.getAccountInfo().getPhoneNumber());
                verificationCodeView = (VerificationCodeView) forgetView.findViewById(R.id.view_sms_code);
                verificationCodeView.setDefaultText(MainApplication.sInstance.getString(R.string.send_verification_code));
                verificationCodeView.setDefaultColor("#08A6F0");
                // Tapping the code button requests a resetPassword code for the account phone. The
                // result goes to a VerifyCodeCallback holding the presenter.
                verificationCodeView.setVerificationCodeClick(new VerificationCodeView.OnVerificationCodeClickListener() {
                    @Override
                    public void onClick() {
                        String phoneNumber = MainApplication.sInstance.getAccountInfo().getPhoneNumber();
                        ApiClient.InstanceHolder.instance.getService().getVerifyCode("resetPassword", phoneNumber, "00000000000", "")
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new VerifyCodeCallback(presenter));
                    }
                });


                // Next and cancel are routed through onClick, which calls resetPassword or closes
                // the open dialogs.
                forgetView.findViewById(R.id.next).setOnClickListener(this);
                forgetView.findViewById(R.id.cancle_tv).setOnClickListener(this);


                // The dialog window asks for the keyboard to stay visible, the field takes focus,
                // and the activity window is set to show the keyboard, so typing can start at
                // once.
                forgetPwdDialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                verifyCodeEt.requestFocus();
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                // Any editor action, such as the keyboard's done key, submits the code. Returning
                // false leaves the event unconsumed.
                verifyCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        resetPassword();
                        return false;
                    }
                });
                break;
            case R.id.ll_notice:
                if (encryptInfo == null) return;

                // With a custom password, turning the switch on needs no check, but turning it off
                // needs the current password. Without one, the switch is left alone and the
                // new-password screen opens.
                if (hasCustomPwd) {
                    if (encryptInfo.encryptState.equals("0")) {
                        // From "0", the switch is asked to become "1" directly, with no password
                        // prompt.
                        presenter.updateCameraField(deviceId, "customEncryptionSwitch", "1");
                    } else {
                        // Any state other than "0" asks for the current password before switching
                        // off.
                        View confirmView = LayoutInflater.from(this).inflate(R.layout.dialog_lc_makesure_pwd, null);
                        confirmPwdDialog = new Dialog(this);
                        confirmPwdDialog.setCanceledOnTouchOutside(false);
                        confirmPwdDialog.show();
                        Window dialogWindow = confirmPwdDialog.getWindow();
                        dialogWindow.setContentView(confirmView);
                        dialogWindow.setBackgroundDrawable(new ColorDrawable());
                        dialogWindow.setGravity(Gravity.CENTER);
                        android.view.WindowManager.LayoutParams confirmParams = dialogWindow.getAttributes();
                        confirmParams.width = getResources().getDimensionPixelSize(R.dimen.dp_267);
                        dialogWindow.setAttributes(confirmParams);
                        confirmPwdEt = (EditText) confirmView.findViewById(R.id.et_search);
                        TextView cancel = (TextView) confirmView.findViewById(R.id.cancel);
                        TextView sure = (TextView) confirmView.findViewById(R.id.sure);

                        pwdLayout = (RelativeLayout) confirmView.findViewById(R.id.rl_pwd);
                        pwdToggleIv = (ImageView) confirmView.findViewById(R.id.pwdIv);
                        // The toggle icon and the masking both start from the shared pwdVisible
                        // value.
                        pwdToggleIv.setImageResource(pwdVisible ? R.drawable.ic_show_pwd : R.drawable.ic_hide_pwd);
                        confirmPwdEt.setTransformationMethod(pwdVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                        cancel.setOnClickListener(this);
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Blank input shows a prompt and keeps the dialog open.
                                if (StringValidator.isBlank(confirmPwdEt.getText().toString())) {
                                    ToastUtil.showToast(LCVideoSoundEncryptActivity.this, MainApplication.sInstance.getString(R.string.please_input_audio_and_video_password));
                                    return;
                                }
                                // The input must equal cachedPwd, or encryptInfo.password when
                                // cachedPwd is blank. For example, with cachedPwd empty and a
                                // stored "abc", typing "abc" closes the dialog and requests "0";
                                // anything else shows the wrong-password toast.
                                if (confirmPwdEt.getText().toString().equals(StringValidator.isBlank(cachedPwd) ? encryptInfo.password : cachedPwd)) {
                                    if (confirmPwdDialog != null && confirmPwdDialog.isShowing()) {
                                        confirmPwdDialog.cancel();
                                    }
                                    presenter.updateCameraField(deviceId, "customEncryptionSwitch", "0");
                                } else {
                                    ToastUtil.showToast(LCVideoSoundEncryptActivity.this, MainApplication.sInstance.getString(R.string.wrong_audio_and_video_password_input));
                                }
                            }
                        });
                        // Both the row and the icon toggle visibility in onClick, which acts on
                        // whichever of the two password dialogs is showing.
                        pwdLayout.setOnClickListener(this);
                        pwdToggleIv.setOnClickListener(this);


                        dialogWindow.setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                        confirmPwdEt.requestFocus();
                        getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                        // The keyboard action repeats the confirm button's checks. Returning false
                        // leaves the event unconsumed.
                        confirmPwdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (StringValidator.isBlank(confirmPwdEt.getText().toString())) {
                                    ToastUtil.showToast(LCVideoSoundEncryptActivity.this, MainApplication.sInstance.getString(R.string.please_input_audio_and_video_password));
                                    return false;
                                }
                                if (confirmPwdEt.getText().toString().equals(StringValidator.isBlank(cachedPwd) ? encryptInfo.password : cachedPwd)) {
                                    if (confirmPwdDialog != null && confirmPwdDialog.isShowing()) {
                                        confirmPwdDialog.cancel();
                                    }
                                    presenter.updateCameraField(deviceId, "customEncryptionSwitch", "0");
                                } else {
                                    ToastUtil.showToast(LCVideoSoundEncryptActivity.this, MainApplication.sInstance.getString(R.string.wrong_audio_and_video_password_input));
                                }
                                return false;
                            }
                        });
                    }
                } else {
                    // No custom password exists yet, so the new-password screen opens with third
                    // argument 0 instead of changing the switch.
                    LCSetVideoNewPwd.start(this, deviceId, 0);
                }
                break;
            case R.id.ll_setpwd:
                if (encryptInfo == null) return;
                // Reuses the confirm layout. Here a correct current password leads to the
                // new-password screen rather than switching encryption off.
                View setPwdView = LayoutInflater.from(this).inflate(R.layout.dialog_lc_makesure_pwd, null);
                setPwdDialog = new Dialog(this);
                setPwdDialog.setCanceledOnTouchOutside(false);
                setPwdDialog.show();
                Window dialogWindow = setPwdDialog.getWindow();
                dialogWindow.setContentView(setPwdView);
                dialogWindow.setBackgroundDrawable(new ColorDrawable());
                dialogWindow.setGravity(Gravity.CENTER);
                android.view.WindowManager.LayoutParams setPwdParams = dialogWindow.getAttributes();
                setPwdParams.width = getResources().getDimensionPixelSize(R.dimen.dp_267);
                dialogWindow.setAttributes(setPwdParams);
                setPwdEt = (EditText) setPwdView.findViewById(R.id.et_search);
                TextView cancel = (TextView) setPwdView.findViewById(R.id.cancel);
                TextView sure = (TextView) setPwdView.findViewById(R.id.sure);
                pwdLayout = (RelativeLayout) setPwdView.findViewById(R.id.rl_pwd);
                pwdToggleIv = (ImageView) setPwdView.findViewById(R.id.pwdIv);
                pwdToggleIv.setImageResource(pwdVisible ? R.drawable.ic_show_pwd : R.drawable.ic_hide_pwd);
                setPwdEt.setTransformationMethod(pwdVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                cancel.setOnClickListener(this);
                // Confirm goes through onClick to submitSetPwd. This differs from the confirm
                // dialog, whose button has its own listener.
                sure.setOnClickListener(this);
                pwdLayout.setOnClickListener(this);
                pwdToggleIv.setOnClickListener(this);


                dialogWindow.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                setPwdEt.requestFocus();
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                // The keyboard action submits the same way as the confirm button.
                setPwdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        submitSetPwd();
                        return false;
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pwdIv:
            case R.id.rl_pwd:
                // Flips the shared flag and updates the icon. It then reapplies masking to the
                // set-password dialog if that one is showing, otherwise to the confirm dialog, and
                // puts the cursor back at the end of the text.
                pwdVisible = !pwdVisible;
                pwdToggleIv.setImageResource(pwdVisible ? R.drawable.ic_show_pwd : R.drawable.ic_hide_pwd);
                if (setPwdDialog != null && setPwdDialog.isShowing()) {
                    setPwdEt.setTransformationMethod(pwdVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                    setPwdEt.setSelection(setPwdEt.getText().toString().length());
                } else if (confirmPwdDialog != null && confirmPwdDialog.isShowing()) {
                    confirmPwdEt.setTransformationMethod(pwdVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                    confirmPwdEt.setSelection(confirmPwdEt.getText().toString().length());
                }
                break;
            case R.id.cancel:
            case R.id.cancle_tv:
                // 关闭 键盘
                if (setPwdDialog != null && setPwdDialog.isShowing()) {
                    // Uses the field's window token while its dialog is still showing. Only the
                    // first open dialog in this order gets its keyboard hidden.
                    setPwdDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(setPwdEt.getWindowToken(), 0);
                } else if (forgetPwdDialog != null && forgetPwdDialog.isShowing()) {
                    forgetPwdDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(verifyCodeEt.getWindowToken(), 0);
                } else if (confirmPwdDialog != null && confirmPwdDialog.isShowing()) {
                    confirmPwdDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(confirmPwdEt.getWindowToken(), 0);
                }

                // After the keyboard step, every open dialog is cancelled, so one shared handler
                // clears whichever dialog the button belonged to.
                if (setPwdDialog != null && setPwdDialog.isShowing()) {
                    setPwdDialog.cancel();
                }

                if (forgetPwdDialog != null && forgetPwdDialog.isShowing()) {
                    forgetPwdDialog.cancel();
                }

                if (confirmPwdDialog != null && confirmPwdDialog.isShowing()) {
                    confirmPwdDialog.cancel();
                }
                break;
            case R.id.sure:
                // Only the set-password dialog routes its confirm button here.
                submitSetPwd();
                break;
            case R.id.next:
                // Reached from the next button in the forgot-password dialog.
                resetPassword();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the typed code, the resetPassword type and the account phone for checking. The result
     * goes to a ResetPasswordObserver holding the presenter. Blank input only shows a prompt. This
     * relies on verifyCodeEt from the forgot-password dialog.
     */
    private void resetPassword() {
        if (StringValidator.isBlank(verifyCodeEt.getText().toString())) {
            ToastUtil.showToast(LCVideoSoundEncryptActivity.this, MainApplication.sInstance.getString(R.string.please_enter_the_verification_code));
            return;
        }
        String phoneNumber = MainApplication.sInstance.getAccountInfo().getPhoneNumber();
        String code = verifyCodeEt.getText().toString();
        ApiClient.InstanceHolder.instance.getService().checkVerifyCode("resetPassword", phoneNumber, code, "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResetPasswordObserver(presenter));
    }

    /**
     * Checks the set-password input against cachedPwd, or against encryptInfo.password when
     * cachedPwd is blank. A match closes the dialog and opens the new-password screen with third
     * argument 1; a miss shows the wrong-password toast and keeps the dialog open.
     */
    private void submitSetPwd() {
        String pwd = setPwdEt.getText().toString();
        if (StringValidator.isBlank(setPwdEt.getText().toString())) {
            ToastUtil.showToast(LCVideoSoundEncryptActivity.this, MainApplication.sInstance.getString(R.string.please_input_audio_and_video_password));
            return;
        }
        if (setPwdEt.getText().toString().equals(StringValidator.isBlank(cachedPwd) ? encryptInfo.password : cachedPwd)) {
            if (setPwdDialog != null && setPwdDialog.isShowing()) {
                setPwdDialog.cancel();
            }
            LCSetVideoNewPwd.start(this, deviceId, 1);
        } else {
            ToastUtil.showToast(LCVideoSoundEncryptActivity.this, MainApplication.sInstance.getString(R.string.wrong_audio_and_video_password_input));
        }
    }

    @Override
    public void handleMessage2(EventMessage2 message) {
        // Both handled codes cast message.data to String and use encryptInfo, so the settings must
        // already be loaded. Other codes are ignored.
        switch (message.code) {
            case 42:
                // Code 42 marks a custom password as present and stores the received value as both
                // cached and fetched password, so later checks match it. It then asks for the
                // switch to become "1".
                hasCustomPwd = true;
                String pwd = (String) message.data;
                cachedPwd = pwd;
                encryptInfo.password = pwd;
                presenter.updateCameraField(deviceId, "customEncryptionSwitch", "1");
                break;
            case 50:
                // Code 50 replaces cachedPwd and writes the same three preference pairs as
                // showSnapError, without changing the switch. A blank value makes those writes
                // fall back to encryptInfo.password.
                cachedPwd = (String) message.data;
                DeviceUtils.putPreference(LCVideoSoundEncryptActivity.this, "dahua_camera_encrypt_pwd" + LCMediaPlayActivity.deviceId,
                        StringValidator.isBlank(cachedPwd) ? encryptInfo.password : cachedPwd);
                DeviceUtils.putPreference(LCVideoSoundEncryptActivity.this, "dahua_camera_encrypt_pwd_ison" + LCMediaPlayActivity.deviceId, "1".equals(encryptInfo.encryptState));
                DeviceUtils.putPreference(LCVideoSoundEncryptActivity.this, "dahua_camera_encrypt_pwd2" + LCMediaPlayActivity.deviceId,
                        StringValidator.isBlank(cachedPwd) ? encryptInfo.password : cachedPwd);
                DeviceUtils.putPreference(LCVideoSoundEncryptActivity.this, "dahua_camera_encrypt_pwd_ison2" + LCMediaPlayActivity.deviceId, "1".equals(encryptInfo.encryptState));
                DeviceUtils.putPreference(LCVideoSoundEncryptActivity.this, "dahua_camera_encrypt_pwd3" + LCMediaPlayActivity.deviceId,
                        StringValidator.isBlank(cachedPwd) ? encryptInfo.password : cachedPwd);
                DeviceUtils.putPreference(LCVideoSoundEncryptActivity.this, "dahua_camera_encrypt_pwd_ison3" + LCMediaPlayActivity.deviceId, "1".equals(encryptInfo.encryptState));
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Stops the countdown and dismisses any open dialog before the base class tears the
        // activity down.
        if (verificationCodeView != null) {
            verificationCodeView.cancelCountDown();
        }
        if (setPwdDialog != null && setPwdDialog.isShowing()) {
            setPwdDialog.dismiss();
        }
        if (forgetPwdDialog != null && forgetPwdDialog.isShowing()) {
            forgetPwdDialog.dismiss();
        }
        if (confirmPwdDialog != null && confirmPwdDialog.isShowing()) {
            confirmPwdDialog.dismiss();
        }
        super.onDestroy();
    }
}
