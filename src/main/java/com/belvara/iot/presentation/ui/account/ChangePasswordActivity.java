/*
 * Lets a signed-in user change their password. The button bound by ButterKnife runs onViewClicked.
 * It trims the three inputs and validates them in isValid. If they pass, it shows a loading
 * message and posts a JSON body through an RxJava request, subscribed on IO and observed on the
 * main thread. The presenter, created in initData, is cast back to PasswordPresenter to reach its
 * view, and the outcome returns through onPasswordChanged. That method toasts success and closes
 * the screen.
 */
package com.belvara.iot.presentation.ui.account;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.ChangePasswordResponse;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.view.widget.ClearEditText;

import app.api.ApiClient;
import app.user.password.ChangePasswordCallback;
import app.user.password.PasswordContract;
import app.user.password.PasswordPresenter;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ChangePasswordActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, PasswordContract.ChangePasswordView {

    @BindView(R.id.et_again_new_password)
    public ClearEditText mEtAgainNewPassword;
    @BindView(R.id.et_new_password)
    public ClearEditText mEtNewPassword;
    @BindView(R.id.et_old_password)
    public ClearEditText mEtOldPassword;
    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    /**
     * Set in initData; onViewClicked casts it back to PasswordPresenter, so it must hold that
     * concrete type.
     */
    public PasswordContract presenter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initData() {
        getIntent().getStringExtra("phoneNumber");
        // The activity is passed in both constructor slots, so it is also the ChangePasswordView
        // that receives onPasswordChanged.
        presenter = new PasswordPresenter(this, this);
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.change_password), true, false);
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    @OnClick(R.id.btn_finish)
    public void onViewClicked(View view) {
        // Guards on the id even though only btn_finish is bound to this method.
        if (view.getId() == R.id.btn_finish) {
            String oldPassword = mEtOldPassword.getText().toString().trim();
            String newPassword = mEtNewPassword.getText().toString().trim();
            String againPassword = mEtAgainNewPassword.getText().toString().trim();

            // Nothing is sent unless every check passes; each failing check has already shown its
            // own toast.
            if (isValid(oldPassword, newPassword, againPassword)) {
                PasswordPresenter passwordPresenter = (PasswordPresenter) presenter;
                passwordPresenter.view.showLoading(MainApplication.sInstance.getString(R.string.changing_password));
                HashMap map = new HashMap<>();
                // The body carries pid, oldPassword and newPassword. The confirmation field is
                // only checked locally and never sent.
                map.put("pid", "YOUR_PRODUCT_ID");
                map.put("oldPassword", oldPassword);
                map.put("newPassword", newPassword);
                String json = JsonUtils2.toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // The 400 is passed to ChangePasswordCallback unchanged. The callback is observed
                // on the main thread so the view can be updated from it.
                new ApiClient("https://uaa-openapi.example", true).getService()
                        .changePassword(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ChangePasswordCallback(passwordPresenter, passwordPresenter, 400));
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears. For
     * example, old "a", new "" and again "" reports the empty new password, not the empty
     * confirmation.
     */
    private boolean isValid(String oldPassword, String newPassword, String againPassword) {
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.old_password_cannot_be_empty));
            return false;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.new_password_cannot_be_empty));
            return false;
        }
        if (TextUtils.isEmpty(againPassword)) {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.password_cannot_be_empty_again));
            return false;
        }
        // Inputs are compared after trimming, so "abc " and "abc" match. Old "a", new "b", again
        // "c" fails here with the mismatch toast.
        if (!againPassword.equals(newPassword)) {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.the_two_passwords_do_not_match));
            return false;
        }
        return true;
    }

    @Override
    public void onPasswordChanged(ChangePasswordResponse response) {
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.new_password_modified_successfully));
        finish();
    }

}
