package a.d.i.c;

import android.support.v4.graphics.ColorUtils;

/**
 * Colour conversions, handing on to the support library's ColorUtils.
 */
public class a_2 {
    /** The colour of these hue (0-360), saturation and lightness (0-1). */
    public static int a(float[] hsl) {
        return ColorUtils.HSLToColor(hsl);
    }

    /** The hue, saturation and lightness of the colour, written into hsl. */
    public static void a(int color, float[] hsl) {
        ColorUtils.colorToHSL(color, hsl);
    }
}
