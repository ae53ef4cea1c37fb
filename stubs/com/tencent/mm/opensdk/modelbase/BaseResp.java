/*
 * Stand-in for the WeChat open SDK (a sign-in service), com.tencent.mm.opensdk.modelbase.BaseResp: the WeChat
 * client's answer to a request. errCode 0 is success, -2 cancelled by the user, -4 refused.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String transaction;

    /** The kind of request answered (a ConstantsAPI.COMMAND_* value). */
    public abstract int getType();
}
