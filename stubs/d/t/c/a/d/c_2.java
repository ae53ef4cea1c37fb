/*
 * Stand-in for the WeChat open SDK's sign-in authorization request (scope and state), under the
 * name the login and bind screens use for it.
 */
package d.t.c.a.d;

import vendor.wechat.open.sdk.model.WxBaseRequest;

public class c_2 extends WxBaseRequest {
    /** the scope asked for, e.g. snsapi_userinfo */
    public String c;
    /** the state that comes back with the answer */
    public String d;
}
