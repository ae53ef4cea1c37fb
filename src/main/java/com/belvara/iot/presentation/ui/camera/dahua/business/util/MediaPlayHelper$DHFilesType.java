/*
 * Holds two constants that tell image files apart from video files.
 */
package com.belvara.iot.presentation.ui.camera.dahua.business.util;

public enum MediaPlayHelper$DHFilesType {
        DHImage,
        DHVideo
    }
