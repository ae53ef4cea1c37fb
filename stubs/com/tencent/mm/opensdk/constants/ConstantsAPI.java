/*
 * Stand-in for the WeChat open SDK (a sign-in service), com.tencent.mm.opensdk.constants.ConstantsAPI: the kinds
 * of request that the app and the WeChat client exchange.
 */
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    /** A sign-in (authorization) request and its answer. */
    int COMMAND_SENDAUTH = 1;
    /** A message shared to WeChat and its answer. */
    int COMMAND_SENDMESSAGE_TO_WX = 2;
}
