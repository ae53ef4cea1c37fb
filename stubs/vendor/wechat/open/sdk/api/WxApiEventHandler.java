/*
 * Stand-in for the WeChat open SDK (a sign-in service): receives what the WeChat client sends the app.
 */
package vendor.wechat.open.sdk.api;

import vendor.wechat.open.sdk.model.WxBaseRequest;
import vendor.wechat.open.sdk.model.WxBaseResponse;

public interface WxApiEventHandler {
    void handleRequest(WxBaseRequest request);

    void handleResponse(WxBaseResponse response);
}
