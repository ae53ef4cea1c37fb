/*
 * Extends ExceptionHandler to log and report crashes. An uncaught exception on any thread is
 * logged and sent to the analytics agent. A suspected black screen is forwarded to the platform's
 * default handler as a new RuntimeException. Bandage exceptions only print their stack trace, and
 * entering safe mode does nothing.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belvara.iot.MainApplication;
import com.belvara.iot.cockroach.ExceptionHandler;
import com.umeng.analytics.MobclickAgent;

public class CrashHandler extends ExceptionHandler {

    /**
     * The handler passed in at construction; the application argument is not stored.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(MainApplication application, Thread.UncaughtExceptionHandler defaultHandler) {
        super();
        this.defaultHandler = defaultHandler;
    }

    /**
     * 如果发生了黑屏，把异常交给默认的处理器
     */
    @Override
    public void onMayBeBlackScreen(Throwable e) {
        Thread thread = Looper.getMainLooper().getThread();
        Log.e("AndroidRuntimeException", "Can not catch it finish the activity:" + thread + "<---", e);
        // This passes the main thread and a new exception with the message "black screen" instead
        // of e, so the default handler sees that message rather than the original cause.
        defaultHandler.uncaughtException(thread, new RuntimeException("black screen"));
    }

    @Override
    public void onEnterSafeMode() {
    }

    @Override
    public void onBandageExceptionHappened(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * 当UI线程或工作线程发生未被捕获的异常时回调
     */
    @Override
    public void onUncaughtExceptionHappened(Thread thread, Throwable ex) {
        ex.getMessage();
        Log.e("AndroidRuntimeException", "--->onUncaughtExceptionHappened:" + thread + "<---", ex);
        MobclickAgent.reportError(MainApplication.sInstance, ex);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
