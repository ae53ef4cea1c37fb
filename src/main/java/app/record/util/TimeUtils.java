package app.record.util;

/**
 * Time helpers for recordings.
 */
public class TimeUtils {
    /** Whether the time lies within [start, end]. */
    public static boolean isInRange(long time, long start, long end) {
        return start <= time && time <= end;
    }
}
