/*
 * Stand-in for the PictureSelector library's result reader (not served), under the name the callers use.
 */
package d.o.a.a;

import android.content.Intent;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class e_2 {

    /** The pictures that PictureSelectorActivity returned in its result intent. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> a(Intent data) {
        Object picked = data == null ? null : data.getSerializableExtra(PictureSelectorActivity.EXTRA_RESULT);
        return picked == null ? new ArrayList<>() : (List<LocalMedia>) picked;
    }
}
