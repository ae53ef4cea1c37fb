/*
 * At class initialization, loads two native libraries, then sets ClientConfig device info and
 * credentials and logs the version; if a library fails to load, the failure is printed and the
 * rest still runs. Calling the empty ensureLoaded just forces this initialization.
 */
package com.lorreno.opensdk;

import android.util.Log;

import com.lorreno.opensdk.api.client.ClientConfig;

public class SdkInitializer {

    static {
        try {
            System.loadLibrary("gnustl_shared");
            System.loadLibrary("LorrenoSDK");
        }catch (Throwable e){
            e.printStackTrace();
        }

        ClientConfig.initDeviceInfo();
        ClientConfig.setAppCredentials("1.5", "V3.2", "1.5");

        Log.i("LCOpenSDKInfo", "=============================================");
        Log.i("LCOpenSDKInfo", "SDKVersion : V3.2 || SVNVersion : Version");
        Log.i("LCOpenSDKInfo", "=============================================");
    }

    public static void ensureLoaded() {
        // 这个方法为空，但会触发类的静态初始化块的执行
    }

}
