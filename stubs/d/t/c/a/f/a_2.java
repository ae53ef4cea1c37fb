/*
 * Stand-in for the WeChat open SDK's API object, under the name the login and bind screens use for it
 * (vendor.wechat.open.sdk.api.WxApi is the same thing under its other name and extends this one).
 */
package d.t.c.a.f;

import d.t.c.a.d.c_2;

public interface a_2 {

    /** Registers the app id with the WeChat client. */
    boolean a(String appId, long flags);

    /** Whether a WeChat client is there to sign in with. */
    boolean b();

    /** Sends an authorization request to the WeChat client. */
    boolean a(c_2 request);
}
