package app.support.text.builder;

/**
 * Text builders of the local gateway screens.
 */
public class Logger2 {
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
