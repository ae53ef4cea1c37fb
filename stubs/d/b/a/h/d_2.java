/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener (not served), named as the app's code names it: told
 * the picked index at each of the three linked levels.
 */
package d.b.a.h;

import android.view.View;

public interface d_2 {
    void a(int option1, int option2, int option3, View v);
}
