/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca.web): the SDK's web view and its client (pages load in the
 * view itself).
 */
package com.quavador.dca.web;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CustomWebview extends WebView {
    public CustomWebview(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public static class CustomWebviewClient extends WebViewClient {
        public final Context context;

        public CustomWebviewClient(Context context) {
            this.context = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
