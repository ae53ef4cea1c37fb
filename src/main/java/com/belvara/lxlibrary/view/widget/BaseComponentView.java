package com.belvara.lxlibrary.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * Base of the composite views: setContentView inflates the view's layout into it and binds the
 * subclass's @BindView fields to the inflated children.
 */
public class BaseComponentView extends FrameLayout {

    public BaseComponentView(Context context) {
        super(context);
    }

    public BaseComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContentView(int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        ButterKnife.bind(this);
    }
}
