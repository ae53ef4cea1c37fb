/*
 * Runs device initialization for a device id and account, then posts the integer result code with
 * a readable text to the handler. The call is synchronous on the thread that runs the task.
 */
package device.list.loader;

import android.os.Handler;

import com.lorreno.opensdk.device.LCOpenSDK_DeviceInit;

import device.list.http.TaskPoolHelper;

public class InitDeviceTask extends TaskPoolHelper.Task {

    public final String deviceId;
    public final String account;
    public final Handler handler;

    public InitDeviceTask(AppState client, String token, String deviceId, String account, Handler handler) {
        super(token);
        this.deviceId = deviceId;
        this.account = account;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Mapping: 0 is success and -1 is empty input; every other value is reported as a generic
        // failure.
        int index = LCOpenSDK_DeviceInit.getInstance().initDevice(deviceId, account);
        String tipMessage;
        if (index == 0) {
            tipMessage = "Init success";
        } else if (index == -1) {
            tipMessage = "input param is empty";
        } else {
            tipMessage = "InitDevAccount failed";
        }
        // The raw result code is the Message what, so a handler can branch on 0, -1 or any other
        // value.
        handler.obtainMessage(index, tipMessage).sendToTarget();
    }
}
