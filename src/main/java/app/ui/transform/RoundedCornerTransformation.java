/*
 * Glide transformation that redraws a bitmap with rounded corners through a BitmapShader. The
 * corner radius is a static field that each constructor sets, so every instance shares the value
 * computed last. getId builds the cache key, equality and hash from the rounded radius.
 */
package app.ui.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class RoundedCornerTransformation extends BitmapTransformation {

    public static float cornerRadius;

    public RoundedCornerTransformation(Context context) {
        // Four dp in pixels: at density 3 this is 12.
        cornerRadius = Resources.getSystem().getDisplayMetrics().density * 4;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // The output keeps the source's size; outWidth and outHeight are not used.
        Bitmap b = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (b == null) {
            b = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(b);
        Paint paint = new Paint();
        // CLAMP matters only outside the source bounds, which the rectangle never reaches, so
        // inside the rounded shape the image is copied as it is.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return b;
    }

    public String getId() {
        // At density 2.625 the radius is 10.5 and the id ends in 11, so any radii that round to
        // the same number share one cache key.
        return RoundedCornerTransformation.class.getName() + Math.round(cornerRadius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransformation && getId().equals(((RoundedCornerTransformation) o).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
