/*
 * ViewDragHelper, driven by a DragCallback given this layout, drags and settles the first child.
 * The moved flag records that the child has left its normal place. Touches feed the helper, and
 * computeScroll steps any settle animation. onLayout keeps the moved child at left and top.
 */
package com.belvara.lxlibrary.view.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.widget.drag.DragCallback;

/**
 * A FrameLayout whose child can be dragged with a finger; on release DragCallback keeps it inside
 * the layout and, by edgeMode, sticks it to the left (1), right (2) or nearer (3) edge with
 * edgeRatio of its width showing. The child stays where it settled.
 */
public class DraggableFrameLayout extends FrameLayout {

    public final ViewDragHelper dragHelper;
    /**
     * Where onLayout places the first child once it has moved. No code in this class writes them.
     */
    public int left;
    public int top;
    public int edgeMode = 0;
    public float edgeRatio = 1f;
    public int parentWidth;
    private boolean moved;

    public DraggableFrameLayout(Context context) {
        this(context, null);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        parentWidth = w;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        int oldLeft = child != null ? child.getLeft() : 0;
        int oldTop = child != null ? child.getTop() : 0;
        dragHelper.processTouchEvent(event);
        // A drag is detected by comparing the child's position before and after the helper runs.
        // moved is never cleared.
        if (child != null && (child.getLeft() != oldLeft || child.getTop() != oldTop)) {
            moved = true;
        }
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        // True while a settle animation runs. Asking for the next animation frame keeps stepping
        // it.
        if (dragHelper.continueSettling(true)) {
            moved = true;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (moved && getChildCount() > 0) {
            View child = getChildAt(0);
            // Without this, any later layout pass would put the child back where its layout params
            // place it.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
