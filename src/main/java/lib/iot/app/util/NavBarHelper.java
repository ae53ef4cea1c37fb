/*
 * Reads the platform's own config_showNavigationBar boolean resource to tell whether an on-screen
 * navigation bar is shown.
 */
package lib.iot.app.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Whether the device shows an on-screen navigation bar.
 */
public class NavBarHelper {
    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource is absent, which gives false.
        return id > 0 && resources.getBoolean(id);
    }
}
