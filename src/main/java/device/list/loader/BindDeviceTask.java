/*
 * Builds a bind request from a device id and code, sends it synchronously through the client and
 * posts the client's reply message to a handler. The work runs on whichever thread executes the
 * task.
 */
package device.list.loader;

import android.os.Handler;

import com.lorreno.opensdk.api.bean.BindDevice;

import device.list.http.TaskPoolHelper;

public class BindDeviceTask extends TaskPoolHelper.Task {

    public final AppState client;
    public final String deviceId;
    public final String code;
    public final Handler handler;

    public BindDeviceTask(AppState client, String token, String deviceId, String code, Handler handler) {
        super(token);
        this.client = client;
        this.deviceId = deviceId;
        this.code = code;
        this.handler = handler;
    }

    @Override
    public void run() {
        BindDevice info = new BindDevice();
        // The request token is the client's subDevTid; the constructor's token goes only to the
        // base task.
        info.data.token = client.subDevTid;
        info.data.deviceId = deviceId;
        info.data.code = code;
        AppState.DeviceEventMessage msg = client.request(info, 5000);
        // The reply's what becomes the Message what, and the whole reply object is the payload.
        handler.obtainMessage(msg.what, msg).sendToTarget();
    }
}
