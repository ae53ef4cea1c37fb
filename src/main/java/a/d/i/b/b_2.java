package a.d.i.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Resource look-ups, handing on to the support library's ContextCompat.
 */
public class b_2 {
    /** The drawable of this resource id. */
    public static Drawable c(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
