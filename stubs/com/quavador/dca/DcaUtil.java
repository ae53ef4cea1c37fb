/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): the checks its managers make before a request.
 */
package com.quavador.dca;

import android.text.TextUtils;

import com.quavador.dui.account.AccountManager;

public class DcaUtil {
    /** The speaker that requests are about (set through DcaSdk.setCurrentDeviceId). */
    public static String deviceId;

    public static boolean isUserInfoReady() {
        return AccountManager.getInstance().isLogined();
    }

    public static boolean isDeviceAndUserReady() {
        return isUserInfoReady() && !TextUtils.isEmpty(deviceId);
    }
}
