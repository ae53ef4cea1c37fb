/*
 * Shows either a web address or an inline HTML string, taken from the launching Intent, in a
 * WebView under a title bar. The base class hooks initView and initData: initView prepares the
 * title bar, whose left button closes the screen, and initData reads the "url" and "title" extras,
 * configures the WebView and loads the content. The back key walks the WebView history first and
 * closes the activity only when there is nothing left to go back to.
 */
package com.belvara.iot.presentation.ui.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;

import app.ui.handler.WebViewUrlClient;
import app.ui.handler.WebViewProgressClient;
import app.common.json.DeviceUtils;
import app.common.json.ToastUtils2;

public class WebViewActivity extends AppBaseActivity
    implements TitleView.OnTitleClickListener
{
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.webView)
    public WebView mWebView;
    public String title;
    public String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // Without a "url" extra nothing is configured or loaded, the title keeps the text initView
        // gave it, and no network warning is shown.
        if (url == null)
            return;
        // Trimming comes before the "http" prefix test, so leading spaces cannot turn an address
        // into inline HTML; "   " becomes empty and skips loading entirely.
        url = url.trim();
        title = intent.getStringExtra("title");
        mViewTitle.setTitleContent(title);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // This default chrome client stays in place only when nothing is loaded; a non-empty url
        // replaces it with the progress client below.
        mWebView.setWebChromeClient(new WebChromeClient());
        if (!TextUtils.isEmpty(url)) {
            // Anything not starting with "http" is treated as inline HTML
            if (!url.startsWith("http")) {
                // The string itself is the page, loaded as UTF-8 text/html with neither a base URL
                // nor a history URL.
                mWebView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
            }else{
                mWebView.loadUrl(url);
            }
            // Both handler clients are installed only when there was something to load.
            mWebView.setWebViewClient(new WebViewUrlClient(this));
            mWebView.setWebChromeClient(new WebViewProgressClient(this));
        }
        // The connectivity check only warns with a toast and runs whether or not a page was
        // loaded; loading is not cancelled.
        if (!DeviceUtils.isNetworkAvailable(this))
            ToastUtils2.showToast(this, MainApplication.sInstance.getString(R.string.network_connection_is_not_available_please_check_network_settings));

    }

    @Override
    public void initView() {
        mViewTitle.setTitleContent("WebView");
        setLeftVisible(mViewTitle, true);
        setRightVisible(mViewTitle, false);
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back consumes the key while history remains; otherwise the activity finishes and the
            // event still reaches the base handler.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        // Unlike the back key, the title's left button closes immediately without walking the page
        // history.
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
