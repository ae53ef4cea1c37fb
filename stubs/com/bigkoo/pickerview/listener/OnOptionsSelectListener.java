/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener (not served): told the picked index at each of the
 * three linked levels.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int option1, int option2, int option3, View v);
}
