package app.iot.softap;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonObject;

import app.device.callback.DeviceCallbacks;

/**
 * Hands each step to the screen's handler as a message whose "message" holds the step as JSON:
 * {"params":{"STEP":step,"code":code}}; a run that could not reach a device goes to the screen's onConfigError.
 */
public class StepMessageForwarder implements ConfigStepListener {
    public final SoftApConfigManager manager;
    public final Handler handler;

    public StepMessageForwarder(SoftApConfigManager manager, Handler handler) {
        this.manager = manager;
        this.handler = handler;
    }

    @Override
    public void onStep(int step, int code) {
        JsonObject params = new JsonObject();
        params.addProperty("STEP", step);
        params.addProperty("code", code);
        JsonObject json = new JsonObject();
        json.add("params", params);
        Message message = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("message", json.toString());
        message.setData(data);
        handler.sendMessage(message);
    }

    @Override
    public void onError(final String message) {
        if (manager.context instanceof DeviceCallbacks.DeviceArrayCallback) {
            handler.post(() -> ((DeviceCallbacks.DeviceArrayCallback) manager.context).onConfigError(message));
        }
    }
}
