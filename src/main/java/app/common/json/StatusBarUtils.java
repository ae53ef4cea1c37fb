package app.common.json;

import android.content.Context;

/**
 * The height of the status bar, from the platform's dimension (0 when it has none).
 */
public class StatusBarUtils {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
