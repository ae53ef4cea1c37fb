package app.support.outline.text;

import android.widget.TextView;

/**
 * Text helpers.
 */
public class Logger2 {
    /** The view's text, trimmed. */
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    public static String appendSeparator(String text, String separator) {
        return text + separator;
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }
}
