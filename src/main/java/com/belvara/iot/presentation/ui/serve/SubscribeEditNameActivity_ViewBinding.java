/*
 * Fills the activity's title view and name field from the layout and clears both on unbind; a
 * second unbind throws because target is already null.
 */
package com.belvara.iot.presentation.ui.serve;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.view.widget.ClearEditText;

public class SubscribeEditNameActivity_ViewBinding implements Unbinder {
  public SubscribeEditNameActivity target;

  public SubscribeEditNameActivity_ViewBinding(SubscribeEditNameActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    // Throws if et_subscribe_name is missing or is not a ClearEditText; initData and onRightClick
    // both read this field.
    target.mEtSubscribeName = Utils.findRequiredViewAsType(source, R.id.et_subscribe_name, "field 'mEtSubscribeName'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    SubscribeEditNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mEtSubscribeName = null;
  }
}
