package common.util.text.format;

/**
 * Text helpers.
 */
public class Logger2 {
    /** The parts joined in order. */
    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
