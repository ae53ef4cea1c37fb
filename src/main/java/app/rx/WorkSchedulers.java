package app.rx;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The scheduler for background work (blocking I/O such as requests).
 */
public class WorkSchedulers {
    public static Scheduler background() {
        return Schedulers.io();
    }
}
