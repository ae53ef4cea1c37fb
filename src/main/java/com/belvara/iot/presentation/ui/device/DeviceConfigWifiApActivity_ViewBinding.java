/*
 * Binds DeviceConfigWifiApActivity's view fields, including the password input, its underline and
 * the checkbox that the activity hides, and routes clicks on the finish button and the Wi-Fi
 * switch area to onViewClicked. The two clicked views are kept so unbind can detach their
 * listeners after nulling the fields; a second unbind throws.
 */
package com.belvara.iot.presentation.ui.device;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class DeviceConfigWifiApActivity_ViewBinding implements Unbinder {
    public DeviceConfigWifiApActivity target;
    public View finishView;
    public View wifiSwitchView;

    public DeviceConfigWifiApActivity_ViewBinding(final DeviceConfigWifiApActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mTvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'mTvTipTitle'", TextView.class);
        target.mEtWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'mEtWifiName'", TextView.class);
        target.mEtWifiPassword = Utils.findRequiredViewAsType(source, R.id.et_wifi_password, "field 'mEtWifiPassword'", EditText.class);
        // Fetched without a type cast because the field is a plain View.
        target.mWiFiPasswordLine = Utils.findRequiredView(source, R.id.view_wifi_password_line, "field 'mWiFiPasswordLine'");
        view = Utils.findRequiredView(source, R.id.btn_wifi_finish, "field 'mBtnWifiFinish' and method 'onViewClicked'");
        target.mBtnWifiFinish = Utils.castView(view, R.id.btn_wifi_finish, "field 'mBtnWifiFinish'", TextView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Unlike the Wi-Fi screen's binding, no checked-change listener is set here; the activity
        // only hides this view.
        target.chkPwd = Utils.findRequiredView(source, R.id.chk_pwd, "field 'chkPwd'");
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
        DeviceConfigWifiApActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes any later unbind call throw.
        this.target = null;

        target.mViewTitle = null;
        target.mTvTipTitle = null;
        target.mEtWifiName = null;
        target.mEtWifiPassword = null;
        target.mWiFiPasswordLine = null;
        target.mBtnWifiFinish = null;
        target.chkPwd = null;

        // Only these two views got listeners, so they are the only ones detached.
        finishView.setOnClickListener(null);
        finishView = null;
        wifiSwitchView.setOnClickListener(null);
        wifiSwitchView = null;
    }
}
