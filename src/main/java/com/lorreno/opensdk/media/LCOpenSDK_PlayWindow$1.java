/*
 * Intercepts proxied player callbacks for one play window. On onPlayerResult it tests the status
 * in args[1] with isLorrenoRetry, then isEasy4ipRetry. Either retry stops the RTSP stream, resets
 * the play parameter, queues a replay task named "<deviceId>PlayWindow" and swallows the callback.
 * onPlayBegan clears the play parameter, and every call not swallowed goes on to the window's
 * player.
 */
package com.lorreno.opensdk.media;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class LCOpenSDK_PlayWindow$1 implements InvocationHandler {

    public final LCOpenSDK_PlayWindow window;

    public LCOpenSDK_PlayWindow$1(LCOpenSDK_PlayWindow window) {
        super();
        this.window = window;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals("onPlayerResult")) {
            if (LCOpenSDK_PlayWindow.isLorrenoRetry(this.window, args[1])) {
                this.window.stopRtspReal();
                LCOpenSDK_PlayWindow.getPlayParameter(this.window).reset();
                // getDeviceId is read after reset, so the task name reflects the parameter's
                // post-reset state.
                RunnableRest.addTask(this.window.new RePlayLorrenoRunnable(), LCOpenSDK_PlayWindow.getPlayParameter(this.window).getDeviceId() + "PlayWindow", 1, 0);
                return null;
            }

            // Checked only when the Lorreno retry does not apply.
            if (LCOpenSDK_PlayWindow.isEasy4ipRetry(this.window, args[1])) {
                this.window.stopRtspReal();
                LCOpenSDK_PlayWindow.getPlayParameter(this.window).reset();
                RunnableRest.addTask(this.window.new RePlayEasy4ipRunnable(), LCOpenSDK_PlayWindow.getPlayParameter(this.window).getDeviceId() + "PlayWindow", 1, 0);
                return null;
            }
        }

        if (method.getName().equals("onPlayBegan")) {
            // Clearing happens before forwarding, so the player's onPlayBegan runs with the
            // parameter already null.
            LCOpenSDK_PlayWindow.setPlayParameter(this.window, null);
        }

        // Returns the player's result, which is null for void callbacks.
        return method.invoke(LCOpenSDK_PlayWindow.getPlayer(this.window), args);
    }
}
