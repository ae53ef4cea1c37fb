package app.string.builder.helper;

/**
 * Text helpers.
 */
public class Logger2 {
    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the value, the closing mark and the next label. */
    public static void appendValueAndLabel(StringBuilder sb, String value, char close, String label) {
        sb.append(value).append(close).append(label);
    }

    /** Appends the number and the closing mark and gives the builder's text. */
    public static String finishWithInt(StringBuilder sb, int value, char close) {
        return sb.append(value).append(close).toString();
    }
}
