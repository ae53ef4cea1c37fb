/*
 * RunnableRest task that, when run, calls getCryptoType on the window's play parameter and ignores
 * both the result and step.
 */
package com.lorreno.opensdk.media;

public class LCOpenSDK_PlayWindow$10 extends RunnableRest {

    public final LCOpenSDK_PlayWindow playWindow;

    public LCOpenSDK_PlayWindow$10(LCOpenSDK_PlayWindow window) {
        super();
        playWindow = window;
    }

    @Override
    public void run(long step) {
        LCOpenSDK_PlayWindow.getPlayParameter(this.playWindow).getCryptoType();
    }
}
