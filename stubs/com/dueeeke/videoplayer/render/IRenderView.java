/*
 * Stand-in for the video player library's render view (com.dueeeke.videoplayer.render.IRenderView, not served): the
 * view that shows the frames, and its release.
 */
package com.dueeeke.videoplayer.render;

import android.view.View;

public interface IRenderView {
    View getView();

    void release();
}
