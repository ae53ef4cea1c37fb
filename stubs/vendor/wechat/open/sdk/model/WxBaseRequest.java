/*
 * Stand-in for the WeChat open SDK (a sign-in service): a request between the app and the WeChat client.
 */
package vendor.wechat.open.sdk.model;

public class WxBaseRequest {
    public String transaction;

    /** Handles a request that the WeChat client sent to the app; the stand-in client sends none that need work. */
    public void handle() {
    }
}
