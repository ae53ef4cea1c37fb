/*
 * Handles OPPO push registration callbacks. A register code of 0 passes the register id as an
 * "oppo" token to DeviceUtils.pushMessageInterface, and the cast fails unless that field holds a
 * PushDispatcher. Other register codes and every unregister result are only logged.
 */
package app.push;

import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

import app.common.json.DeviceUtils;
import app.common.log.Logger2;

public final class OppoPushListener implements ICallBackResultService {

    public void onRegister(int code, String msg) {
        if (code == 0) {
            Logger2.d("注册成功  registerId:" , msg ,"push");
            ((PushDispatcher) DeviceUtils.pushMessageInterface).onTokenReceived("oppo", msg);
        } else {
            Log.i("push", "注册失败 code=" + code + ",msg=" + msg);
        }
    }

    public void onUnRegister(int code) {
        if (code == 0) {
            Log.i("push", "注销成功 code=" + code);
        } else {
            Log.i("push", "注销失败code=" + code);
        }
    }

}
