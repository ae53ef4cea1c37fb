/*
 * Runnable that swaps a loading layout for a content layout and stops its frame animation. As a
 * Runnable it can be posted to run later.
 */
package app.ui.helper;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.LinearLayout;

public final class LoadingSwitchRunnable implements Runnable {
    public final LinearLayout hideView;
    public final LinearLayout showView;
    public final AnimationDrawable animation;

    public LoadingSwitchRunnable(LinearLayout hideView, LinearLayout showView, AnimationDrawable animation) {
        this.hideView = hideView;
        this.showView = showView;
        this.animation = animation;
    }

    @Override
    public void run() {
        hideView.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);
        animation.stop();
    }
}
