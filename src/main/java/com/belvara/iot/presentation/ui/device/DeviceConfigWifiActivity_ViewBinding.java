/*
 * Binds DeviceConfigWifiActivity's three view fields and installs the listeners for its form. The
 * finish button and the Wi-Fi switch area both call onViewClicked, and the password checkbox
 * toggles whether the password is shown. References to the three views that get listeners are kept
 * so unbind can detach each listener after clearing the fields; unbind may run only once.
 */
package com.belvara.iot.presentation.ui.device;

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

public class DeviceConfigWifiActivity_ViewBinding implements Unbinder {
    public DeviceConfigWifiActivity target;
    public View finishView;
    public View pwdCheckView;
    public View wifiSwitchView;

    public DeviceConfigWifiActivity_ViewBinding(final DeviceConfigWifiActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mEtWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'mEtWifiName'", TextView.class);
        target.mEtWifiPassword = Utils.findRequiredViewAsType(source, R.id.et_wifi_password, "field 'mEtWifiPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_wifi_finish, "field 'mBtnWifiFinish' and method 'onViewClicked'");
        // The cast only checks that the view is a TextView; the result is not stored because the
        // activity has no field for this button.
        Utils.castView(view, R.id.btn_wifi_finish, "field 'mBtnWifiFinish'", TextView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chk_pwd, "field 'chkPwd' and method 'onCheckedChanged'");
        Utils.castView(view, R.id.chk_pwd, "field 'chkPwd'", CheckBox.class);
        // Kept so unbind can clear the checked-change listener, which captures the activity.
        pwdCheckView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Because unbind removes this listener, it does not run on an activity whose
                // fields were cleared.
                DeviceConfigWifiActivity activity = target;
                // Show the password while checked, mask it otherwise
                if (isChecked) {
                    activity.mEtWifiPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    activity.mEtWifiPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                EditText mEtWifiPassword = activity.mEtWifiPassword;
                // After the switch the cursor is placed after the last character, so further
                // typing continues at the end.
                mEtWifiPassword.setSelection(mEtWifiPassword.getText().length());
            }
        });
        // This area has a click handler but no field on the activity, so only its listener needs
        // clearing later.
        view = Utils.findRequiredView(source, R.id.fl_wifi_switch, "method 'onViewClicked'");
        wifiSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceConfigWifiActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewTitle = null;
        target.mEtWifiName = null;
        target.mEtWifiPassword = null;

        finishView.setOnClickListener(null);
        finishView = null;
        ((CompoundButton) pwdCheckView).setOnCheckedChangeListener(null);
        pwdCheckView = null;
        wifiSwitchView.setOnClickListener(null);
        wifiSwitchView = null;
    }
}
