package app.support.text.util;

import android.widget.TextView;

/**
 * Text helpers: a field's text and a string builder started with a text.
 */
public class Logger2 {

    /** The field's text without surrounding spaces. */
    public static String textOf(TextView view) {
        return view.getText().toString().trim();
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
