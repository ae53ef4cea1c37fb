/*
 * Holds one shared timestamp that starts at 0; nothing in this file updates it.
 */
package app.ui.helper;

public class TimeHolder {
    public static long lastTimestamp = 0;
}
