package a.d.j.j;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The RecyclerView's divider decoration as the code names it.
 */
public class c0 extends DividerItemDecoration {

    public c0(Context context, int orientation) {
        super(context, orientation);
    }

    /** The drawable drawn between items. */
    public void a(Drawable divider) {
        setDrawable(divider);
    }
}
