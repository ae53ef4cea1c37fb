package reactive.schedulers;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The scheduler for background work (I/O).
 */
public class WorkerSchedulers {
    public static Scheduler worker() {
        return Schedulers.io();
    }
}
