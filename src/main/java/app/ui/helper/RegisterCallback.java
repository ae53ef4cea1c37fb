/*
 * Registration result handler: on success the result must be a UserInfo, and the current device is
 * then bound through DcaUtils; failures are ignored.
 */
package app.ui.helper;

import com.quavador.dca.Callback;
import com.quavador.dca.entity.user.UserInfo;

public final class RegisterCallback implements Callback {
    @Override
    public void onSuccess(Object result) {
        UserInfo userInfo = (UserInfo) result;
        DcaUtils.bindCurrentDevice();
        userInfo.toString();
    }

    @Override
    public void onFailure(int code, String message) {
    }
}
