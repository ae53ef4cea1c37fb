/*
 * Wires LoginActivity's views by hand: the constructor looks up each required view in source,
 * stores the name field, password field and region label on the target, and routes taps on five
 * clickable views to target.onViewClicked. The ids mirror the @BindView and @OnClick annotations
 * in LoginActivity, so a change there needs a matching change here. The five view references are
 * kept so unbind can detach their listeners and drop them.
 */
package com.belvara.iot.presentation.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.lxlibrary.view.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used there as the marker that bindings were already cleared.
     */
    public LoginActivity target;

    public View viewCountryCodeRoot;
    public View viewBtnLogin;
    public View viewJumpRegister;
    public View viewForgetPassword;
    public View viewWechatLogin;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field or method in the error raised when the id is
        // missing from the layout or, for the typed lookups, the view has another class.
        target.mLoginNameEt = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'mLoginNameEt'", ClearEditText.class);
        target.mLoginPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mLoginPasswordEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.country_code_root, "field 'countryCodeRoot' and method 'onViewClicked'");
        viewCountryCodeRoot = view;
        // The debouncing wrapper drops a tap that follows another too closely, so a quick double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.countryName = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jump_register, "method 'onViewClicked'");
        viewJumpRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
        viewForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onViewClicked'");
        viewWechatLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated call throws instead of detaching the
        // listeners twice.
        this.target = null;

        target.mLoginNameEt = null;
        target.mLoginPasswordEt = null;
        target.countryName = null;

        // Removing the listeners releases the anonymous classes that capture target, so the views
        // no longer keep the activity reachable.
        viewCountryCodeRoot.setOnClickListener(null);
        viewCountryCodeRoot = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewJumpRegister.setOnClickListener(null);
        viewJumpRegister = null;
        viewForgetPassword.setOnClickListener(null);
        viewForgetPassword = null;
        viewWechatLogin.setOnClickListener(null);
        viewWechatLogin = null;
    }
}
