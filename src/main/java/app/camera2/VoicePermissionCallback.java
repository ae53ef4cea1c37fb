/*
 * Starts a voice intercom call on the camera control fragment once recording permission is
 * granted. It turns intercom on for the device, replaces any existing audio-capture thread with a
 * new one, schedules the first call-duration tick one second later, and records the call start
 * time. A denial shows a toast saying the call cannot be made.
 */
package app.camera2;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.CameraControlFrament;
import com.galsania.avlib.basemedia.MediaControl;

import app.common.json.ToastUtils2;
import lib.permission.callback.HomeEventListener;

public class VoicePermissionCallback implements HomeEventListener {
    public final CameraControlFrament fragment;

    public VoicePermissionCallback(CameraControlFrament mCameraControlFraments) {
        this.fragment = mCameraControlFraments;
    }

    @Override
    public void onAllGranted() {
    }

    @Override
    public void onGranted(String... permissions) {
        //开启语音对讲
        MediaControl.getInstance().p2pSetIntercom(fragment.deviceId, true);
        // The old thread is interrupted before its reference is overwritten, since afterwards it
        // could no longer be reached through the fragment.
        if (fragment.voiceThread != null) {
            fragment.voiceThread.interrupt();
        }
        fragment.voiceThread = new Thread(fragment.audioAcquisition);
        fragment.voiceThread.start();
        fragment.durationHandler.sendEmptyMessageDelayed(0, 1000);
        fragment.callStartTime = System.currentTimeMillis();
    }

    @Override
    public void onDenied(String... permissions) {
        String text = MainApplication.sInstance.getString(R.string.voice_recording_permission_denied_unable_to_call);
        ToastUtils2.show(fragment.mContext, text);
    }

    @Override
    public void onDeniedForever(String... permissions) {
    }
}
