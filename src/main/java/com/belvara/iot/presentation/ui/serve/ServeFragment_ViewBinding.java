/*
 * Fills ServeFragment's tab bar field from the layout and clears it on unbind; a second unbind
 * throws because the first one sets target to null.
 */
package com.belvara.iot.presentation.ui.serve;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ServerFragmentTabView;

public class ServeFragment_ViewBinding implements Unbinder {
  public ServeFragment target;

  public ServeFragment_ViewBinding(ServeFragment target, View source) {
    this.target = target;

    // Throws if view_serve_tab is missing or is not a ServerFragmentTabView.
    target.mTopTab = Utils.findRequiredViewAsType(source, R.id.view_serve_tab, "field 'mTopTab'", ServerFragmentTabView.class);
  }

  @Override
  public void unbind() {
    ServeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTab = null;
  }
}
