package async.schedulers;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The scheduler for background work (I/O).
 */
public class SchedulerProvider {
    public static Scheduler background() {
        return Schedulers.io();
    }
}
