package app.support.util.text;

/** Text helper: a prefix followed by a number. */
public class Logger2 {

    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
