package d.c.a;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * A Glide request: its model (h, set when j), the drawable shown on error (k) and while loading
 * (l), and its transformations; a(ImageView) loads it into the view.
 */
public class d_2 {

    public final RequestManager manager;
    public Object h;
    public boolean j;
    public int k;
    public int l;
    public boolean centerCrop;
    public d.c.a.p.j.d.d_2[] transformations;

    public d_2(RequestManager manager) {
        this.manager = manager;
    }

    public d_2 a(d.c.a.p.j.d.d_2[] transformations) {
        this.transformations = transformations;
        return this;
    }

    /**
     * Crops the picture to fill the view.
     */
    public d_2 c() {
        centerCrop = true;
        return this;
    }

    public void a(ImageView imageView) {
        RequestBuilder<Drawable> builder = manager.load(j ? h : null);
        if (l != 0) {
            builder = builder.placeholder(l);
        }
        if (k != 0) {
            builder = builder.error(k);
        }
        if (transformations != null && transformations.length > 0) {
            @SuppressWarnings("unchecked")
            Transformation<Bitmap>[] all = transformations;
            builder = builder.transform(all);
        } else if (centerCrop) {
            builder = builder.transform(new CenterCrop());
        }
        builder.into(imageView);
    }

    /** Loads the picture into the target (a GIF target plays it as often as it says). */
    public void a(d.c.a.t.g.d_2 target) {
        manager.load(j ? h : null).into(target);
    }
}
