/*
 * For each speaker the cloud returns, asks the main activity held in SoundBindManager to verify
 * the account with that speaker's device id and bind key. It then shows a success toast and closes
 * other activities. Errors are ignored, and because the activity is read from a static field, that
 * field has to be set before the reply arrives.
 */
package app.ui.helper;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.sound.SoundIsBind;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ToastUtils2;

public class UnbindSuccessSubscriber extends HttpErrorSubscriber {
    public final UnbindListCallback callback;

    @Override
    public void onNext(Object o) {
        SoundIsBind soundIsBind = (SoundIsBind) o;
        for(int i=0;i<soundIsBind.getData().size();i++){
            SoundBindManager.mainActivity.verifyAccount(soundIsBind.getData().get(i).getDevTid(),soundIsBind.getData().get(i).getBindKey());
        }
        ToastUtils2.show(SoundBindManager.mainActivity, MainApplication.sInstance.getString(R.string.speaker_unbound_successfully));
        SoundBindManager.finishOtherActivities(callback.deviceList);
    }

    @Override
    public void onError(Throwable e) {
    }

    public UnbindSuccessSubscriber(UnbindListCallback unbindListCallback) {
        this.callback = unbindListCallback;
    }
}
