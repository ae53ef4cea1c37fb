/*
 * Stand-in for the WeChat open SDK (a sign-in service), com.tencent.mm.opensdk.modelbase.BaseReq: a request
 * between the app and the WeChat client.
 */
package com.tencent.mm.opensdk.modelbase;

public class BaseReq {
    public String transaction;
}
