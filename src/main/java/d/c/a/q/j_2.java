package d.c.a.q;

import android.content.Context;

import d.c.a.i_2;
import d.c.a.l_2;

/**
 * Glide's request manager retriever, as the code names it: e is the app's one retriever, and
 * a(context) gives the image loads of that context.
 */
public class j_2 {
    public static final j_2 e = new j_2();

    public l_2 a(Context context) {
        return i_2.b(context);
    }
}
