/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca.web): a fragment that shows one of the speaker cloud's web
 * pages (WebType) for the signed-in user and product, in a CustomWebview.
 */
package com.quavador.dca.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavador.dca.DcaConstants;
import com.quavador.dca.DcaSdk;
import com.quavador.dui.account.AccountManager;

public class WebViewFragment extends Fragment {
    public interface WebViewFragmentListener {
        /** The page failed to load. */
        void onError(int errorCode, String description);
    }

    public CustomWebview webView;
    public WebViewParam param;
    public String userId;
    public String productId;
    public String productVersion = "";
    public String aliasKey = "";
    public String url;
    public WebViewFragmentListener listener;
    public Handler handler = new Handler(Looper.getMainLooper());

    public void setListener(WebViewFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        param = getArguments() == null ? null : (WebViewParam) getArguments().getSerializable("webViewParam");
        if (param == null) param = new WebViewParam();
        long id = AccountManager.getInstance().getUserId();
        userId = id == 0 ? null : String.valueOf(id);
        productId = DcaSdk.getAppId();
        webView = new CustomWebview(getActivity());
        return webView;
    }

    /** Opens the page of the given type. */
    public void loadPage(WebType type) {
        url = DcaConstants.APP_SERVER_BASE_URL + "/web/" + type.name().toLowerCase() + "?userId=" + userId
                + "&productId=" + productId + (param.getDeviceId() == null ? "" : "&deviceId=" + param.getDeviceId());
        webView.loadUrl(com.belvara.iot.api.common.CloudHost.resolve(url));
    }

    /** Goes one page back; false when there is none. */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
