/*
 * Connects WebViewDeviceActivity's loading layout and WebView fields to views found by id under
 * the given root view, and nulls them on unbind. Utils.findRequiredViewAsType makes construction
 * fail if either view is missing or of another type. unbind may run only once.
 */
package com.belvara.iot.presentation.ui.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class WebViewDeviceActivity_ViewBinding implements Unbinder {
    public WebViewDeviceActivity target;

    public WebViewDeviceActivity_ViewBinding(WebViewDeviceActivity target, View source) {
        this.target = target;
        target.mLlWebLoading = Utils.findRequiredViewAsType(source, R.id.ll_web_loading, "field 'mLlWebLoading'", LinearLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebViewDeviceActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any second unbind throw IllegalStateException.
        this.target = null;
        target.mLlWebLoading = null;
        target.mWebView = null;
    }
}
