package async.ui.schedulers;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The main thread's scheduler.
 */
public class MainThreadSchedulers {
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
