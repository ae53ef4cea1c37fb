package com.belvara.iot.presentation.ui.camera.album.utils;

import android.content.Context;
import android.widget.Toast;

/** Shows a short toast with the given text. */
public class ToastUtil {

    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
