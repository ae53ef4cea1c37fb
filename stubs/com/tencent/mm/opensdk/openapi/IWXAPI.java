/*
 * Stand-in for the WeChat open SDK (a sign-in service), com.tencent.mm.opensdk.openapi.IWXAPI: the API object
 * the app talks to the WeChat client through (WXAPIFactory makes it).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    /** Registers the app id with the WeChat client. */
    boolean registerApp(String appId, long flags);

    /** Whether a WeChat client is there to sign in with. */
    boolean isWXAppInstalled();

    /** Sends a request (here: an authorization request) to the WeChat client. */
    boolean sendReq(BaseReq request);

    /** Reads the client's answer from the intent that started the app's entry activity and hands it on. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
