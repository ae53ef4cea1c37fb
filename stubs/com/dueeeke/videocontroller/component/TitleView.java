/*
 * Stand-in for the video player library's title bar (com.dueeeke.videocontroller.component.TitleView, not served): the video's title at the top while the video is open.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;

public class TitleView extends ControlTextView {

    public TitleView(Context context) {
        super(context, null);
        setGravity(Gravity.TOP | Gravity.START);
    }

    public void setTitle(String title) {
        setText(title);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(open(playState) ? VISIBLE : GONE);
    }
}
