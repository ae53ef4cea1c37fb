/*
 * Stand-in for the Android data binding adapters' TextViewBindingAdapter (android.databinding.adapters,
 * com.android.databinding:adapters, served only on Google's Maven): the android:text setter that the generated
 * bindings call; the view is only written when the text differs from what it shows.
 */
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }
}
