/*
 * Stand-in for the WeChat open SDK (a sign-in service), com.tencent.mm.opensdk.modelbase.BaseResp: the WeChat
 * client's answer to a request, errCode one of ErrCode's.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String transaction;

    /** The kind of request answered (a ConstantsAPI.COMMAND_* value). */
    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        /** cancelled by the user */
        int ERR_USER_CANCEL = -2;
        /** refused */
        int ERR_AUTH_DENIED = -4;
    }
}
