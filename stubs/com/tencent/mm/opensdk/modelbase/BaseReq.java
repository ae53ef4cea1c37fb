/*
 * Stand-in for the WeChat open SDK (a sign-in service), com.tencent.mm.opensdk.modelbase.BaseReq: a request
 * between the app and the WeChat client.
 */
package com.tencent.mm.opensdk.modelbase;

public class BaseReq {
    public String transaction;

    /** Handles a request that the WeChat client sent to the app; the stand-in client sends none that need work. */
    public void handle() {
    }
}
