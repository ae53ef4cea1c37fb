/*
 * Binds DeviceWebControlActivity's loading layout and WebView by id, and sets both fields back to
 * null on unbind, which throws if called twice. No listeners are set, so unbind has nothing else
 * to detach.
 */
package com.belvara.iot.presentation.ui.device;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class DeviceWebControlActivity_ViewBinding implements Unbinder {
  public DeviceWebControlActivity target;

  public DeviceWebControlActivity_ViewBinding(DeviceWebControlActivity target, View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong type fails here when binding, not later
    // when the field is used.
    target.mLlWebLoading = Utils.findRequiredViewAsType(source, R.id.ll_web_loading, "field 'mLlWebLoading'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    DeviceWebControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlWebLoading = null;
    target.mWebView = null;
  }
}
