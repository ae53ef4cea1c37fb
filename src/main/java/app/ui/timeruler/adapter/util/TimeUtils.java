package app.ui.timeruler.adapter.util;

import java.util.Calendar;

import app.ui.helper.DateFormatUtils;

/**
 * Time helpers for the ruler and the recordings.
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

    /** Whether the time lies within [start, end]. */
    public static boolean isInRange(long time, long start, long end) {
        return start <= time && time <= end;
    }

    /** The time as yyyy-MM-dd HH:mm:ss. */
    public static String formatTime(long timeMillis) {
        return DateFormatUtils.formatDateTimeMillis(timeMillis);
    }
}
