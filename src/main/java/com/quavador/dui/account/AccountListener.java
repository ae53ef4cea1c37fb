package com.quavador.dui.account;

/**
 * Results of linkAccount. Neither method is called for a cancelled call.
 */
public interface AccountListener {
    void onSuccess();

    /**
     * @param errid {@link AccountError#ERR_NETWORK} 或服务器返回的 errId
     */
    void onError(int errid, String error);
}
