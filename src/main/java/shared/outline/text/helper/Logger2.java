package shared.outline.text.helper;

import android.widget.TextView;

/**
 * Text helpers.
 */
public class Logger2 {
    /** The view's text, trimmed. */
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
