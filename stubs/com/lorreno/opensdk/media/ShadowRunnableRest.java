/*
 * Stand-in for the camera open SDK's native task queue (RunnableRest's static natives; the library is not served and
 * has no Java seam), a Robolectric shadow applied to every run (robolectric.properties): the queued tasks run one after
 * another on a worker thread, each with a handle of its own, and none is ever cancelled.
 */
package com.lorreno.opensdk.media;

import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Implementation;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

@Implements(RunnableRest.class)
public class ShadowRunnableRest {
    static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(task -> {
        Thread worker = new Thread(task, "RunnableRest");
        worker.setDaemon(true);
        return worker;
    });
    static final AtomicLong HANDLES = new AtomicLong();

    @Implementation
    protected static void addTask(RunnableRest task, String params, int type, int timeout) {
        long handle = HANDLES.incrementAndGet();
        QUEUE.execute(() -> task.run(handle));
    }

    @Implementation
    protected static boolean getBreakPoint(long handle) {
        return false;
    }
}
