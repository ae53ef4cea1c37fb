package com.belvara.iot.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that can be told to take every touch for itself, keeping it from its children (while a stream loads).
 */
public class MyRelativeLayout extends RelativeLayout {
    public boolean needIntercept;

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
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
