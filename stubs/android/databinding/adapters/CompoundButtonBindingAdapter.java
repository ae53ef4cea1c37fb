/*
 * Stand-in for the Android data binding adapters' CompoundButtonBindingAdapter (android.databinding.adapters,
 * com.android.databinding:adapters, served only on Google's Maven): the android:checked setter that the generated
 * bindings call; the view is only written when the state differs from what it shows.
 */
package android.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
