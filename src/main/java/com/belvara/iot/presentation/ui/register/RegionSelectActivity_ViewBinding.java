/*
 * Binds the title view of RegionSelectActivity from the given root view and clears it again on
 * unbind; a missing or wrongly typed view fails the lookup, and a second unbind throws
 * IllegalStateException.
 */
package com.belvara.iot.presentation.ui.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class RegionSelectActivity_ViewBinding implements Unbinder {
  public RegionSelectActivity target;

  public RegionSelectActivity_ViewBinding(RegionSelectActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    RegionSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
  }
}
