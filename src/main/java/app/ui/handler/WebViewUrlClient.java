/*
 * Keeps link navigation inside the same WebView: each URL is loaded there and true tells WebView
 * the load was handled.
 */
package app.ui.handler;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvara.iot.presentation.ui.common.WebViewActivity;

public class WebViewUrlClient extends WebViewClient {
    public WebViewUrlClient(WebViewActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
