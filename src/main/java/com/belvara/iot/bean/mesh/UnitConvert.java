package com.belvara.iot.bean.mesh;

import java.util.TimeZone;

/**
 * Conversions between the app's units and the mesh models' units: lum 0-100 and lightness 0-65535, generic level
 * -32768..32767, temperature in kelvin (800-20000) and the app's 0-100 scale, and the time zone as the Time model
 * encodes it (quarter hours, plus 64).
 */
public class UnitConvert {
    public static final int TEMP_MIN = 800;
    public static final int TEMP_MAX = 20000;

    public static int lum2lightness(int lum) {
        return Math.round(Math.max(0, Math.min(100, lum)) * 65535 / 100f);
    }

    public static int lightness2lum(int lightness) {
        return Math.round((lightness & 0xFFFF) * 100 / 65535f);
    }

    public static int level2lum(int level) {
        return lightness2lum(level + 32768);
    }

    public static int temp100ToTemp(int temp100) {
        return TEMP_MIN + Math.max(0, Math.min(100, temp100)) * (TEMP_MAX - TEMP_MIN) / 100;
    }

    public static int tempToTemp100(int temp) {
        return Math.max(0, Math.min(100, (temp - TEMP_MIN) * 100 / (TEMP_MAX - TEMP_MIN)));
    }

    /** The phone's offset from UTC in quarter hours, plus 64. */
    public static int getZoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (15 * 60 * 1000) + 64;
    }
}
