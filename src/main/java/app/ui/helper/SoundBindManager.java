/*
 * Keeps a process-wide record of the sound devices bound in this session and listens on MQTT for
 * unbind notices. bindSoundDevice stores the main activity, sets the SDK's current device,
 * registers a new MqttBindListener and records the device. An unbind notice then starts a device
 * query whose callback, UnbindListCallback, is given this manager. finishOtherActivities closes
 * every activity that is not a MainActivity and leaves the activity stack holding only the stored
 * main activity.
 */
package app.ui.helper;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.device.DeviceInfo;
import com.quavador.dca.mqtt.MqttListener;
import com.quavador.dca.mqtt.MqttManager;
import com.belvara.iot.bean.sound.SoundIsBind;
import com.belvara.iot.presentation.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.json.ActivityStack;

public class SoundBindManager {
    /**
     * Created on the first getInstance call.
     */
    public static SoundBindManager instance;
    /**
     * Devices this manager treats as bound. bindSoundDevice appends to it, and UnbindSubscriber
     * replaces its contents with the server list.
     */
    public List<SoundIsBind.DataBean> boundDevices = new ArrayList<>();
    /**
     * Static, so it holds the activity from the latest bindSoundDevice call; UnbindSubscriber and
     * finishOtherActivities share it.
     */
    public static MainActivity mainActivity;
    /**
     * Each bindSoundDevice call adds a new listener, so repeated binds leave several registered,
     * and each of them reacts to an unbind notice.
     */
    public ArrayList<MqttListener> listeners = new ArrayList<>();


    public static SoundBindManager getInstance() {
        if (instance == null) {
            synchronized (SoundBindManager.class) {
                if (instance == null) {
                    instance = new SoundBindManager();
                }
            }
        }
        return instance;
    }

    public void bindSoundDevice(String deviceName, MainActivity mainActivity) {
        SoundBindManager.mainActivity = mainActivity;
        DcaSdk.setCurrentDeviceId(deviceName);
        MqttBindListener listener = new MqttBindListener();
        MqttManager.getInstance().registerListener(listener);
        SoundIsBind.DataBean dataBean = new SoundIsBind.DataBean();
        dataBean.setDevTid(deviceName);
        // The record carries only the device id; other fields, such as the bind key, stay at their
        // defaults.
        boundDevices.add(dataBean);
        listeners.add(listener);
    }

    /**
     * Only onUnbind does any work; every other MQTT notification is ignored.
     */
    public class MqttBindListener implements MqttListener {
        @Override
        public void onUnbind() {
            queryDevicesUnbind();
        }

        @Override
        public void onAppOffline() {
        }

        @Override
        public void onAppOnline() {
        }

        @Override
        public void onBlueToothState(boolean enabled) {
        }

        @Override
        public void onCancelLike(MusicBean musicBean) {
        }

        @Override
        public void onDeviceInfo(DeviceInfo deviceInfo, MusicBean musicBean) {
        }

        @Override
        public void onLike(MusicBean musicBean) {
        }

        @Override
        public void onPlayerMode(int mode) {
        }

        @Override
        public void onPlayerNext(MusicBean musicBean) {
        }

        @Override
        public void onPlayerPause() {
        }

        @Override
        public void onPlayerPlay(MusicBean musicBean) {
        }

        @Override
        public void onPlayerPre(MusicBean musicBean) {
        }

        @Override
        public void onPlayerResume() {
        }

        @Override
        public void onVolume(int volume) {
        }
    }

    /**
     * 验证是否绑定过api
     */
    private void queryDevicesUnbind() {
        DcaSdk.getDeviceManager().queryDevices(new UnbindListCallback(this));
    }

    /**
     * 结束除MainActivity外的所有界面
     */
    public static void finishOtherActivities(SoundBindManager soundBindManager) {
        ActivityStack.activities.size();
        // Finishes each entry that is not a MainActivity, visiting the entries by index.
        for (int i = 0; i < ActivityStack.activities.size(); i++) {
            if (!(ActivityStack.activities.get(i) instanceof MainActivity)) {
                ActivityStack.activities.get(i).finish();
            }
        }
        // Clearing and then adding back leaves the stack holding exactly the stored main activity,
        // even if several MainActivity instances were listed.
        ActivityStack.activities.clear();
        ActivityStack.activities.add(mainActivity);
        ActivityStack.activities.size();
    }


}
