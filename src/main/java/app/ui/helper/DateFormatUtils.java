/*
 * Formats and parses dates and durations with SimpleDateFormat patterns that are built once with
 * the default locale and kept in static fields. Millisecond inputs go through a Calendar to get a
 * Date, which one pattern then formats. formatDateMillis goes through formatDate, so both use
 * dateFormat. All these instances are static and mutable, so their state is shared by every
 * caller.
 */
package app.ui.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {
    /**
     * SimpleDateFormat keeps mutable parse and format state, so these shared static instances must
     * be used from one thread at a time.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static SimpleDateFormat dayOfMonthFormat = new SimpleDateFormat("d", Locale.getDefault());
    private static SimpleDateFormat monthAndDayFormat = new SimpleDateFormat("M-d", Locale.getDefault());
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat dateTimeFormat2 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    private static SimpleDateFormat dateTimeFormat3 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
    private static SimpleDateFormat dateChMinFormat = new SimpleDateFormat("HH点mm分", Locale.getDefault());
    private static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
    private static SimpleDateFormat monthFormat2 = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    private static SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM.dd", Locale.getDefault());


    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * The output is in the device's default time zone, so the same millis value prints a different
     * yyyy-MM-dd HH:mm:ss text on devices set to different zones.
     */
    public static String formatDateTimeMillis(long dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        Date date = calendar.getTime();
        return dateTimeFormat.format(date);
    }


    public static String formatMonthDayMillis(long dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        Date date = calendar.getTime();
        return monthDayFormat.format(date);
    }

    public static String formatDateMillis(long dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        Date date = calendar.getTime();
        return formatDate(date);
    }


    /**
     * 按 HH:mm:ss 格式解析为毫秒
     */
    public static long parseDateTimeToMillis(String dateTime) {
        // Parsing a time-only pattern gives that time on 1970-01-01 in the default time zone, so
        // the result equals the plain time-of-day in millis only when that zone's offset is zero.
        // On a ParseException the trace is printed, date stays null and the getTime() call below
        // throws NullPointerException.
        Date date = null;
        try {
            date = timeFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 将秒数格式化为 HH:mm:ss
     */
    public static String formatDuration(int second) {
        StringBuffer sb = new StringBuffer();
        int h = 0;
        int m = 0;
        int s = 0;
        // Example: 3725 gives h=1, temp=125, m=2, s=5, so the result is 01:02:05. Hours do not
        // wrap, so 360000 gives 100:00:00; each field gets a leading zero only when it is below
        // 10.
        int temp = second % 3600;
        h = second / 3600;
        sb.append((h < 10 ? "0" + h : "" + h) + ":");
        m = temp / 60;
        sb.append((m < 10 ? "0" + m : "" + m) + ":");
        s = temp % 60;
        sb.append(s < 10 ? "0" + s : "" + s);
        return sb.toString();
    }
}
