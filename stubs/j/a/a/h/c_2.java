/*
 * Stand-in for a multi-level address picker library (not served), named as the app's code names it: built by
 * a_2 from a context, the number of levels and a selection listener (d_2), and given the items of each level;
 * the app builds it but shows the options picker (d.b.a.i.e_2) instead.
 */
package j.a.a.h;

import android.content.Context;

import java.util.List;

public class c_2 {
    public final Context context;
    public final int levels;
    public final d_2 listener;
    public List<?>[] items = new List<?>[0];

    c_2(Context context, int levels, d_2 listener) {
        this.context = context;
        this.levels = levels;
        this.listener = listener;
    }

    /** Sets each level's items. */
    public void a(List<?>... levelItems) {
        items = levelItems;
    }

    /** Told the old picked indices and the newly picked items. */
    public interface d_2 {
        void a(c_2 picker, int[] oldSelectedIndices, j.a.a.f.a_2[] newSelectedItems);
    }

    public static class a_2 {
        private final Context context;
        private final int levels;
        private final d_2 listener;

        public a_2(Context context, int levels, d_2 listener) {
            this.context = context;
            this.levels = levels;
            this.listener = listener;
        }

        public c_2 a() {
            return new c_2(context, levels, listener);
        }
    }
}
