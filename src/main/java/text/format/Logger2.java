package text.format;

/**
 * Text helpers.
 */
public class Logger2 {
    /** Appends both parts to the builder and gives its text. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
