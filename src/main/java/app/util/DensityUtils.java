package app.util;

import android.content.res.Resources;

/**
 * Screen density helpers.
 */
public class DensityUtils {
    /** dp as pixels on this screen. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
