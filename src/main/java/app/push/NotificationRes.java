/*
 * Holds two fixed int constants, appicon and tips, that are referred to by name.
 */
package app.push;

public final class NotificationRes {
    public static final int appicon = 0x7f0e0000;
    public static final int tips = 0x7f0e000c;
}
