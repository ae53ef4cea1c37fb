/*
 * Binds the Wi-Fi setup screen's views to the fields and handlers of CameraNetGuideWifiActivity.
 * The constructor looks up each required view in source and stores it on the activity. It routes
 * the finish and Wi-Fi switch clicks to onViewClicked, and the checkbox's checked changes to a
 * password show/hide toggle. unbind reverses all of this and may run only once per binding.
 */
package com.belvara.iot.presentation.ui.camera;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CameraNetGuideWifiActivity_ViewBinding implements Unbinder {
    public CameraNetGuideWifiActivity target;
    /**
     * Each view that gets a listener is kept here so unbind can detach that listener later.
     */
    public View viewWifiFinish;
    public View viewChkPwd;
    public View viewWifiSwitch;

    public CameraNetGuideWifiActivity_ViewBinding(final CameraNetGuideWifiActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view is of
        // another type, so a layout without these ids fails at bind time instead of later.
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'mWifiName'", TextView.class);
        target.mWifiPassword = Utils.findRequiredViewAsType(source, R.id.et_wifi_password, "field 'mWifiPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_wifi_finish, "field 'mWifiFinish' and method 'onViewClicked'");
        // castView only checks that the view is a TextView; the result is not stored on the
        // activity, so the button is reachable only through viewWifiFinish.
        Utils.castView(view, R.id.btn_wifi_finish, "field 'mWifiFinish'", TextView.class);
        viewWifiFinish = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so rapid taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chk_pwd, "field 'chkPwd' and method 'onCheckedChanged'");
        Utils.castView(view, R.id.chk_pwd, "field 'chkPwd'", CheckBox.class);
        viewChkPwd = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Toggle between showing and hiding the password
                if (isChecked) {
                    target.mWifiPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    target.mWifiPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                EditText mWifiPassword = target.mWifiPassword;
                // Changing the transformation method can move the cursor, so the selection is put
                // back at the end of the current text.
                mWifiPassword.setSelection(mWifiPassword.getText().length());
            }
        });
        // Only the click handler is bound here; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.fl_wifi_switch, "method 'onViewClicked'");
        viewWifiSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CameraNetGuideWifiActivity target = this.target;
        // Clearing target first makes a second unbind call fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mWifiName = null;
        target.mWifiPassword = null;

        viewWifiFinish.setOnClickListener(null);
        viewWifiFinish = null;
        ((CompoundButton) viewChkPwd).setOnCheckedChangeListener(null);
        viewChkPwd = null;
        viewWifiSwitch.setOnClickListener(null);
        viewWifiSwitch = null;
    }
}
