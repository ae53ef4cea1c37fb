/*
 * Wraps an Android Handler bound to the given Looper, so post queues each Runnable to run on that
 * looper's thread.
 */
package com.lorreno.opensdk.media;

import android.os.Handler;
import android.os.Looper;

public class HandlerPoster {

    public Handler handler;

    public HandlerPoster(Looper looper) {
        super();
        handler = new Handler(looper);
    }

    public void post(Runnable r) {
        handler.post(r);
    }
}
