package app.rx.android;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The scheduler of the main (UI) thread.
 */
public class UiSchedulers {
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler uiThread() {
        return AndroidSchedulers.mainThread();
    }
}
