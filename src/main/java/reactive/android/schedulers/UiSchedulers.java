package reactive.android.schedulers;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The main thread's scheduler.
 */
public class UiSchedulers {
    public static Scheduler uiThread() {
        return AndroidSchedulers.mainThread();
    }
}
