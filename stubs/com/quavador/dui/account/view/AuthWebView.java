/*
 * Stand-in for the speaker account SDK (com.quavador.dui.account.view): the web view of its sign-in page.
 */
package com.quavador.dui.account.view;

import android.content.Context;
import android.webkit.WebView;

public class AuthWebView extends WebView {
    public AuthWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
