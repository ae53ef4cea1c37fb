/*
 * Runs background tasks on two threads started when the class loads. Ordinary tasks go through a
 * bounded FIFO queue drained by one worker thread; a key that is already queued or running is
 * refused, so each key has at most one pending copy. Tasks keyed "real" bypass the queue: they go
 * into a single slot that a newer submission overwrites, and a dedicated thread sleeps until the
 * slot is filled. `submit` is the only entry point.
 */
package device.list.http;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.locks.LockSupport;

public class TaskPoolHelper {
    public static abstract class Task implements Runnable {
        public String key;

        public Task(final String key) {
            this.key = key;
        }
    }

    /**
     * The queue holds at most 50 tasks; `add` throws IllegalStateException once it is full.
     */
    public static ArrayBlockingQueue<Task> queue = new ArrayBlockingQueue<>(50);
    public static Thread worker;
    public static Thread realTaskThread;

    /**
     * It is volatile so the real-task thread sees a slot written by a submitter on another thread.
     */
    public static volatile Task pendingTask;
    /**
     * It holds the keys of tasks that are queued or currently running. Access is synchronized on
     * the list itself.
     */
    public static List<String> queuedKeys = new ArrayList<>();

    static {
        worker = new Thread() {
            @Override
            public void run() {
                super.run();
                for (;;) {
                    try {
                        final Task t = queue.take();
                        try {
                            t.run();
                        } finally {
                            synchronized (queuedKeys) {
                                queuedKeys.remove(t.key);
                            }
                        }
                    } catch (final InterruptedException e) {
                        e.printStackTrace();
                    } catch (final RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        worker.start();
        realTaskThread = new Thread() {
            @Override
            public void run() {
                super.run();
                for (;;) {
                    final Task t = pendingTask;
                    if (t == null) {
                        // `park` can also return without a signal; the loop simply re-reads the
                        // slot. An `unpark` that arrives before `park` makes it return at once, so
                        // a submission is not missed.
                        LockSupport.park();
                    } else {
                        synchronized (TaskPoolHelper.class) {
                            // The slot is cleared only if it still holds this task, so a newer
                            // task stored after the read above is kept for the next pass.
                            if (pendingTask == t) {
                                pendingTask = null;
                            }
                        }
                        try {
                            t.run();
                        } catch (final RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        realTaskThread.start();
    }

    // Tasks keyed "real" skip the queue; only the latest one is kept and run on its own thread.
    public static void submit(final Task t) {
        // The key must be non-null here, or this call throws NullPointerException.
        if (t.key.equals("real")) {
            synchronized (TaskPoolHelper.class) {
                pendingTask = t;
            }
            LockSupport.unpark(realTaskThread);
        } else {
            synchronized (queuedKeys) {
                if (queuedKeys.contains(t.key)) {
                    return;
                }
                try {
                    queue.add(t);
                    queuedKeys.add(t.key);
                } catch (final IllegalStateException ex) {
                    Log.w("lcop_TaskPoolHelper", ex.getMessage());
                    queue.clear();
                    queuedKeys.clear();
                }
            }
        }
    }
}
