package core.ui.widget.text;

import android.widget.TextView;

/**
 * Text helpers.
 */
public class Logger2 {
    /** The view's text, trimmed. */
    public static String textOf(TextView view) {
        return view.getText().toString().trim();
    }
}
