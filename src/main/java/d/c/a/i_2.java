package d.c.a;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The image loader (Glide), as the code names it: the request manager of a screen or a context.
 */
public class i_2 {

    public static l_2 a(Activity activity) {
        return new l_2(Glide.with(activity));
    }

    public static l_2 b(Context context) {
        return new l_2(Glide.with(context));
    }
}
