package a.d.j.j.q1;

import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * The RecyclerView's ItemTouchHelper (drag and swipe of rows) as the code names it.
 */
public class a_2 extends ItemTouchHelper {
    public a_2(Callback callback) {
        super(callback);
    }
}
