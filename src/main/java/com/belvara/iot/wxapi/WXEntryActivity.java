/*
 * Receives WeChat SDK callbacks. onCreate creates an IWXAPI and passes the launching intent to
 * handleIntent. onResp then reads the result code and request type. It shows a cancel toast for
 * login or sharing, passes a successful login's auth code on in an EventMessage2, and finishes the
 * activity in those cases.
 */
package com.belvara.iot.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;

import app.common.json.DeviceUtils;
import app.common.json.ToastUtils2;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.iot.common.event.message.EventMessage2;

/**
 * 微信处理主要代码
 **/

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;


    @Override
    public void onReq(BaseReq request) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is its own handler, so handleIntent delivers results back to onReq
        // and onResp below.
        wxApi = DeviceUtils.createWxApi(this, "YOUR_WECHAT_APP_ID", false);
        Intent intent = getIntent();
        wxApi.handleIntent(intent, this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResp(BaseResp resp) {
        int result = resp.errCode;
        // 类型 1:登录 2:分享
        int type = resp.getType();

        // ERR_AUTH_DENIED has no break, so after finish() it falls through to the cancel branch
        // and shows the same toast.
        switch (result) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:// 用户拒绝授权,先结束页面再提示
                finish();
            case BaseResp.ErrCode.ERR_USER_CANCEL:  // 用户取消
                // The toast text depends on type: the login-cancelled string for COMMAND_SENDAUTH,
                // the sharing-cancelled string for COMMAND_SENDMESSAGE_TO_WX, otherwise an empty
                // string.
                ToastUtils2.show(this,
                        type == ConstantsAPI.COMMAND_SENDAUTH ? MainApplication.sInstance.getString(R.string.wechat_login_cancelled) :
                                type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX ? MainApplication.sInstance.getString(R.string.cancellation_of_wechat_sharing) : "");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    // 登录
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    // The cast to SendAuth.Resp is made only inside the COMMAND_SENDAUTH check, so
                    // other response types never reach it.
                    final String code = authResp.code;
                    // The auth code is sent on in an EventMessage2 whose first argument is 0, for
                    // the part of the app that completes the login.
                    d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(0, code));
                    finish();
                } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    finish();
                }
                break;
            // Any other error code leaves the activity open.
            default:
                break;
        }
    }


}
