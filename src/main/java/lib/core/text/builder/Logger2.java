package lib.core.text.builder;

/**
 * Text builder of the album screen.
 */
public class Logger2 {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
