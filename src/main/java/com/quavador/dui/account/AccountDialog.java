/*
 * Shows a full-screen translucent dialog whose web view loads the login URL. The page stays hidden
 * behind a progress dialog until a page finishes loading. When the page navigates to a URL
 * starting with the registered redirect URI, the query is parsed into a Bundle, handed to the
 * listener's onComplete, and the dialog closes. A load error goes to the listener's onError
 * instead. Page scripts reach the listener and the channel string through a bridge object named
 * "auth". onCreate builds the views and the progress dialog that the web view callbacks and
 * dismiss depend on.
 */
package com.quavador.dui.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quavador.dca.DcaSdk;
import com.quavador.dui.account.util.PkceUtil;
import com.quavador.dui.account.view.AuthWebView;

public class AccountDialog extends Dialog {

    /**
     * One fill-parent params object, shared by the web view, the web container and the dialog
     * content.
     */
    public static final FrameLayout.LayoutParams matchParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private static final String TAG = "AccountDialog";
    public final String url;
    public final QuavaDorDialogInnerListener listener;
    /**
     * Created in onCreate. It is shown on every page start and dismissed on page finish, on a load
     * error, or on a completed redirect.
     */
    public ProgressDialog progressDialog;

    public AuthWebView webView; // 用于加载页面显示授权登录
    public FrameLayout container; // 用于添加全屏布局（透明）
    public RelativeLayout webContainer; // 用于夹住webView

    /**
     * 授权登录的dialog
     *
     * @param context  上下文
     * @param url      登录的url
     * @param listener {@link QuavaDorDialogInnerListener} 回调，需要加回调方法。不能为null
     */
    public AccountDialog(Context context, String url, QuavaDorDialogInnerListener listener) {
        // The translucent theme with no title lets the screen behind show through until the page
        // is revealed.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.url = url;
        this.listener = listener;
    }

    /**
     * Adds the web container into container, so container must already exist; onCreate creates it
     * just before calling this.
     */
    private void initWebView() {
        webContainer = new RelativeLayout(getContext());

        webView = new AuthWebView(getContext().getApplicationContext());
        webView.setWebViewClient(new AuthWebViewClient());
        // Page scripts call these methods as auth.onClickThirdPlatform(...) and
        // auth.getManufacture().
        webView.addJavascriptInterface(new AuthJsInterface(), "auth");
        // Loading starts here and onPageStarted shows progressDialog, which is why onCreate
        // creates progressDialog before calling this method.
        webView.loadUrl(url);
        webView.setLayoutParams(matchParams);
        webView.setVisibility(View.INVISIBLE); // 加载完成后再显示

        webContainer.addView(webView);
        container.addView(webContainer, matchParams);
    }

    @Override
    public void dismiss() {
        // After the dialog closes, the web view is detached and destroyed; only onCreate builds a
        // web view, and Dialog calls onCreate once per dialog.
        super.dismiss();
        webContainer.removeView(webView);
        Log.d(TAG, "dismiss auth dialog, remove all views");
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before initWebView because the page starts loading there and the page callbacks
        // use this dialog.
        progressDialog = new ProgressDialog(getContext(), 2);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage("页面加载中...");
        // Window features must be requested before content is added, so this call comes before
        // addContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new FrameLayout(getContext());
        initWebView();
        addContentView(container, matchParams);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    public class AuthWebViewClient extends WebViewClient {

        private AuthWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = false;
            Log.d(TAG, "Redirect, registered: " + QuavaDorAuthGrant.redirect_uri);
            // redirect_uri 为授权过程的回调
            if (url.startsWith(QuavaDorAuthGrant.redirect_uri)) {
                Bundle values = PkceUtil
                        .parseQuery(url.replace(QuavaDorAuthGrant.redirect_uri + "?", ""));
                if (values == null || values.isEmpty()) {
                    Log.d(TAG, "empty value");
                } else {
                    result = true;
                    // The listener gets the values before the dialog is dismissed and its web view
                    // destroyed; the constructor documents that listener must not be null.
                    listener.onComplete(values);
                    AccountDialog.this.dismiss();
                    progressDialog.dismiss();
                }
            }
            return result;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // Any reported error ends the flow: the listener receives the description, code and
            // failing URL, and then both dialogs close.
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.e(TAG, "onReceivedError: " + description);
            listener.onError(new AccountDialogError(description, errorCode, failingUrl));
            progressDialog.dismiss();
            AccountDialog.this.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(TAG, "Webview loading URL: " + url);
            super.onPageStarted(view, url, favicon);
            // Every navigation, including in-page redirects, shows the progress dialog again.
            progressDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The first finished page reveals the web view. Later finishes leave it visible and
            // only hide the progress dialog.
            super.onPageFinished(view, url);
            progressDialog.dismiss();
            container.setBackgroundColor(Color.TRANSPARENT); // 当加载完成后改变布局
            webView.setVisibility(View.VISIBLE); // 当加载完成后再显示
        }

    }

    /**
     * Its methods are called from page JavaScript on a thread owned by the web view, not on the UI
     * thread.
     */
    public class AuthJsInterface {
        // js 点击第三方登录时调用这个方法回调
        @JavascriptInterface
        public void onClickThirdPlatform(final int platform) {
            Log.d(TAG, "onClickThirdPlatform : " + platform);
            // new Handler() binds to the calling thread's Looper, so the listener call is queued
            // there rather than made inline.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onClickThirdPlatform(platform);
                    }
                }
            });
        }

        @JavascriptInterface
        public String getManufacture() {
            // Delegates to the outer method so the page can read the channel string.
            return AccountDialog.this.getManufacture();
        }
    }

    @JavascriptInterface
    public String getManufacture() {
        Log.d(TAG, "js called getManufacture, return : " + DcaSdk.getChannel());
        // Returns whatever DcaSdk.getChannel() gives, unchanged; every call is logged.
        return DcaSdk.getChannel();
    }

    /**
     * 内部回调
     */
    public interface QuavaDorDialogInnerListener {

        /**
         * Receives the key/value pairs parsed from the redirect URL's query.
         */
        void onComplete(Bundle values);

        void onError(AccountDialogError e);

        /**
         * platform is the integer the page script passed to auth.onClickThirdPlatform.
         */
        void onClickThirdPlatform(int platform);

    }

    public interface AccountThirdPlatformListener {

        void onComplete();

        void onError(AccountDialogError e);

    }

    public interface AccountDialogListener {

        void onClickThirdPlatform(int platform);

        void onComplete();

        void onError(AccountDialogError e);

    }


}
