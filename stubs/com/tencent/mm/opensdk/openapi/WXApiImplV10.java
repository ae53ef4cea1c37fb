/*
 * Stand-in for the WeChat open SDK (a sign-in service), the IWXAPI that WXAPIFactory makes
 * (com.tencent.mm.opensdk.openapi.WXApiImplV10): plays the WeChat client on this device. An
 * authorization request is granted for the WeChat user named by the system property "wechat.user"
 * (default "wechat-user"): the client answers the app's wxapi.WXEntryActivity with a fresh
 * authorization code "<user>:<nonce>", which the cloud (its stand-in) turns back into the user.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

final class WXApiImplV10 implements IWXAPI {
    static final String EXTRA_TYPE = "wx.type";
    static final String EXTRA_ERR_CODE = "wx.errCode";
    static final String EXTRA_CODE = "wx.code";
    static final String EXTRA_STATE = "wx.state";

    public final Context context;
    public String appId;

    WXApiImplV10(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId, long flags) {
        this.appId = appId;
        return true;
    }

    /** The stand-in client is always there. */
    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    /** The user grants the request: the client answers the app's entry activity with a new code. */
    @Override
    public boolean sendReq(BaseReq request) {
        String entry = entryActivity();
        if (entry == null) return false;
        String user = System.getProperty("wechat.user", "wechat-user");
        Intent intent = new Intent()
                .setClassName(context.getPackageName(), entry)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_SENDAUTH)
                .putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK)
                .putExtra(EXTRA_CODE, user + ":" + UUID.randomUUID())
                .putExtra(EXTRA_STATE, ((SendAuth.Req) request).state);
        context.startActivity(intent);
        return true;
    }

    /** Reads the client's answer from the intent that started the entry activity and hands it on. */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) return false;
        if (intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_SENDAUTH) return false;
        SendAuth.Resp response = new SendAuth.Resp();
        response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        response.code = intent.getStringExtra(EXTRA_CODE);
        response.state = intent.getStringExtra(EXTRA_STATE);
        handler.onResp(response);
        return true;
    }

    private String entryActivity() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    if (activity.name.endsWith(".wxapi.WXEntryActivity")) return activity.name;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }
}
