/*
 * Handles a successful sound-device bind. It keeps the returned BindSoundBean on the progress
 * activity and saves the device id, product id and bind key as preferences. It then calls DcaUtils
 * to sync the smart home skill for the product.
 */
package app.ui.namerule;

import com.google.gson.Gson;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.sound.BindSoundBean;
import com.belvara.iot.presentation.ui.sound.SoundProgressActivity;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.DeviceUtils;
import app.ui.helper.DcaUtils;

public class SoundBindCallback extends HttpErrorSubscriber
{
    public final SoundProgressActivity activity;
    public final String deviceId;
    public final String productId;

    public SoundBindCallback(SoundProgressActivity activity, String deviceId, String productId)
    {
        super();

        this.activity = activity;
        this.deviceId = deviceId;
        this.productId = productId;
    }

    public void onNext(Object o)
    {
        StateResult result = (StateResult)o;
        this.activity.bindBean = ((BindSoundBean)result.getData());
        String tag = SoundProgressActivity.TAG;
        String json = new Gson().toJson(this.activity.bindBean);
        // The preferences are written before the skill sync, so they are already stored if that
        // call fails. A result whose data is not a BindSoundBean fails the cast before anything is
        // saved.
        DeviceUtils.putPreference(this.activity, "sound_deviceId", this.deviceId);
        DeviceUtils.putPreference(this.activity, "sound_productId", this.productId);
        DeviceUtils.putPreference(this.activity, "sound_bindkey", this.activity.bindBean.getBindKey());
        DcaUtils.syncSmartHomeSkill(this.productId);
    }
}
