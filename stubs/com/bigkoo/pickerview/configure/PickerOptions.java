/*
 * Stand-in for Android-PickerView's PickerOptions (not served): the options a picker is built from (its type, the
 * context, the select listener, and the text colours of the wheels' unselected and selected rows).
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;

    public final int type;
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public int textColorOut;
    public int textColorCenter;

    public PickerOptions(int type) {
        this.type = type;
    }
}
