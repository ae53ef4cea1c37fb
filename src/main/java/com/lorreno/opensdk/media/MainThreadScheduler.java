package com.lorreno.opensdk.media;

import android.os.Looper;

/**
 * Posts work to the main thread, through one HandlerPoster on the main looper.
 */
public class MainThreadScheduler {
    public static final HandlerPoster poster = new HandlerPoster(Looper.getMainLooper());

    public static void post(Runnable r) {
        poster.post(r);
    }
}
