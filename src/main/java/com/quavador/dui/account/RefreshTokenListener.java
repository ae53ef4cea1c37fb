package com.quavador.dui.account;

/**
 * 刷新token成功或失败
 * */
public interface RefreshTokenListener {
    /**
     * 刷新成功
     *  * */
    void onSuccess();

    /**
     *  @param errid {@link AccountError#ERR_AUTH_INTERNAL}
     *               or {@link AccountError#ERR_RMEM_AUTH_NULL}
     *               or {@link AccountError#ERR_NETWORK}
     */
    void onError(int errid,String error);
}
