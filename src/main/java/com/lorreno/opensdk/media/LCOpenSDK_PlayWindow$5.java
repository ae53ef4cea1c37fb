/*
 * RunnableRest task that captures a window and a timestamp; when run, it stores the timestamp as
 * the start time of the window's current play parameter, ignoring step.
 */
package com.lorreno.opensdk.media;

public class LCOpenSDK_PlayWindow$5 extends RunnableRest {

    public final LCOpenSDK_PlayWindow playWindow;
    public final long timestamp;

    public LCOpenSDK_PlayWindow$5(LCOpenSDK_PlayWindow window, long time) {
        super();
        playWindow = window;
        timestamp = time;
    }

    @Override
    public void run(long step) {
        LCOpenSDK_PlayWindow.getPlayParameter(this.playWindow).setStartTime(this.timestamp);
    }
}
