/*
 * RunnableRest task that captures a window and a time; when run, it stores that time as the end
 * time of the window's current play parameter, ignoring step.
 */
package com.lorreno.opensdk.media;

public class LCOpenSDK_PlayWindow$6 extends RunnableRest {

    public final LCOpenSDK_PlayWindow playWindow;
    public final long position;

    public LCOpenSDK_PlayWindow$6(LCOpenSDK_PlayWindow window, long time) {
        super();
        playWindow = window;
        position = time;
    }

    @Override
    public void run(long step) {
        LCOpenSDK_PlayWindow.getPlayParameter(this.playWindow).setEndTime(this.position);
    }
}
