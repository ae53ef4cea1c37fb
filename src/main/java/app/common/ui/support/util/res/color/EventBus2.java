package app.common.ui.support.util.res.color;

import android.support.v4.content.ContextCompat;

import com.belvara.iot.MainApplication;

/** Resolves a colour resource of the app to its colour value. */
public class EventBus2 {

    public static int b(int colorRes) {
        return ContextCompat.getColor(MainApplication.sInstance, colorRes);
    }
}
