package com.lorreno.common.login;

/**
 * Receives login results, NetSDK disconnects and P2P log text, keyed by device UUID where one is
 * passed.
 */
public interface ILoginListener {
    /** 监听登陆结果，结果反馈给用户再做处理
      * @param nResult     当前用户状态码
      * @param szDevUuid   当前设备UUID
      * @param errcode     错误码
    */
    void  onLoginResult(int nResult, String szDevUuid, int errcode);

    /** NetSDK断开连接
    * @param szDevUuid     当前设备UUID
    */
    void onNetSDKDisconnect(String szDevUuid);

    /** 监听P2P登陆日志
    * @param szLogInfo     P2P日志信息
    */
    void onP2PLogInfo(String szLogInfo);
}
