/*
 * Stand-in for the WeChat open SDK (a sign-in service): the WeChat client's answer to a request.
 * errCode 0 is success, -2 cancelled by the user, -4 refused.
 */
package vendor.wechat.open.sdk.model;

public class WxBaseResponse {
    /** The answer to a sign-in (authorization) request. */
    public static final int TYPE_AUTH = 1;

    public int errCode;
    public String transaction;
    public int type;

    public int getType() {
        return type;
    }
}
