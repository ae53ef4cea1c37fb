package com.belvara.iot.cockroach;

/**
 * What the crash guard tells the app: an exception it caught on a thread, one it caught and
 * patched over, that it entered safe mode, and that the main thread may have died (black screen).
 */
public abstract class ExceptionHandler {

    public abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    public abstract void onBandageExceptionHappened(Throwable throwable);

    public abstract void onEnterSafeMode();

    public abstract void onMayBeBlackScreen(Throwable e);
}
