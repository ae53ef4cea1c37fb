package shared.platform.android.app.common.util.info;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App information.
 */
public class EventBus2 {
    /** The app's version name, or "" when the package can't be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
