/*
 * Runs the phone-number verification screen for registering (page type 1), resetting a password
 * (type 2) and type 3, which first requires a picture captcha. initData reads the page type from
 * the intent, sets up the title, the agreement text and which code rows show, creates the
 * presenters and restores the saved calling region. The SMS button sends a code through the
 * presenter; the next button either checks the picture captcha or checks the SMS code, and a
 * successful SMS check opens RegisterFinishActivity with the results. Region picks arrive as event
 * bus messages and are saved together with a matching domain preference.
 */
package com.belvara.iot.presentation.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.HttpConfig;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.CheckVerifyCodeResponse;
import com.belvara.iot.bean.RegionBean;
import com.belvara.iot.bean.VerifyCodeResponse;
import com.belvara.iot.bean.VerifyImageCodeResponse;
import com.belvara.iot.presentation.ui.common.WebViewActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.component.VerificationCodeView;
import com.belvara.lxlibrary.view.widget.ClearEditText;

import app.common.cache.EventBus2;
import app.iot.common.event.message.EventMessage2;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.api.ApiClient;
import app.verify.CheckCaptchaSubscriber;
import app.verify.VerifyContract;
import app.verify.VerifyPresenter;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as both view callbacks of VerifyContract: VerifyCodeView receives SMS send and check
 * results, ImageCodeView receives captcha images and captcha-check success.
 */
public class RegisterActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, VerifyContract.VerifyCodeView, VerifyContract.ImageCodeView {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.tv_logo_content)
    public TextView mTvLogoContent;
    @BindView(R.id.et_register_name)
    public ClearEditText mRegisterNameEt;
    @BindView(R.id.ll_ver_image_code)
    public LinearLayout mVerImageCodeLL;
    @BindView(R.id.view_ver_image_code_line)
    public View mVerImageCodeLine;
    @BindView(R.id.et_ver_image_code)
    public EditText mVerImageCodeEt;
    @BindView(R.id.ll_ver_code)
    public LinearLayout mVerCodeLL;
    @BindView(R.id.iv_code)
    public ImageView mIvCode;
    @BindView(R.id.et_ver_code)
    public EditText mVerCodeEt;
    @BindView(R.id.view_ver_code_line)
    public View mVerCodeLine;
    @BindView(R.id.view_sms_code)
    public VerificationCodeView mViewSmsCode;
    @BindView(R.id.btn_register_next)
    public TextView mRegisterNextBtn;
    @BindView(R.id.chk_argument)
    public CheckBox argument;

    @BindView(R.id.country_code)
    public TextView countryName;

    /**
     * 页面跳转类型
     * 1、注册
     * 2、重设密码
     */
    public int intoPageType;

    /**
     * Sent with both the send and the check calls; initData sets it to register for types 1 and 3
     * and resetPassword otherwise.
     */
    public String actionType = "register";//用于区分注册还是忘记密码
    /**
     * Created for every page type; sends and checks SMS codes and reports back through
     * onSendCodeResult and onCheckCodeResult.
     */
    public VerifyContract registerPresenter;
    /**
     * Read from the intent and passed unchanged to RegisterFinishActivity; null when the intent
     * has no such extra.
     */
    public String bindToken = "";

    /**
     * Only created for type 3, so it stays null on the other page types.
     */
    public VerifyContract bindPresenter;
    /**
     * Starting region; initData and region events replace it, and its tel code goes with every SMS
     * send and check.
     */
    public RegionBean region = new RegionBean("China", "86");

    @Override
    public boolean useEventBus() {
        // Opts into the event bus so onEventBusCome can receive region messages.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        setTransparentStatusBar();
    }

    @Override
    public void initData() {
        // A missing extra counts as type 1, registration.
        intoPageType = getIntent().getIntExtra("intoPageType", 1);
        bindToken = getIntent().getStringExtra("bindToken");
        // Type 3 uses the register action, so its SMS code is sent and checked the same way as a
        // plain registration.
        actionType = intoPageType == 1 || intoPageType == 3 ? "register" : "resetPassword";

        mViewTitle.setTitleContent("");
        setLeftVisible(mViewTitle, true);
        setRightVisible(mViewTitle, false);
        mViewTitle.setTitleLeftIcon(R.drawable.ic_title_white_left);
        mViewTitle.setOnTitleClick(this);
        mViewTitle.setTitleBackgroundColor(getResources().getColor(R.color.transparent));

        String argumentMsg = getString(R.string.read_and_agree) + getString(R.string.user_privacy_text);
        // The span runs from the first 《 to the end, so the privacy text must contain that mark;
        // an index of -1 would make setSpan throw.
        int start = argumentMsg.indexOf("《");
        SpannableStringBuilder style = new SpannableStringBuilder();
        // Tapping the linked part opens a privacy page in WebViewActivity, one page when
        // EventBus2.isOverseas() is true and another otherwise.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = EventBus2.isOverseas() ? "https://files.example/f/app/privacy_policy.html" :
                        "https://files.example/f/app/amazon/privacy_policy.html";
                String sTitle = MainApplication.sInstance.getString(R.string.user_privacy_protocol);
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", sTitle);
                startActivity(intent);
            }
        };
        style.append(argumentMsg);
        style.setSpan(clickableSpan, start, argumentMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#87CEEB")), start, argumentMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan inside the checkbox text receive taps.
        argument.setMovementMethod(LinkMovementMethod.getInstance());
        argument.setText(style);

        // Type 3 starts with only the picture-captcha row shown; other types start with only the
        // SMS-code row. onCaptchaChecked later swaps them.
        mVerCodeLL.setVisibility(intoPageType == 3 ? View.GONE : View.VISIBLE);
        mVerCodeLine.setVisibility(intoPageType == 3 ? View.GONE : View.VISIBLE);
        mVerImageCodeLL.setVisibility(intoPageType == 3 ? View.VISIBLE : View.GONE);
        mVerImageCodeLine.setVisibility(intoPageType == 3 ? View.VISIBLE : View.GONE);

        String registerMsg = getString(R.string.register_text);
        mTvLogoContent.setText(intoPageType == 2 ? getString(R.string.hello_please_fill_in_the_following_information) : registerMsg);
        // Types 2 and 3 label the button next_step and type 1 register; for type 3 this label is
        // what sends the first taps to the captcha check.
        String nextMsg = intoPageType == 2 ? MainApplication.sInstance.getString(R.string.next_step) :
                intoPageType == 3 ? getString(R.string.next_step) : getString(R.string.register);
        mRegisterNextBtn.setText(nextMsg);

        // Only registration needs the agreement: the button starts disabled and then follows the
        // checkbox state.
        if (intoPageType == 1) {
            findViewById(R.id.argument_parent).setVisibility(View.VISIBLE);
            mRegisterNextBtn.setEnabled(false);
            argument.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    mRegisterNextBtn.setEnabled(true);
                } else {
                    mRegisterNextBtn.setEnabled(false);
                }
            });
        }
        registerPresenter = new VerifyPresenter((Activity) this, (VerifyContract.VerifyCodeView) this);

        //发送验证码
        mViewSmsCode.setVerificationCodeClick(new VerificationCodeView.OnVerificationCodeClickListener() {
            @Override
            public void onClick() {
                // Sends the trimmed number with the current action and region tel code; an empty
                // number is not rejected here and reaches the presenter as is.
                String name = mRegisterNameEt.getText().toString().trim();
                ((VerifyPresenter) registerPresenter).sendVerifyCode(name, actionType, region.getTelCode());
            }
        });

        //请求图形验证码
        if (intoPageType == 3) {
            // Type 3 asks for the first captcha image at once; showCaptchaImage receives it along
            // with its requestId.
            bindPresenter = new VerifyPresenter((Activity) this, (VerifyContract.ImageCodeView) this);
            ((VerifyPresenter) bindPresenter).requestImageCode();
        }
        // In overseas mode setup stops here: the default China region stays, the country label is
        // not set and no domain preference is written.
        if (EventBus2.isOverseas()) {
            return;
        }
        // A region saved by an earlier pick wins and writes nothing here; otherwise the locale
        // picks China or the United States and writes the matching domain preference.
        String regionBeanStr = DeviceUtils.getPreference(this, "regionBean", "").toString();
        if (!TextUtils.isEmpty(regionBeanStr)) {
            region = JsonUtils2.fromJson(regionBeanStr, RegionBean.class);
        } else if (EventBus2.isChinese()) {
            region = new RegionBean("中国", "86");
            DeviceUtils.putPreference(this, "domain_", HttpConfig.CHINADOMAIN);
        } else {
            region = new RegionBean("United States of America", "1");
            DeviceUtils.putPreference(this, "domain_", HttpConfig.INTERNATIONDOMAIN);
        }
        countryName.setText(region.getName());
        // Called after the region and domain preference are settled, as onEventBusCome also does
        // after a pick.
        ApiClient.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the SMS countdown so it does not keep running once the screen is destroyed.
        mViewSmsCode.cancelCountDown();
    }

    @Override
    public void onEventBusCome(EventMessage2 event) {
        // Only code 61 is handled; its data must be a RegionBean or the cast throws
        // ClassCastException.
        if (event.code == 61) {
            region = (RegionBean) event.data;
            countryName.setText(region.getName());
            // Choosing 86 writes the China domain, any other region the international one; the
            // region is saved either way, so the screen reopens with it.
            if ("86".equals(region.getTelCode()))
                DeviceUtils.putPreference(this, "domain_", HttpConfig.CHINADOMAIN);
            else {
                DeviceUtils.putPreference(this, "domain_", HttpConfig.INTERNATIONDOMAIN);
            }
            DeviceUtils.putPreference(this, "regionBean", JsonUtils2.toJson(region));
            ApiClient.getInstance();
        }
    }

    @OnClick({R.id.btn_register_next, R.id.iv_code, R.id.tv_argument, R.id.country_code_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.country_code_root:
                // Started without waiting for a result.
                startActivity(new Intent(this, RegionSelectActivity.class));
                break;
            case R.id.btn_register_next:
                // Type 3 checks the SMS code too once onCaptchaChecked has relabelled the button.
                if (intoPageType == 1 || intoPageType == 2
                        || !mRegisterNextBtn.getText().toString().trim().equals(MainApplication.sInstance.getString(R.string.next_step))) {
                    // The SMS check sends number, action, typed code and tel code; empty fields
                    // are not stopped here.
                    String mobileNumber = mRegisterNameEt.getText().toString().trim();
                    String verCode = mVerCodeEt.getText().toString().trim();
                    ((VerifyPresenter) registerPresenter).checkVerifyCode(mobileNumber, actionType, verCode, region.getTelCode());
                } else {
                    // The captcha check runs only while the button reads next_step.
                    if (mRegisterNextBtn.getText().toString().trim().equals(MainApplication.sInstance.getString(R.string.next_step))) {
                        String registerName = mRegisterNameEt.getText().toString().trim();

                        // An empty number is rejected with a toast before any request is made.
                        if (TextUtils.isEmpty(registerName)) {
                            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_input_your_mobile_phone_number));
                            return;
                        }

                        String registerImageCode = mVerImageCodeEt.getText().toString().trim();
                        VerifyPresenter presenter = (VerifyPresenter) bindPresenter;
                        // An empty captcha answer also shows a toast; break leaves the switch just
                        // as return would.
                        if (TextUtils.isEmpty(registerImageCode)) {
                            ToastUtils2.show(presenter.activity,
                                    MainApplication.sInstance.getString(R.string.please_input_the_graphic_verification_code_));
                            break;
                        }
                        // Sends the typed answer with requestId from the last captcha image; the
                        // request runs on an IO thread and its result is observed on the main
                        // thread.
                        ApiClient.InstanceHolder.instance.getService().checkImageCaptcha(requestId, registerImageCode)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CheckCaptchaSubscriber(presenter, presenter, 400));
                    }
                }
                break;
            case R.id.iv_code:
                ((VerifyPresenter) bindPresenter).requestImageCode();
                break;
            case R.id.tv_argument:
                // The text next to the checkbox opens one fixed privacy page whatever the region,
                // unlike the span in initData, which depends on isOverseas.
                String sTitle = MainApplication.sInstance.getString(R.string.user_privacy_protocol);
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://files.example/f/app/privacy_policy.html");
                intent.putExtra("title", sTitle);
                startActivity(intent);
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

    //可以根据错误码判断是否发送成功
    @Override
    public void onSendCodeResult(VerifyCodeResponse response) {
        // A null response starts the resend countdown; any non-null response only shows a toast, a
        // fixed message for code 3400011 and the response description otherwise.
        if (response != null) {
            if (response.getCode() == 3400011) {
                ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.the_mobile_number_is_not_registered));
            } else {
                ToastUtils2.show(this, response.getDesc());
            }
        } else {
            mViewSmsCode.startCountDown();
        }
    }

    @Override
    public void onCheckCodeResult(CheckVerifyCodeResponse response) {
        // A null response is ignored. Code -1 opens RegisterFinishActivity with the page type, the
        // verify code, token and phone number from the response, bindToken and the region's tel
        // code.
        if (response != null) {
            if (response.getCode() == -1) {
                Intent intent = new Intent(this, RegisterFinishActivity.class);
                intent.putExtra("intoPageType", intoPageType);
                intent.putExtra("verifyCode", response.getVerifyCode());
                intent.putExtra("token", response.getToken());
                intent.putExtra("phoneNumber", response.getPhoneNumber());
                intent.putExtra("bindToken", bindToken);
                intent.putExtra("areaCode", region.getTelCode());
                startActivity(intent);
            } else if (response.getCode() == 3400002) {
                ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.verification_code_error));
            } else {
                ToastUtils2.show(this, response.getDesc());
            }
        }
    }

    //region 获取图形验证码

    public String requestId = "";

    @Override
    public void showCaptchaImage(VerifyImageCodeResponse response) {
        // Shows the decoded PNG and keeps its rid as requestId, which the next captcha check
        // sends; until the first image arrives requestId is empty.
        mIvCode.setImageBitmap(EventBus2.decodeBitmap(response.getPng()));
        requestId = response.getRid();
    }

    @Override
    public void onCaptchaChecked(VerifyImageCodeResponse response) {
        // The relabel also sends the next button's taps on to the SMS-code check.
        mRegisterNextBtn.setText(MainApplication.sInstance.getString(R.string.register));
        // Hides the captcha row and shows the SMS-code row, the reverse of the type 3 start in
        // initData.
        mVerCodeLL.setVisibility(View.VISIBLE);
        mVerCodeLine.setVisibility(View.VISIBLE);
        mVerImageCodeLL.setVisibility(View.GONE);
        mVerImageCodeLine.setVisibility(View.GONE);
    }
}
