/*
 * Stand-in for the camera open SDK's P2P login library (LoginManager's native jni* calls; a native library that no
 * package serves): the cameras it reaches are those of the net SDK's stand-in on the simulated local network
 * (com.company.NetSDK.INetSDK), which need no set-up, so initialising the SDK succeeds. It serves the SDK's calls
 * through LoginManager's own singleton slot (LoginManager.instance), where the program or a test puts it (install).
 */
package com.lorreno.common.login;

public class LanLoginManager extends LoginManager {

    public static void install() {
        instance = new LanLoginManager();
    }

    @Override
    public boolean initSDK() {
        return true;
    }
}
