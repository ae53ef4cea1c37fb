/*
 * Stand-in for the PictureSelector library's entry class (not served): its result reader.
 */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    /** The pictures that PictureSelectorActivity returned in its result intent. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object picked = data == null ? null : data.getSerializableExtra(PictureSelectorActivity.EXTRA_RESULT);
        return picked == null ? new ArrayList<>() : (List<LocalMedia>) picked;
    }
}
