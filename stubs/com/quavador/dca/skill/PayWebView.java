/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca.skill): the web view of a skill's payment page. Mode 1 hands
 * each address the page goes to on as the pay address; mode 0 reports success when the page goes to an address that
 * tells of success and an error otherwise.
 */
package com.quavador.dca.skill;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PayWebView {
    public interface PayWebViewListener {
        void onSuccess();

        void onError(String e);

        void onPayUrl(String url);
    }

    private final WebView webView;
    private PayWebViewListener listener;

    public PayWebView(final int mode, Activity activity, Context context, String baseUrl) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (listener == null) return false;
                if (mode == 1) {
                    listener.onPayUrl(url);
                    return true;
                }
                if (url.contains("success")) {
                    listener.onSuccess();
                    return true;
                }
                if (url.contains("fail")) {
                    listener.onError(url);
                    return true;
                }
                return false;
            }
        });
    }

    public void setListener(PayWebViewListener listener) {
        this.listener = listener;
    }

    public WebView getWebView() {
        return webView;
    }
}
