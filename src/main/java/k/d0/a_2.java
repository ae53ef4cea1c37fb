package k.d0;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * RxJava's schedulers, as the code names them.
 */
public class a_2 {

    /**
     * The I/O scheduler, where requests run.
     */
    public static Scheduler e() {
        return Schedulers.io();
    }
}
