/*
 * Runs SMS-code verification for three flows selected by the intoType extra. While initData sets
 * up the screen, it asks the VerifyPresenter to send a code to phoneNumber; onSendCodeResult
 * starts the countdown on a null response. For intoType 1 and 10, the button checks the code
 * through the presenter, and onCheckCodeResult continues on code -1. Flow 1 opens
 * BindNewPhoneNumActivity with the returned token, and flow 10 posts a device transfer. Any other
 * intoType skips that check and posts the code, token and number directly in a change-phone
 * request. onNicknameResult clears stored login data, opens the login screen and finishes every
 * activity in the stack.
 */
package com.belvara.iot.presentation.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.CheckVerifyCodeResponse;
import com.belvara.iot.bean.LoginResponse;
import com.belvara.iot.bean.VerifyCodeResponse;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.component.VerificationCodeView;

import app.api.ApiClient;
import app.account.AccountContract;
import app.account.AccountPresenter;
import app.account.PhoneRequestCallback;
import app.verify.VerifyContract;
import app.verify.VerifyPresenter;
import app.account2.TransferDeviceSubscriber;
import app.account2.VerifyCodeCompleteListener;
import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class VerifyPhoneNumActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, VerifyContract.VerifyCodeView, AccountContract.NicknameCallback {

    @BindView(R.id.btn_verify_phone_num_code)
    public TextView mBtnNext;
    @BindView(R.id.tv_curr_phone_num)
    public TextView mTvCurrPhoneNum;
    @BindView(R.id.et_ver_code)
    public EditText mVerCodeEt;
    @BindView(R.id.view_sms_code)
    public VerificationCodeView mViewSmsCode;
    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    /**
     * Drives sending and checking the SMS code; cast back to VerifyPresenter at each use.
     */
    public VerifyContract verifyPresenter;
    /**
     * Used only in the non-1/10 branch, cast back to AccountPresenter for its context.
     */
    public AccountContract nicknamePresenter;

    public String phoneNumber = "";
    /**
     * Destination number for a device transfer, sent under the "phoneNumber" key of the transfer
     * body.
     */
    public String transPhoneNumber = "";
    public String deviceId = "";
    public int intoType = 1; // 1.修改手机号 10.转移设备 其他.注册
    /**
     * Passed to both sendVerifyCode and checkVerifyCode; derived from intoType in initData.
     */
    public String type = "changePhone";

    /**
     * From the intent and sent only in the direct change-phone request body.
     */
    public String token = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_phone_num;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra defaults to 1. Any value other than 1 or 10, for example 5, selects
        // "register".
        intoType = intent.getIntExtra("intoType", 1);
        if (intoType == 1) {
            type = "changePhone";
        } else if (intoType == 10) {
            type = "transferDevice";
        } else {
            type = "register";
        }
        token = intent.getStringExtra("token");
        phoneNumber = intent.getStringExtra("phoneNumber");
        transPhoneNumber = intent.getStringExtra("transPhoneNumber");
        deviceId = intent.getStringExtra("deviceId");

        mTvCurrPhoneNum.setText(
                getResources().getString(R.string.send_sms_to)
                        + phoneNumber);
        // The flows that continue to another step show "next step"; the direct-request flow shows
        // "complete".
        mBtnNext.setText(intoType == 1 || intoType == 10 ?
                MainApplication.sInstance.getString(R.string.next_step) : getString(R.string.complete));
        // The activity serves as the view for both presenters, so it receives onSendCodeResult,
        // onCheckCodeResult and onNicknameResult.
        verifyPresenter = new VerifyPresenter(this, this);
        nicknamePresenter = new AccountPresenter(this, this);

        mViewSmsCode.setDefaultColor("#010101");
        mViewSmsCode.setSelectColor("#010101");

        ((VerifyPresenter) verifyPresenter).sendVerifyCode(phoneNumber, type, "");
        // Registered after the code has been requested.
        mViewSmsCode.setVerificationCodeClick(new VerifyCodeCompleteListener(this));
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, getResources().getString(R.string.verify_person), true, false);
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the code countdown when the screen is destroyed.
        mViewSmsCode.cancelCountDown();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }


    @OnClick(R.id.btn_verify_phone_num_code)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_verify_phone_num_code) {
            String verCode = mVerCodeEt.getText().toString().trim();
            // These flows send the code to the server for checking with no local emptiness test;
            // the outcome arrives in onCheckCodeResult.
            if (intoType == 1 || intoType == 10) {
                ((VerifyPresenter) verifyPresenter).checkVerifyCode(phoneNumber, type, verCode, "");
            } else {
                AccountPresenter accountPresenter = (AccountPresenter) nicknamePresenter;
                // The phone number is checked before the code, so with both empty only the phone
                // toast appears.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils2.show(accountPresenter.context, MainApplication.sInstance.getString(R.string.mobile_empty));
                } else if (TextUtils.isEmpty(verCode)) {
                    ToastUtils2.show(accountPresenter.context, MainApplication.sInstance.getString(R.string.verification_code_cannot_be_empty));
                } else {
                    // The body holds verifyCode, pid, token and phoneNumber. The 204 is handed to
                    // PhoneRequestCallback unchanged.
                    HashMap map = new HashMap<>();
                    map.put("verifyCode", verCode);
                    map.put("pid", "YOUR_PRODUCT_ID");
                    map.put("token", token);
                    map.put("phoneNumber", phoneNumber);
                    String json = JsonUtils2.toJson(map);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    new ApiClient("https://uaa-openapi.example", true).getService()
                            .changePhoneNumber(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PhoneRequestCallback(accountPresenter, accountPresenter, 204));
                }
            }
        }
    }

    @Override
    public void onSendCodeResult(VerifyCodeResponse response) {
        // A null response means the code was sent and starts the countdown; otherwise the
        // response's description is shown.
        if (response == null) {
            mViewSmsCode.startCountDown();
        } else {
            ToastUtils2.show(this, response.getDesc());
        }
    }

    @Override
    public void onCheckCodeResult(CheckVerifyCodeResponse response) {
        // A null response does nothing; a code other than -1 shows its description.
        if (response != null) {
            if (response.getCode() == -1) {
                // Flow 1 passes the token returned by the check, not the token from the intent.
                if (intoType == 1) {
                    Intent intent = new Intent(this, BindNewPhoneNumActivity.class);
                    intent.putExtra("token", response.getToken());
                    startActivity(intent);
                } else if (intoType == 10) {
                    // Loading is shown before the transfer request; TransferDeviceSubscriber
                    // receives the result on the main thread.
                    showLoading(getString(R.string.device_transfering));

                    HashMap map = new HashMap<>();
                    map.put("deviceId", deviceId);
                    // The transfer body pairs deviceId with transPhoneNumber, not with the number
                    // the code was sent to.
                    map.put("phoneNumber", transPhoneNumber);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils2.toJson(map));

                    // The transfer goes through a different API base than the account calls.
                    new ApiClient("https://webapi-openapi.example", true).getService()
                            .transferCameraDevice(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new TransferDeviceSubscriber(this));
                }
            } else {
                ToastUtils2.show(this, response.getDesc());
            }
        }
    }

    @Override
    public void onNicknameResult(StateResult result) {
        // Stored login preferences and the in-memory login info are both cleared before leaving,
        // so the login screen starts signed out.
        DeviceUtils.removePreference(this, "sp_login_info");
        MainApplication.sInstance.saveLoginInfo((LoginResponse) null);

        // The login screen is started before finishAll closes the activities in the stack.
        startActivity(new Intent(this, LoginActivity.class).putExtra("fromStart", true));
        ToastUtils2.show(this, R.string.change_mobile_suc);
        ActivityStack.getInstance().finishAll();
    }

}
