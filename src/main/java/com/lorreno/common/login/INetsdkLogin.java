package com.lorreno.common.login;

/**
 * Login hooks handed to native code through LoginManager.setNetSDKLogin.
 */
public interface INetsdkLogin {
    /** 异步登陆NetSDK
     * @param lUserID     用户ID
     * @param IpAddress   IP地址
    */
    int netSDKLoginAsyn(int lUserID, String IpAddress);

    /** 同步登陆NetSDK
     * @param lUserID     用户ID
     * @param IpAddress   IP地址
    */
    String netSDKLoginSyn(int lUserID, String IpAddress);
}
