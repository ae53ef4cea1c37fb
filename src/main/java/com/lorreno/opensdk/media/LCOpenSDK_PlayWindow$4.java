/*
 * RunnableRest task that, when run, calls getStreamType on the window's play parameter and ignores
 * both the result and step.
 */
package com.lorreno.opensdk.media;

public class LCOpenSDK_PlayWindow$4 extends RunnableRest {

    public final LCOpenSDK_PlayWindow playWindow;

    public LCOpenSDK_PlayWindow$4(LCOpenSDK_PlayWindow window) {
        super();
        playWindow = window;
    }

    @Override
    public void run(long step) {
        LCOpenSDK_PlayWindow.getPlayParameter(this.playWindow).getStreamType();
    }
}
