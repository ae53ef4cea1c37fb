package app.text.builder.helper;

/**
 * Text helpers: a number put between two texts.
 */
public class Logger2 {

    public static String format(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String format(String prefix, int value) {
        return prefix + value;
    }
}
