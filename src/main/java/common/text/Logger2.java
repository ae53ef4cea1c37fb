package common.text;

/**
 * Text helpers.
 */
public class Logger2 {
    /** The parts joined in order. */
    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) sb.append(p);
        return sb.toString();
    }
}
