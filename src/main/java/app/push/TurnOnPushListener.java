package app.push;

import android.util.Log;

/**
 * turnOnPush 调用结果回调的监听类
 */
public final class TurnOnPushListener implements d.l.c.a.c_2<Void> {
    /**
     * The task result is only logged and never acted on.
     */
    @Override
    public void onComplete(d.l.c.a.f_2<Void> task) {
        Log.e("HMS", "turnOnPush:" + task);
    }
}
