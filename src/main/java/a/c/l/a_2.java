package a.c.l;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * The data binding setters that the generated bindings call, as the code names them: a view is
 * only written when the value differs from what it shows.
 */
public class a_2 {
    public static void a(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }

    public static void a(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
