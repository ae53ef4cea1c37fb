package com.belvara.iot.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that can be told to take every touch for itself, keeping it from its children (while a stream loads).
 */
public class MyLinearLayout extends LinearLayout {
    public boolean needIntercept;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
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
