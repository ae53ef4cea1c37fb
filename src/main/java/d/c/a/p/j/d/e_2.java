package d.c.a.p.j.d;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Crops the bitmap to fill the target's size (Glide's center crop).
 */
public class e_2 extends d_2 {

    public e_2(Context context) {
        super(context);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public String getId() {
        return e_2.class.getName();
    }
}
