package d.c.a.p.j.e;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * A drawable that the image loader delivered (it shows the loaded drawable).
 */
public class b_2 extends DrawableWrapper {
    public b_2(Drawable drawable) {
        super(drawable);
    }
}
