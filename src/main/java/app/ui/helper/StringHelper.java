package app.ui.helper;

/**
 * Text checks.
 */
public class StringHelper {
    /** Whether the text is null, empty, or whitespace only. */
    public static boolean isBlank(String text) {
        return StringValidator.isBlank(text);
    }
}
