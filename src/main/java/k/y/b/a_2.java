package k.y.b;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * RxAndroid's schedulers, as the code names them.
 */
public class a_2 {

    /**
     * The main thread's scheduler, where results reach the screens.
     */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
