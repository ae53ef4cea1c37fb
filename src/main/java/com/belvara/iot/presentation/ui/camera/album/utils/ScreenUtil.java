package com.belvara.iot.presentation.ui.camera.album.utils;

import android.content.Context;

import app.common.json.DeviceUtils;

/** Screen unit conversion. */
public class ScreenUtil {

    /** dp to pixels at the display's density, rounded: 16 dp at density 2 gives 32. */
    public static int dip2px(Context context, float dp) {
        return DeviceUtils.dipToPx(context, dp);
    }
}
