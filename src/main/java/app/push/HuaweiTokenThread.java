/*
 * Fetches the HMS push token in run(), on a separate thread once start() is called. It reads the
 * app id from the AGConnect config key "client/app_id", requests a token with the scope "HCM",
 * logs it and forwards it as type "huawei".
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import app.common.json.DeviceUtils;

/**
 * 获取华为token的线程
 */
public final class HuaweiTokenThread extends Thread {
    public final Context context;

    public HuaweiTokenThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // A missing key gives null, and that null is passed straight to getToken.
            String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id", null);
            String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
            Log.i("push", "get token:" + token);
            // Only a non-empty token is forwarded, and DeviceUtils.pushMessageInterface must hold a
            // PushDispatcher. An ApiException is only logged, with no retry.
            if (!TextUtils.isEmpty(token))
                ((PushDispatcher) DeviceUtils.pushMessageInterface).onTokenReceived("huawei", token);
        } catch (ApiException e) {
            // Only ApiException is caught, so any other exception ends the thread.
            Log.e("push", "get token failed, " + e);
        }
    }
}
