/*
 * Stand-in for the WeChat open SDK (a sign-in service), com.tencent.mm.opensdk.openapi.IWXAPIEventHandler:
 * receives what the WeChat client sends the app.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq request);

    void onResp(BaseResp response);
}
