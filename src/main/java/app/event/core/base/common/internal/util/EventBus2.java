package app.event.core.base.common.internal.util;

import android.content.Context;

import com.belvara.iot.MainApplication;

/**
 * Posts an event on the app's EventBus, and gives the application context.
 */
public class EventBus2 {
    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public static Context getContext() {
        return MainApplication.sInstance;
    }
}
