package app.push;

import android.content.Context;
import android.util.Log;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import app.common.json.DeviceUtils;

/**
 * vivo注册结果回调输出状态码
 */
public final class VivoStateListener implements IPushActionListener {
    public final Context context;

    public VivoStateListener(Context context) {
        this.context = context;
    }

    /**
     * Forwards the current regId for every state code, success or not; DeviceUtils.pushMessageInterface
     * must hold a PushDispatcher.
     */
    @Override
    public void onStateChanged(int state) {
        Log.i("push", "vivo push turn on state:" + state);
        String regId = PushClient.getInstance(context).getRegId();
        Log.i("push", "vivo push turn on state:   regId:"+regId+"    alias:"+PushClient.getInstance(context).getAlias());
        // 回调regId
        ((PushDispatcher) DeviceUtils.pushMessageInterface).onTokenReceived("vivo", regId);
    }
}
