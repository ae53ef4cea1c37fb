/*
 * When the result list is non-empty, registers one MQTT bind listener for each device in the
 * manager's boundDevices and keeps each listener in its listeners list. Before each listener is
 * created, that device's id is set as the SDK's current device. An empty result does nothing, and
 * failures are ignored.
 */
package app.ui.helper;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.mqtt.MqttManager;

import java.util.List;

public class DeviceRegisterCallback implements Callback {

    public final SoundBindManager deviceList;

    public DeviceRegisterCallback(SoundBindManager deviceList) {
        this.deviceList = deviceList;
    }

    @Override
    public void onSuccess(Object result) {
        List resultBeans = (List) result;
        if(resultBeans.isEmpty()){
            return;
        }
        for (int i = 0; i < deviceList.boundDevices.size(); i++) {
            DcaSdk.setCurrentDeviceId(deviceList.boundDevices.get(i).getDevTid());
            SoundBindManager.MqttBindListener listener = deviceList.new MqttBindListener();
            MqttManager.getInstance().registerListener(listener);
            deviceList.listeners.add(listener);
        }


    }

    @Override
    public void onFailure(int code, String message) {
    }
}
