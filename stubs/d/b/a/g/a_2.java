/*
 * Stand-in for Android-PickerView's OptionsPickerBuilder (not served), named as the app's code names it: the
 * options a linked-options picker is built from (t the context, a the select listener, x and y the text colours
 * of the wheels' unselected and selected rows).
 */
package d.b.a.g;

import android.content.Context;

public class a_2 {
    public final int type;
    public Context t;
    public d.b.a.h.d_2 a;
    public int x;
    public int y;

    public a_2(int type) {
        this.type = type;
    }
}
