/*
 * Logs each completed Task's toString under the tag "HMS", without checking whether it succeeded
 * or failed.
 */
package app.push;

import android.util.Log;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

/**
 * turnOnPush 调用结果回调的监听类
 */
public final class TurnOnPushListener implements OnCompleteListener<Void> {
    @Override
    public void onComplete(Task<Void> task) {
        Log.e("HMS", "turnOnPush:" + task);
    }
}
