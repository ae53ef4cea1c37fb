/*
 * Finishes a device rename on the device info screen. It hides loading and posts a rename event.
 * When a sound product id is stored, it starts a smart-home skill query whose listener holds this
 * callback. The activity and device id are kept as fields because SmartHomeSkillListener later
 * reads both to hide loading again and to post the device id.
 */
package app.device.callback;

import com.quavador.dca.DcaSdk;
import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.presentation.ui.device.DeviceInfoActivity;

import app.api.callback.HttpErrorSubscriber;
import app.iot.common.event.message.EventMessage2;
import app.common.json.DeviceUtils;
import app.ui.helper.StringValidator;

import d.i.a.a.d.m.q.AppUtils;

public class DeviceNameEditCallback extends HttpErrorSubscriber {
    public final DeviceInfoActivity activity;
    public final String deviceId;

    public DeviceNameEditCallback(DeviceUpdatePresenter deviceUpdatePresenter,
        DeviceInfoActivity deviceInfoActivity, String fromString) {
        this.activity = deviceInfoActivity;
        this.deviceId = fromString;
    }

    /**
     * After a successful rename: hide loading, hand event 18 to AppUtils.postEvent, then refresh the smart-home
     * skill token if a sound product id is stored.
     */
    @Override public void onNext(Object obj) {
        ErrorResponse editNameCallbackData = (ErrorResponse) obj;
        activity.hideLoading();
        AppUtils.postEvent(new EventMessage2(18,"edit deviceName"));
        // The empty default stands for no stored product id, and isBlank then skips the skill
        // refresh.
        String productId = (String) DeviceUtils.getPreference(activity,"sound_productId","");
        if (!StringValidator.isBlank(productId)) {
            DcaSdk.getSmartHomeManager().querySmartHomeSkill(new SmartHomeSkillListener(this,productId));
        }
    }
}
