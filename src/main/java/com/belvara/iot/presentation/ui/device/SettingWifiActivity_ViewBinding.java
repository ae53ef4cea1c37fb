/*
 * Binds SettingWifiActivity's views and listeners from the inflated layout and removes them in
 * unbind. Clicks on the finish button and on the Wi-Fi settings area both go to onViewClicked
 * through debouncing listeners, while the password checkbox toggles whether the password field
 * shows its characters. The three stored view references let unbind detach those listeners later.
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

public class SettingWifiActivity_ViewBinding implements Unbinder {
  public SettingWifiActivity target;

  public View btnWifiFinishView;

  public View chkPwdView;

  public View flWifiSwitchView;

  public SettingWifiActivity_ViewBinding(final SettingWifiActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mEtWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'mEtWifiName'", TextView.class);
    target.mEtWifiPassword = Utils.findRequiredViewAsType(source, R.id.et_wifi_password, "field 'mEtWifiPassword'", EditText.class);
    // The button is found once as a plain View and then cast, so the same view fills the field and
    // also receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_wifi_finish, "field 'mBtnWifiFinish' and method 'onViewClicked'");
    target.mBtnWifiFinish = Utils.castView(view, R.id.btn_wifi_finish, "field 'mBtnWifiFinish'", TextView.class);
    btnWifiFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_pwd,"field 'chkPwd' and method 'onCheckedChanged'");
    // The checkbox is kept only in this local and in chkPwdView; no activity field holds it.
    CheckBox chkPwd = Utils.castView(view, R.id.chk_pwd, "field 'chkPwd'", CheckBox.class);
    chkPwdView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
       @Override
       public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
           // Checked shows the password characters, and unchecked masks them again.
           if (isChecked) {
               target.mEtWifiPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
           } else {
               target.mEtWifiPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
           }
           // Changing the transformation can move the cursor, so it is placed back at the end of
           // the existing text.
           target.mEtWifiPassword.setSelection(target.mEtWifiPassword.getText().length());
       }
   });
    // This view is bound only to the click method; the activity has no field for it.
    flWifiSwitchView = Utils.findRequiredView(source, R.id.fl_wifi_switch, "method 'onViewClicked'");
    flWifiSwitchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingWifiActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mEtWifiName = null;
    target.mEtWifiPassword = null;
    target.mBtnWifiFinish = null;

    // Clearing the listeners means a click after unbind no longer reaches the released activity.
    btnWifiFinishView.setOnClickListener(null);
    btnWifiFinishView = null;
    ((CompoundButton)chkPwdView).setOnCheckedChangeListener(null);
    chkPwdView = null;
    flWifiSwitchView.setOnClickListener(null);
    flWifiSwitchView = null;
  }
}
