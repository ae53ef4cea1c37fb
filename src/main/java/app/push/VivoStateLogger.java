/*
 * Logs the vivo push state code and nothing else. Unlike VivoStateListener, it neither reads nor
 * forwards a regId.
 */
package app.push;

import android.util.Log;

import com.vivo.push.IPushActionListener;

/**
 * vivo注册结果回调输出状态码
 */
public final class VivoStateLogger implements IPushActionListener {
    @Override
    public void onStateChanged(int state) {
        Log.i("push", "vivo push turn on state:" + state);
    }
}
