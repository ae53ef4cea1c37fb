/*
 * Stand-in for the WeChat open SDK (a sign-in service), com.tencent.mm.opensdk.openapi.WXAPIFactory: makes the
 * API object for an app id (the stand-in's WXApiImplV10, which plays the WeChat client).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiImplV10(context, appId);
    }
}
