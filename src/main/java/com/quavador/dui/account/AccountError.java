/*
 * Numeric error ids passed to listener onError callbacks; server-supplied codes arrive through the
 * same parameter.
 */
package com.quavador.dui.account;

public class AccountError {
    /** 网络连接错误或请求失败 */
    public static final int ERR_NETWORK = 1;
    /** {@link com.quavador.dui.account.AccountManager#refreshToken} 请求刷新token时rememToken为空 */
    public static final int ERR_RMEM_AUTH_NULL = 2;
    /** {@link com.quavador.dui.account.AccountManager#refreshToken} 请求刷新token时，解析返回数据失败 */
    public static final int ERR_AUTH_INTERNAL = 3;
}
