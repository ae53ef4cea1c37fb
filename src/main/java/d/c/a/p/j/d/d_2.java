package d.c.a.p.j.d;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A change Glide makes to a loaded bitmap, known (and cached) by its id.
 */
public abstract class d_2 extends BitmapTransformation {

    public d_2(Context context) {
    }

    public abstract String getId();

    @Override
    public abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d_2 && getId().equals(((d_2) o).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
