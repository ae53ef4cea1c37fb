/*
 * Drives SMS code and image captcha requests for the verification screens. Each request runs on an
 * IO thread, returns to the main thread, and passes its reply to onResult from StateResultHandler
 * together with a path tag. Error bodies are first parsed into the matching response type.
 * onFailure then switches on that tag to cast the result and call the right view. Each constructor
 * sets only one of the two views, so a presenter should only make requests whose replies go to the
 * view it holds.
 */
package app.verify;

import android.app.Activity;
import android.text.TextUtils;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.CheckVerifyCodeResponse;
import com.belvara.iot.bean.VerifyCodeResponse;
import com.belvara.iot.bean.VerifyImageCodeResponse;

import java.net.HttpURLConnection;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerifyPresenter extends StateResultHandler implements VerifyContract {
    /**
     * Used for the input-check toasts; onFailure shows its toasts with the context field from
     * StateResultHandler instead.
     */
    public Activity activity;
    /**
     * Set only by the first constructor and null otherwise; the SMS send and check replies go to
     * it.
     */
    public VerifyContract.VerifyCodeView verifyCodeView;
    /**
     * Set only by the second constructor; captcha fetch replies and CheckCaptchaSubscriber's tag
     * lead here.
     */
    public VerifyContract.ImageCodeView imageCodeView;

    public VerifyPresenter(Activity activity, VerifyCodeView verifyCodeView) {
        super(activity, verifyCodeView);
        this.activity = activity;
        this.verifyCodeView = verifyCodeView;
    }

    public VerifyPresenter(Activity activity, ImageCodeView imageCodeView) {
        super(activity, imageCodeView);
        this.activity = activity;
        this.imageCodeView = imageCodeView;
    }

    /**
     * Fetches a new image captcha, tagged /api/v1/captcha; the HTTP 400 code is given to
     * HttpErrorSubscriber as its code type.
     */
    public void requestImageCode() {
        ApiClient.InstanceHolder.instance.getService().getCaptcha()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this, HttpURLConnection.HTTP_BAD_REQUEST) {
                    @Override
                    public void onNext(Object result) {
                        StateResult response = (StateResult) result;
                        VerifyPresenter.this.onResult(response, "/api/v1/captcha");
                    }

                    @Override
                    public void handleErrorBody(String body) {
                        VerifyImageCodeResponse response = JsonUtils2.fromJson(body, VerifyImageCodeResponse.class);
                        VerifyPresenter.this.onResult(response, "/api/v1/captcha");
                    }
                });
    }

    /**
     * Rejects an empty phone number with a toast before any request. countryName is sent as the
     * first argument and the fixed app id as the third.
     */
    public void sendVerifyCode(String phoneNum, String countryName, String imageCode) {
        boolean checkInput = validateInput(phoneNum, "", false);
        if (!checkInput) return;

        // Loading starts only after validation passes, so rejected input never shows the
        // indicator.
        verifyCodeView.showLoading(MainApplication.sInstance.getString(R.string.getting_captcha));

        ApiClient.InstanceHolder.instance.getService().getVerifyCode(countryName, phoneNum, "YOUR_APP_ID", imageCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this, HttpURLConnection.HTTP_BAD_REQUEST) {
                    @Override
                    public void onNext(Object result) {
                        StateResult response = (StateResult) result;
                        VerifyPresenter.this.onResult(response, "/sms/getVerifyCode");
                    }

                    @Override
                    public void handleErrorBody(String body) {
                        VerifyCodeResponse response = JsonUtils2.fromJson(body, VerifyCodeResponse.class);
                        VerifyPresenter.this.onResult(response, "/sms/getVerifyCode");
                    }
                });
    }

    /**
     * With an empty code it stops with the "get the code first" toast before checking the number;
     * otherwise an empty number stops it. Unlike sendVerifyCode, no loading indicator is shown.
     */
    public void checkVerifyCode(String phoneNum, String countryName, String code, String imageCode) {
        boolean checkInput = validateInput(phoneNum, code, true);

        if (!checkInput) return;

        ApiClient.InstanceHolder.instance.getService().checkVerifyCode(countryName, phoneNum, code, imageCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this, HttpURLConnection.HTTP_BAD_REQUEST) {
                    @Override
                    public void onNext(Object result) {
                        StateResult state = (StateResult) result;
                        VerifyPresenter.this.onResult(state, "/sms/checkVerifyCode");
                    }

                    @Override
                    public void handleErrorBody(String body) {
                        CheckVerifyCodeResponse response = JsonUtils2.fromJson(body, CheckVerifyCodeResponse.class);
                        VerifyPresenter.this.onResult(response, "/sms/checkVerifyCode");
                    }
                });
    }

    /**
     * Each branch casts to the type its error body was parsed into, so the tag sent with a reply
     * must match the object it carries. An unrecognised tag does nothing.
     */
    @Override
    public void onFailure(StateResult result, String requestTag) {
        switch (requestTag) {
            case "/sms/getVerifyCode": {
                VerifyCodeResponse response = (VerifyCodeResponse) result;
                verifyCodeView.onSendCodeResult(response);
                break;
            }
            case "/api/v1/captcha": {
                VerifyImageCodeResponse response = (VerifyImageCodeResponse) result;
                // A missing or empty image shows a toast and never reaches the view.
                if (TextUtils.isEmpty(response.getPng())) {
                    ToastUtils2.show(context, MainApplication.sInstance.getString(R.string.failed_to_obtain_graphic_verification_code));
                    break;
                }
                imageCodeView.showCaptchaImage(response);
                break;
            }
            case "/sms/checkVerifyCode": {
                verifyCodeView.onCheckCodeResult((CheckVerifyCodeResponse) result);
                break;
            }
            case "/images/checkCaptcha":
                VerifyImageCodeResponse response = (VerifyImageCodeResponse) result;
                // Code 3400021 shows a "wrong code" toast and returns without telling the view;
                // any other code is passed on to onCaptchaChecked.
                if (response.getCode() == 3400021) {//In Case of Wrong Validation Code..
                    ToastUtils2.show(context, MainApplication.sInstance.getString(R.string.the_graphic_verification_code_is_incorrect_please_reenter));
                    return;
                }
                imageCodeView.onCaptchaChecked(response);
                break;
        }
    }

    /**
     * Shows one toast and returns false at the first rule that fails; null counts as empty. Trace:
     * checking code "" with phone 123 fails the first rule. Sending a code (code "", not from
     * check) with an empty phone fails the second rule; with phone 123 it passes. The second rule
     * fires only when both are empty, and the third covers an empty number alone, with the same
     * message.
     */
    public final boolean validateInput(String phoneNum, String code, boolean fromCheckCode) {

        if (fromCheckCode && TextUtils.isEmpty(code)) {
            ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.please_get_the_verification_code_first));
            return false;
        }

        if (TextUtils.isEmpty(phoneNum) && TextUtils.isEmpty(code)) {
            ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.please_enter_your_mobile_phone_number));
            return false;
        }

        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.please_enter_your_mobile_phone_number));
            return false;
        }
        return true;
    }
}
