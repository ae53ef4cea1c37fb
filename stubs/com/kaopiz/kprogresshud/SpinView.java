package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import hud.spin.SpinnerRotator;

/**
 * Stand-in for KProgressHUD's SpinView (com.kaopiz, not served): an image turned by mRotateDegrees, which a
 * SpinnerRotator advances every mFrameTime milliseconds while mNeedToUpdateView (the view is shown) holds.
 */
public class SpinView extends ImageView {

    /** The current angle in degrees. */
    public float mRotateDegrees;
    /** Milliseconds between two steps. */
    public int mFrameTime = 1000 / 12;
    /** Whether the view keeps turning. */
    public boolean mNeedToUpdateView;

    public SpinView(Context context) {
        super(context);
    }

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(mRotateDegrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mNeedToUpdateView = true;
        post(new SpinnerRotator(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        mNeedToUpdateView = false;
        super.onDetachedFromWindow();
    }
}
