/*
 * Shows the smart-home device list in a WebView and connects it to native code. onCreateView
 * installs SkillCustomWebviewClient and the JsToAndroid bridge, then loads the page type from the
 * fragment's parameters once both user and product ids are set. When the page navigates to the
 * account-link prefix, the client stops that navigation and sends the same URL through the SDK's
 * OkHttp client with id and token headers instead. It then clears WebView cookies, and a 200 reply
 * reloads the device list. The page reports its skill version through the bridge, and later
 * account-link requests send that value as a header.
 */
package com.quavador.dca.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.Toast;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.HttpConstants;
import com.quavador.dui.account.AccountManager;

import app.common.log.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 智能家居设备列表
 */

public class SmartHomeDeviceFragment extends WebViewFragment {
    /**
     * Any navigation whose URL starts with this prefix is taken out of the WebView and requested
     * natively in shouldOverrideUrlLoading.
     */
    public static final String ACCOUNT_LINK_URL="https://gateway.platform.example/account-link/v1/";
    public Call httpCall;
    /**
     * Written by the page through JsToAndroid.setSkillVersion. Until the page calls it,
     * account-link requests send the initial value.
     */
    public String skillVersion="";

    /**
     * Builds a GET for the account-link URL with user id, skill version, access token and product
     * id headers. Concatenating userId with "" turns a null id into the text "null". The call is
     * kept in httpCall and runs asynchronously, so this method returns before any reply arrives.
     */
    private void requestLinkPage(final String url) {
        Log.d("SmartHomeDeviceFragment","url : "+url);
        Log.d("SmartHomeDeviceFragment","userId : "+userId);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("X-Quavador-Userid",userId+"")
                .addHeader("X-Quavador-SkillVer",skillVersion)
                .addHeader("Authorization", AccountManager.getInstance().getAccessToken())
                .addHeader("X-Quavador-Productid",productId)
                .build();
        httpCall = DcaSdk.getHttpClient().newCall(request);
        // OkHttp runs these callbacks off the main thread, so every UI action below is posted
        // through the fragment's handler.
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.logError(e,Logger2.newBuilder("error "),"SmartHomeDeviceFragment");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // By the time the post runs, the fragment may be detached, with no
                        // activity to show the network-error toast on.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("SmartHomeDeviceFragment", "onResponse "+response);
                if (response.isSuccessful()) {
                    Log.d("SmartHomeDeviceFragment", "获取数据成功了");
                    int code=response.code();
                    Logger2.logValue("body : ",Logger2.logCodeAndReadBody("response.code()==", code,"SmartHomeDeviceFragment",response),"SmartHomeDeviceFragment");
                    // Only an exact 200 reloads the device list on the main thread. Other 2xx
                    // codes are only logged, so the page stays where it was.
                    if (code==200){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                SmartHomeDeviceFragment.this.loadPage(WebType.SMARTHOME_DEVICE_LIST);
                            }
                        });
                    }
                } else {
                    // A failed status only logs the body, and the user sees nothing. An
                    // IOException while reading the body propagates out of onResponse.
                    Logger2.logValue("body : ", response.body().string(),"SmartHomeDeviceFragment");
                }
            }
        });

    }

    /**
     * Wipes every cookie in the WebView cookie store, not just those for the account-link host.
     */
    private void clearCookies() {
        // createInstance must run before getInstance on the legacy CookieSyncManager, or
        // getInstance throws IllegalStateException.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * 创建智能家居设备列表fragment
     */
    public static SmartHomeDeviceFragment newInstance(WebViewParam webViewParam) {
        // The parameter travels in the fragment arguments, which Android keeps when it re-creates
        // the fragment.
        SmartHomeDeviceFragment f = new SmartHomeDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("webViewParam", webViewParam);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Returns true when it moved the WebView back itself, and false to leave back handling to the
     * caller. For example, with history [A, B, B] at index 2 and current URL B, offset -1 finds B
     * again, so offset -2 is tried, finds A, and the WebView goes back two steps.
     */
    @Override
    public boolean goBack() {
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        Log.d("SmartHomeDeviceFragment", "history size : " + webBackForwardList.getSize());
        int count = -1;
        String currentUrl = webView.getUrl();
        Log.d("SmartHomeDeviceFragment", "currentUrl is " + currentUrl);
        // The device-list root, the bundled no-service page, and a WebView with no URL count as
        // the first page, so the back press is not consumed.
        if (currentUrl == null || currentUrl.endsWith("/smartHome") || currentUrl.equals("file:///android_asset/dca/noService.html")) {
            Log.d("SmartHomeDeviceFragment", "first page , return false");
            return false;
        }
        // Offsets grow more negative until one reaches an entry whose URL differs from the current
        // one, or the history runs out.
        while (webView.canGoBackOrForward(count)) {
            int index = webBackForwardList.getCurrentIndex();
            Log.d("SmartHomeDeviceFragment", "currentIndex : " + index);
            WebHistoryItem historyItem = webBackForwardList.getItemAtIndex(index + count);
            final String lastUrl = historyItem.getUrl();
            Log.d("SmartHomeDeviceFragment", "lastUrl : " + lastUrl);
            if (!currentUrl.equals(lastUrl)) {
                webView.goBackOrForward(count);
                return true;
            }
            --count;
        }
        // Every earlier entry had the current URL, so there is nowhere distinct to go back to.
        return false;
    }

    /**
     * 跳转到智能家居技能页面
     */
    public void jumpToSmartHomeSkillPage() {
        // Fills the placeholders in the skill-page template. User, product and device ids are
        // substituted only when non-empty, so an empty id leaves its placeholder text in the URL.
        String url = HttpConstants.SMART_HOME_SKILL_URL;
        if (!TextUtils.isEmpty(userId)) {
            url = url.replace("%userId%", userId);
        }
        if (!TextUtils.isEmpty(productId)) {
            url = url.replace("%productId%", productId);
        }
        if (!TextUtils.isEmpty(param.getDeviceId())) {
            url = url.replace("%deviceId%", param.getDeviceId());
        }
        // String.replace throws NullPointerException when productVersion or aliasKey is null,
        // because these two are replaced without an emptiness check.
        url = url.replace("%productVersion%", productVersion);
        url= url.replace("%aliasKey%",aliasKey);
        Logger2.logValue("load url : ",url,"SmartHomeDeviceFragment");
        webView.loadUrl(url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class creates webView here, so the client and bridge can only be attached after
        // this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        SkillCustomWebviewClient skillCustomWebviewClient = new SkillCustomWebviewClient(getActivity());
        webView.setWebViewClient(skillCustomWebviewClient);
        // Page scripts reach JsToAndroid as the global object "smartHome".
        webView.addJavascriptInterface(new JsToAndroid(), "smartHome");
        // Without both ids, nothing is loaded, and a toast asks the user to log in.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(productId)) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
        } else {
            loadPage(param.getWebType());
        }
        return view;
    }

    /**
     * Adds error reporting, an SSL refusal dialog and the account-link and start-URL redirects to
     * the base client.
     */
    public class SkillCustomWebviewClient extends CustomWebview.CustomWebviewClient {

        public SkillCustomWebviewClient(Context context) {
            super(context);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d("SmartHomeDeviceFragment", "onReceivedError : " + errorCode + " " + description);
            super.onReceivedError(view, errorCode, description, failingUrl);
            // listener is the fragment's host callback. The error reaches it only when a host has
            // set one.
            if (listener != null) {
                listener.onError(errorCode, description);
            }
        }

        /**
         * Inside this method, handler is the SslErrorHandler parameter, not the fragment's handler
         * field. Either dialog button cancels the load, so a page with a certificate error is
         * never shown.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(SmartHomeDeviceFragment.this.getActivity());
            String message = "SSL Certificate error.";
            // Primary errors other than the four listed, such as an invalid date or a generic
            // invalid certificate, keep the generic first sentence.
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
            }
            message += " The page cannot be opened.";
            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    handler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.d("SmartHomeDeviceFragment", "shouldOverrideUrlLoading : " + url);
            // Returning true stops the WebView from loading the link itself. The native request
            // starts before the cookies are cleared.
            if (url.startsWith(ACCOUNT_LINK_URL)){
                loadAccountLinkPage(SmartHomeDeviceFragment.this,url);
                clearCookiesFor(SmartHomeDeviceFragment.this);
                return true;
            }
            // The requested URL is a prefix of the fragment's start URL. For example, a request
            // for ".../smartHome" when url is ".../smartHome?x=1" reloads the full start URL with
            // its query.
            if (SmartHomeDeviceFragment.this.url.startsWith(url)) {
                webView.loadUrl(SmartHomeDeviceFragment.this.url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * These static helpers forward to the fragment's own members on behalf of the inner client and
     * bridge classes.
     */
    public static void loadAccountLinkPage(final SmartHomeDeviceFragment smartHomeFragment,final String url){
        smartHomeFragment.requestLinkPage(url);
    }
    public static void clearCookiesFor(final SmartHomeDeviceFragment smartHomeFragment){
        smartHomeFragment.clearCookies();
    }
    /**
     * Returns its argument unchanged after storing it on the given fragment.
     */
    public static String updateSkillVersion(final SmartHomeDeviceFragment smartHomeFragment,final String skillVersion){
        smartHomeFragment.skillVersion=skillVersion;
        return skillVersion;
    }


    /**
     * Host callback that adds the device-presence report to the base listener.
     */
    public interface SmartHomeDeviceFragmentListener extends WebViewFragment.WebViewFragmentListener {

        /**
         * 是否有设备
         */
        void onHasDevice(boolean hasDevice);
    }

    /**
     * 提供给web的js注入类
     */
    public class JsToAndroid {

        /**
         * 是否有设备
         */
        @JavascriptInterface
        public void setHasDevice(final boolean hasDevice) {
            Log.d("SmartHomeDeviceFragment", "setHasDevice :  " + hasDevice);
            // JavaScript bridge calls arrive on a WebView background thread, so the listener is
            // called from the fragment's handler instead.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A host listener that does not implement SmartHomeDeviceFragmentListener
                    // never receives the report.
                    if (listener instanceof SmartHomeDeviceFragment.SmartHomeDeviceFragmentListener) {
                        ((SmartHomeDeviceFragment.SmartHomeDeviceFragmentListener) listener).onHasDevice(hasDevice);
                    }
                }
            });
        }
        @JavascriptInterface
        public void setSkillVersion(String skillVersion){
            Logger2.logValue("skillVersion :  ",skillVersion,"SmartHomeDeviceFragment");
            // Unlike setHasDevice, this writes the field directly on the bridge thread without
            // posting to the handler.
            SmartHomeDeviceFragment.updateSkillVersion(SmartHomeDeviceFragment.this,skillVersion);
        }

    }


}
