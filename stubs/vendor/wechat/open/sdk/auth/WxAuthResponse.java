/*
 * Stand-in for the WeChat open SDK (a sign-in service): the answer to a sign-in request, carrying the
 * authorization code that the app's cloud exchanges for the WeChat account.
 */
package vendor.wechat.open.sdk.auth;

import vendor.wechat.open.sdk.model.WxBaseResponse;

public class WxAuthResponse extends WxBaseResponse {
    public String code;
    public String state;

    public WxAuthResponse() {
        type = TYPE_AUTH;
    }
}
