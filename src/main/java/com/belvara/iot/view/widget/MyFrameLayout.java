package com.belvara.iot.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that can be told to take every touch for itself, keeping it from its children (while a stream loads).
 */
public class MyFrameLayout extends FrameLayout {
    public boolean needIntercept;

    public MyFrameLayout(Context context) {
        super(context);
    }

    public MyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedIntercept(boolean needIntercept) {
        this.needIntercept = needIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return needIntercept || super.onInterceptTouchEvent(ev);
    }
}
