package common.util.math.helper;

/** Linear interpolation for the picker's text size and alpha. */
public class Logger2 {

    /** (high - low) * fraction + base: base at fraction 0, rising by high - low at fraction 1. */
    public static float interpolate(float high, float low, float fraction, float base) {
        return (high - low) * fraction + base;
    }
}
