/*
 * Stand-in for the CityPicker library's ToastUtils (com.lljjcoder.style.citylist.Toast, not served): shows a
 * long toast.
 */
package com.lljjcoder.style.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
