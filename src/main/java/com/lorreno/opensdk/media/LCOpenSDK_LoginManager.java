/*
 * Registers devices with the login layer after checking the server configuration for the token.
 * Returns -2 when that check fails, 1 when LoginManager accepts the devices, and -1 otherwise.
 */
package com.lorreno.opensdk.media;

import com.lorreno.common.log.Logger;
import com.lorreno.common.login.LoginManager;
import com.lorreno.opensdk.SdkInitializer;

public class LCOpenSDK_LoginManager {

    static {
        SdkInitializer.ensureLoaded();
    }

    public static final String tag = "LCOpenSDK_LoginManager";

    public static int addDevices(String token, String devices) {
        Logger.i(tag, "addDevices:["+devices+"]");

        if (!RunnableRest.checkServerConfig(token)) {
            Logger.e(tag, "get serverConfig failed");
            return -2;
        }

        if(LoginManager.getInstance().addDevices(devices)){
            return 1;
        }

        return -1;
    }

}
