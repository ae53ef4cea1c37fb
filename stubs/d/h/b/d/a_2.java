/*
 * Stand-in for the video player library's render view as the code names it (d.h.b.d.a_2): the view that shows the
 * frames, and its release.
 */
package d.h.b.d;

import android.view.View;

public interface a_2 {
    View getView();

    void release();
}
