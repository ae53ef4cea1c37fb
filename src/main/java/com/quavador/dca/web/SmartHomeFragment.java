/*
 * Hosts the smart-home skill pages in a WebView, with a native path for account linking.
 * onCreateView replaces the WebView client and registers a bridge that only receives the skill
 * version. It loads the configured page once user and product ids are present. When the page
 * navigates to the account-link prefix, the client cancels that navigation and makes an OkHttp
 * request with id, skill-version and token headers, and a 200 reply reloads the main smart-home
 * page. Cookies are left untouched. goBack treats the skill-list page as the root.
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
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.Toast;

import com.quavador.dca.DcaSdk;
import com.quavador.dui.account.AccountManager;

import app.common.log.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 智能家居页面
 */

public class SmartHomeFragment extends WebViewFragment {

    /**
     * Navigations starting with this prefix are fetched natively instead of in the WebView.
     */
    public static final String ACCOUNT_LINK_URL="https://gateway.platform.example/account-link/v1/";
    /**
     * Set by the page through JsToAndroid.setSkillVersion. Account-link requests made before that
     * send the initial value.
     */
    public String skillVersion="";
    public Call httpCall;
    /**
     * Static forwarders let the inner client and bridge classes call this fragment's private
     * method and field.
     */
    public static void loadAccountLinkPage(final SmartHomeFragment smartHomeFragment,final String url){
        smartHomeFragment.requestLinkPage(url);
    }

    /**
     * Stores the version on the given fragment and returns the same string.
     */
    public static String updateSkillVersion(final SmartHomeFragment smartHomeFragment,final String skillVersion){
        smartHomeFragment.skillVersion=skillVersion;
        return skillVersion;
    }

    /**
     * Sends the account-link URL as an asynchronous GET, keeping the call in httpCall. Both
     * callbacks run off the main thread, so any UI work is posted through handler. userId+""
     * yields "null" when no id is set.
     */
    private void requestLinkPage(String url) {
        Log.d("SmartHomeFragment","url : "+url);
        Log.d("SmartHomeFragment","userId : "+userId);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("X-Quavador-Userid",userId+"")
                .addHeader("X-Quavador-SkillVer",skillVersion)
                .addHeader("Authorization", AccountManager.getInstance().getAccessToken())
                .addHeader("X-Quavador-Productid",productId)
                .build();
        httpCall = DcaSdk.getHttpClient().newCall(request);
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.logError(e,Logger2.newBuilder("error "),"SmartHomeFragment");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have detached while the request was running, leaving no
                        // activity for the toast.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("SmartHomeFragment", "onResponse "+response);
                if (response.isSuccessful()) {
                    Log.d("SmartHomeFragment", "获取数据成功了");
                    int code=response.code();
                    Logger2.logValue("body : ",Logger2.logCodeAndReadBody("response.code()==", code,"SmartHomeFragment",response),"SmartHomeFragment");
                    // Only status 200 reloads the smart-home page. Any other successful code is
                    // just logged.
                    if (code==200){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                SmartHomeFragment.this.loadPage(WebType.SMARTHOME);
                            }
                        });
                    }
                } else {
                    // A non-success reply is logged only, and nothing is shown to the user.
                    Logger2.logValue("body : ", response.body().string(),"SmartHomeFragment");
                }
            }
        });

    }

    /**
     * 创建智能家居fragment
     */
    public static SmartHomeFragment newInstance(WebViewParam webViewParam) {
        // The parameter is placed in the fragment arguments, which Android keeps when the fragment
        // is re-created.
        SmartHomeFragment f = new SmartHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("webViewParam", webViewParam);
        f.setArguments(bundle);
        return f;
    }

    /**
     * A false return hands the back press to the caller. Otherwise the WebView steps back past
     * history entries that share the current URL. For example, with history [A, B, B] at index 2,
     * offsets -1 and -2 are checked, and A at -2 is chosen.
     */
    @Override
    public boolean goBack() {
        String currentUrl = webView.getUrl();
        Log.i("SmartHomeFragment", "goBack url : " + currentUrl);
        // This null check covers both URL reads, so currentUrl1 below is non-null unless the URL
        // changes between them.
        if (currentUrl == null || currentUrl.equals("file:///android_asset/dca/noService.html")) {
            Log.i("SmartHomeFragment", "return false");
            return false;
        }
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        Log.d("SmartHomeFragment", "history size : " + webBackForwardList.getSize());
        int count = -1;
        String currentUrl1 = webView.getUrl();
        Log.d("SmartHomeFragment", "currentUrl : " + currentUrl1);
        // The skill-list page is the root, and back from it is not handled here.
        if (currentUrl1.endsWith("/smartHome/skillList")) {
            Log.d("SmartHomeFragment", "first page, return false");
            return false;
        }
        while (webView.canGoBackOrForward(count)) {
            int index = webBackForwardList.getCurrentIndex();
            Log.d("SmartHomeFragment", "currentIndex : " + index);
            WebHistoryItem historyItem = webBackForwardList.getItemAtIndex(index + count);
            final String lastUrl = historyItem.getUrl();
            Log.d("SmartHomeFragment", "lastUrl : " + lastUrl);
            if (!currentUrl1.equals(lastUrl)) {
                webView.goBackOrForward(count);
                return true;
            }
            --count;
        }
        // The whole earlier history matches the current URL, so the caller handles the back press.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // webView only exists after the base class builds the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        SkillCustomWebviewClient skillCustomWebviewClient = new SkillCustomWebviewClient(getActivity());
        webView.setWebViewClient(skillCustomWebviewClient);
        // Exposes JsToAndroid to page scripts as the global "smartHome".
        webView.addJavascriptInterface(new JsToAndroid(), "smartHome");
        // Nothing loads without both ids, and a toast asks the user to log in.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(productId)) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
        } else {
            loadPage(param.getWebType());
        }
        return view;
    }


    public class SkillCustomWebviewClient extends CustomWebview.CustomWebviewClient {

        public SkillCustomWebviewClient(Context context) {
            super(context);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(SmartHomeFragment.this.getActivity());
            String message = "SSL Certificate error.";
            // Unlisted primary errors keep the generic first sentence of the message.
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
            message += " The page cannot be loaded securely.";
            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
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

            Log.d("SmartHomeFragment", "shouldOverrideUrlLoading : " + url);
            // Returning true keeps the WebView from loading the link. Cookies are kept after the
            // request.
            if (url.startsWith(ACCOUNT_LINK_URL)){
                loadAccountLinkPage(SmartHomeFragment.this,url);
                return true;
            }
            // A requested URL that is a prefix of the start URL, for example ".../skillList"
            // against ".../skillList?a=1", is replaced by the full start URL.
            if (SmartHomeFragment.this.url.startsWith(url)) {
                webView.loadUrl(SmartHomeFragment.this.url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public class JsToAndroid {
        @JavascriptInterface
        public void setSkillVersion(String skillVersion){
          Logger2.logValue("skillVersion :  ",skillVersion,"SmartHomeFragment");
          SmartHomeFragment.updateSkillVersion(SmartHomeFragment.this,skillVersion);
        }

    }
}
