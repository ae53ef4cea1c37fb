package com.quavador.dui.account;

/**
 * Outcome of OAuthManager.requestAuthCode. Errors arrive as plain text.
 */
public interface OAuthCodeListener {
    /**
     * 获取授权码成功回跳
     * @param code 授权码
     */
    void onSuccess(String code);

    /**
     * 获取授权码失败
     * @param error 错误信息
     */
    void onError(String error);
}
