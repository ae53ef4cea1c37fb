/*
 * Login observer tied to a RePlayEasy4ipRunnable: login results are ignored, and
 * onNetSDKDisconnect reports play error "4" with detail code 99 to the runnable's window.
 */
package com.lorreno.opensdk.media;

public class LCOpenSDK_PlayWindow$RePlayEasy4ipRunnable$1 implements LoginListener.ILoginObserver {

    public final LCOpenSDK_PlayWindow.RePlayEasy4ipRunnable owner;

    public LCOpenSDK_PlayWindow$RePlayEasy4ipRunnable$1(LCOpenSDK_PlayWindow.RePlayEasy4ipRunnable runnable) {
        super();
        owner = runnable;
    }

    @Override
    public void onLoginResult(int result, String deviceId, int errorCode) {
    }

    @Override
    public void onNetSDKDisconnect(String deviceId) {
        LCOpenSDK_PlayWindow.reportPlayError(owner.playWindow, "4", 99);
    }
}
