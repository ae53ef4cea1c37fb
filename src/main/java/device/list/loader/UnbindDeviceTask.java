/*
 * Sends an unbind request for one device and waits for the reply. It then posts either the reply's
 * ability value or a fixed error to the handler. The request token comes from the client's
 * subDevTid, as in the bind task.
 */
package device.list.loader;

import android.os.Handler;
import android.util.Log;

import com.lorreno.opensdk.api.bean.UnBindDeviceInfo;

import device.list.http.TaskPoolHelper;

public class UnbindDeviceTask extends TaskPoolHelper.Task {

    public final AppState client;
    public final String deviceId;
    public final Handler handler;

    public UnbindDeviceTask(AppState client, String token, String deviceId, Handler handler) {
        super(token);
        this.client = client;
        this.deviceId = deviceId;
        this.handler = handler;
    }

    @Override
    public void run() {
        UnBindDeviceInfo info = new UnBindDeviceInfo();
        info.data.token = client.subDevTid;
        info.data.deviceId = deviceId;
        AppState.DeviceEventMessage msg = client.request(info, 120000);
        // A null response passes through the cast and is handled by the check below.
        UnBindDeviceInfo.Response rsp = (UnBindDeviceInfo.Response) msg.response;

        // Each link is checked, so a missing response, data block or ability goes to the error
        // branch instead of throwing.
        if (rsp != null && rsp.data != null && rsp.data.ability != null) {
            // msg.response is replaced by ability before posting, so the handler receives ability
            // rather than the full response.
            msg.response = rsp.data.ability;
            handler.obtainMessage(msg.what, msg.response).sendToTarget();
        } else {
            Log.e("LCOpenSDK_Demo_Business", "unBindDeviceInfo response data is null");
            // Failure is signalled with what 1000 and the log text as payload, whatever the
            // reply's own what was.
            handler.obtainMessage(1000, "unBindDeviceInfo response data is null").sendToTarget();
        }
    }
}
