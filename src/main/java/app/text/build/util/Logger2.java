package app.text.build.util;

/**
 * Text builder of the contacts list.
 */
public class Logger2 {
    public static StringBuilder builder(String text) {
        return new StringBuilder(text == null ? "" : text);
    }
}
