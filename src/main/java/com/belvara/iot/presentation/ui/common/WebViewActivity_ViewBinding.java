/*
 * Connects WebViewActivity's two @BindView fields to views found by id under the given root view,
 * and clears them again on unbind. Utils.findRequiredViewAsType makes construction fail if either
 * view is missing or has another type. unbind may run only once.
 */
package com.belvara.iot.presentation.ui.common;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind throw IllegalStateException.
        this.target = null;
        target.mViewTitle = null;
        target.mWebView = null;
    }
}
