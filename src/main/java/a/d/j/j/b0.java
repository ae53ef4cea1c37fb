package a.d.j.j;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The RecyclerView's default item animator as the code names it.
 */
public class b0 extends DefaultItemAnimator {
}
