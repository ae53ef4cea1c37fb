/*
 * WebChromeClient for the web view screen whose progress callback ignores the reported progress.
 */
package app.ui.handler;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belvara.iot.presentation.ui.common.WebViewActivity;

public class WebViewProgressClient extends WebChromeClient {
    public WebViewProgressClient(WebViewActivity activity) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
