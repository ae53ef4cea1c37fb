/*
 * Takes the sound-binding status response and copies its device list into the shared
 * SoundBindManager. It also records the main activity there, then asks the SDK's device manager to
 * query devices with a callback that holds the manager. A failed request is only logged.
 */
package app.main;

import com.quavador.dca.DcaSdk;
import com.belvara.iot.bean.sound.SoundIsBind;
import com.belvara.iot.presentation.ui.main.MainActivity;

import app.api.callback.HttpErrorSubscriber;
import app.ui.helper.DeviceRegisterCallback;
import app.ui.helper.SoundBindManager;

import java.util.List;

import android.util.Log;

/**
 * Observer for sound device binding status in MainActivity.
 */
public class SoundBindObserver extends HttpErrorSubscriber {
    public final MainActivity activity;

    public SoundBindObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onError(Throwable th) {
        Log.e("SoundBindObserver", "Sound bind status request failed", th);
    }

    @Override
    public void onNext(Object o) {
        SoundIsBind deviceList = (SoundIsBind) o;
        for (int i = 0; i < deviceList.getData().size(); i++) {
            deviceList.getData().get(i).getDevTid();
        }
        SoundBindManager soundBindManager = SoundBindManager.getInstance();
        List<SoundIsBind.DataBean> data = deviceList.getData();
        MainActivity mainActivity = this.activity;
        if (soundBindManager == null) {
            // Throwing null raises a NullPointerException when no manager instance is available.
            throw null;
        }
        SoundBindManager.mainActivity = mainActivity;
        // Clearing before adding replaces the bound list instead of appending to it, so a repeated
        // response leaves no entries from the earlier one.
        soundBindManager.boundDevices.clear();
        soundBindManager.boundDevices.addAll(data);
        DcaSdk.getDeviceManager().queryDevices(new DeviceRegisterCallback(soundBindManager));
    }
}
