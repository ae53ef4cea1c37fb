/*
 * Collects a new phone number and passes it, together with the token it was started with, to
 * VerifyPhoneNumActivity. A text watcher keeps the next button disabled and grey while the field
 * is empty, and enabled with the active background otherwise. The click handler checks for an
 * empty number again before leaving.
 */
package com.belvara.iot.presentation.ui.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;

import app.common.log.Logger2;
import d.modules.app.watcher.TextWatcherAdapter;
import app.common.json.ToastUtils2;

public class BindNewPhoneNumActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {


    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.et_new_phone_num)
    public EditText mEtNewPhoneNum;
    @BindView(R.id.btn_bind_next)
    public TextView mBtnNext;

    /**
     * initData replaces this with the token extra, which is null if the extra is absent. The value
     * is forwarded unchanged.
     */
    public String token = "";

    /**
     * Runs after each edit. Enabled state and background are switched together, so the look always
     * matches clickability.
     */
    public TextWatcher phoneTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                mBtnNext.setEnabled(false);
                mBtnNext.setBackgroundResource(R.drawable.btn_login_bg_default);
            } else {
                mBtnNext.setEnabled(true);
                mBtnNext.setBackgroundResource(R.drawable.btn_login_bg);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_new_phone_num;
    }

    @Override
    public void initData() {
        token = getIntent().getStringExtra("token");

    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.binding_a_new_mobile_phone), true, false);
        mViewTitle.setOnTitleClick(this);

        // The watcher fires only on changes, so the starting state must be set by hand.
        mBtnNext.setEnabled(false);
        mEtNewPhoneNum.addTextChangedListener(phoneTextWatcher);

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.btn_bind_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_next: //校验手机号码
                String phoneNumber = Logger2.getText(mEtNewPhoneNum);
                // A second empty check: it shows a toast instead of starting verification with no
                // number.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.new_mobile_phone_number_cannot_be_empty));
                    return;
                }

                Intent intent = new Intent(BindNewPhoneNumActivity.this, VerifyPhoneNumActivity.class);
                // intoType, token and phoneNumber are the three extras the verify screen receives
                // from here.
                intent.putExtra("intoType", 2);
                intent.putExtra("token", token);
                intent.putExtra("phoneNumber", phoneNumber);
                startActivity(intent);
                break;
        }
    }
}
