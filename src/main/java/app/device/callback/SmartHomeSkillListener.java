/*
 * Second step of a device rename. It takes the smart-home skill query result and finds the skill
 * whose name equals DcaUtils.skillName. If that skill has an id, it sends a token update with the
 * stored product id, the skill's id and version, and the current login access token. The update's
 * reply uses the owning DeviceNameEditCallback's activity and device id to hide loading and post
 * events. Both onFailure methods do nothing.
 */
package app.device.callback;

import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.smartHome.bean.SmartHomeTokenRequest;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.sound.JiNengBean;

import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.ui.helper.DcaUtils;

import d.i.a.a.d.m.q.AppUtils;

import java.io.IOException;
import java.util.List;

public class SmartHomeSkillListener implements DcaListener {
    public final DeviceNameEditCallback owner;
    public final String productId;

    public SmartHomeSkillListener(DeviceNameEditCallback deviceNameEditCallback,
        String productId2) {
        this.owner = deviceNameEditCallback;
        this.productId = productId2;
    }


    @Override public void onResult(int i, String json) {
        JiNengBean jiNengBean =  JsonUtils2.fromJson(json, JiNengBean.class);
        JiNengBean.DataBean dataBean = null;
        // getData may be null; then no skill matches and the method returns below.
        List<JiNengBean.DataBean> data = jiNengBean.getData();
        if (data != null) {
            int x = 0;
            // Linear search that stops at the first name match, so later entries with the same
            // name are ignored. getSkillName must not be null here.
            while (x < data.size()) {
                if (data.get(x).getSkillName().equals(DcaUtils.skillName)) {
                    dataBean = data.get(x);
                    break;
                }
                x++;
            }
        }
        // With no matching skill, the rename flow ends here, with no token update and no further
        // events.
        if (dataBean == null) {
            return;
        }
        // An empty skill id skips the token update, and isEmpty throws if getSkillId returns null.
        if (!dataBean.getSkillId().isEmpty()) {
            SmartHomeTokenRequest smartHomeTokenRequest = new SmartHomeTokenRequest();
            smartHomeTokenRequest.setProductId(productId);
            smartHomeTokenRequest.setSkillId(dataBean.getSkillId());
            smartHomeTokenRequest.setSkillVersion(dataBean.getSkillVersion());
            // getLoginInfo is dereferenced with no check, so this path needs a logged-in user.
            smartHomeTokenRequest.setSmartHomeAccessToken(
                    MainApplication.sInstance.getLoginInfo()
                            .getAccess_token());
            DcaSdk.getSmartHomeManager()
                    .updateSmartHomeTokenInfo(smartHomeTokenRequest,
                            new DcaListener() {
                                // Runs on any result code: hides loading and hands events 39, with
                                // the device id, and 18 to AppUtils.postEvent. Event 18 was already sent once
                                // by DeviceNameEditCallback.
                                @Override public void onResult(int i, String json) {
                                    owner.activity.hideLoading();
                                    AppUtils.postEvent(new EventMessage2(39, owner.deviceId));
                                    AppUtils.postEvent(new EventMessage2(18,"edit deviceName"));
                                }

                                @Override public void onFailure(IOException e) {

                                }
                            });
        }
    }

    @Override public void onFailure(IOException e) {

    }
}
