package app.ui.timeruler.adapter.util;

import java.util.Calendar;

/**
 * Time helpers for the ruler.
 */
public class TimeUtils {
    /** Local midnight of the day the time falls on. */
    public static long getDayStart(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
