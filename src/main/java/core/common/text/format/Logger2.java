package core.common.text.format;

/**
 * Text helpers.
 */
public class Logger2 {
    public static StringBuilder with(String start) {
        return new StringBuilder(start);
    }
}
