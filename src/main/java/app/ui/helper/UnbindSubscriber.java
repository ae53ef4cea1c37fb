/*
 * Compares the server's list of bound sound devices with the device list given at construction. A
 * server entry whose device id matches no local device is treated as unbound. For such an entry,
 * the account is verified again, a toast is shown and the entry is removed from the manager's
 * list. At the end, every other activity is closed; errors are ignored.
 */
package app.ui.helper;

import com.quavador.dca.device.bean.DeviceBean;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.sound.SoundIsBind;

import java.util.List;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ToastUtils2;

public class UnbindSubscriber extends HttpErrorSubscriber<SoundIsBind> {

    public final SoundBindManager manager;
    /**
     * A raw list whose elements are cast to DeviceBean when compared.
     */
    public final List mDevices;

    public UnbindSubscriber(SoundBindManager manager, List devices) {
        this.manager = manager;
        this.mDevices = devices;
    }

    @Override
    public void onNext(SoundIsBind soundIsBind) {
        List<SoundIsBind.DataBean> deviceData = soundIsBind.getData();
        // The manager's list is replaced with the server data before matching. Later removals
        // touch only the manager's list, so the loop over deviceData is not disturbed.
        manager.boundDevices.clear();
        manager.boundDevices.addAll(deviceData);
        for (int i = 0; i < deviceData.size(); i++) {
            SoundIsBind.DataBean dataBean = deviceData.get(i);
            String sound_device_id = dataBean.getDevTid();//sound设备标识

            for (int j = 0; j < mDevices.size(); j++) {
                DeviceBean deviceBean = (DeviceBean) mDevices.get(j);
                String name = deviceBean.getDeviceName();
                if (sound_device_id.equals(name)) {
                    break;//bound
                }
                // This branch runs only when the last local device is reached with no match. If
                // mDevices is empty, the inner loop never runs, so no entry is treated as unbound.
                if (j == mDevices.size() - 1) {
                    SoundBindManager.mainActivity.verifyAccount(deviceData.get(i).getDevTid(), deviceData.get(i).getBindKey());
                    ToastUtils2.show(SoundBindManager.mainActivity, MainApplication.sInstance.getString(R.string.speaker_unbound_successfully));
                    manager.boundDevices.remove(deviceData.get(i));
                }
            }
        }
        SoundBindManager.finishOtherActivities(manager);
    }

    @Override
    public void onError(Throwable e) {

    }
}
