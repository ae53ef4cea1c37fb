/*
 * Runs an Animatable drawable only while the view is in a window: attaching starts it and
 * detaching stops it. A drawable that isn't Animatable stays a still picture.
 */
package com.belvara.lxlibrary.view.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an animated picture (its src); the animation runs while the view is attached.
 */
public class GifView extends ImageView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the drawable present at attach time is started; one set later stays still until the
        // next attach.
        if (getDrawable() instanceof Animatable) ((Animatable) getDrawable()).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (getDrawable() instanceof Animatable) ((Animatable) getDrawable()).stop();
        super.onDetachedFromWindow();
    }
}
