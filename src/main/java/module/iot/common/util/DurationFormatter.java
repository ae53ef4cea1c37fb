package module.iot.common.util;

import java.util.Locale;

/**
 * A track's length in seconds as m:ss.
 */
public class DurationFormatter {
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
