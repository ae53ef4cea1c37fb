/*
 * Handles dragging for a DraggableFrameLayout through ViewDragHelper. Any child can be captured
 * and moved freely while the finger is down. On release, its position is pulled back inside the
 * layout and may be snapped to an edge. The result is stored in layout.top and layout.left and
 * handed to layout.dragHelper to settle, followed by invalidate().
 */
package app.widget.drag;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.belvara.lxlibrary.view.widget.DraggableFrameLayout;

/**
 * DraggableFrameLayout 回调处理
 * 处理拖动和松手后事件
 */
public class DragCallback extends ViewDragHelper.Callback {
    public final DraggableFrameLayout layout;

    public DragCallback(DraggableFrameLayout layout) {
        this.layout = layout;
    }


    @Override
    public boolean tryCaptureView(View capturedChild, int pointerId) {
        // Every child is captured, whatever the pointer.
        return true;
    }

    @Override
    public void onViewCaptured(View capturedChild, int pointerId) {
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return layout.getMeasuredWidth() - child.getMeasuredWidth();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return layout.getMeasuredHeight() - child.getMeasuredHeight();
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Neither axis is clamped during the drag, so the view may leave the layout until
        // onViewReleased corrects it.
        return left;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return top;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        int childWidth = releasedChild.getWidth();
        int childHeight = releasedChild.getHeight();
        int childLeft = releasedChild.getLeft();
        int childTop = releasedChild.getTop();

        int newLeft;
        int newTop;

        // keep the view inside the layout
        newTop = childTop;
        if (newTop < 0) newTop = 0;

        newLeft = childLeft;
        if (newLeft < 0) newLeft = 0;

        // The upper bound is applied after the zero check, so a child larger than the layout ends
        // at a negative position. Example: layout height 1000, child height 200 and top 900 give
        // 800.
        if (layout.getHeight() < newTop + childHeight) {
            newTop = layout.getHeight() - childHeight;
        }

        if (layout.getWidth() < newLeft + childWidth) {
            newLeft = layout.getWidth() - childWidth;
        }

        layout.top = newTop;
        layout.left = newLeft;

        // 1: stick to the left edge, 2: stick to the right edge, 3: stick to the nearer edge
        switch (layout.edgeMode) {
            case 1:
                // With childWidth 200 and edgeRatio 0.3, left becomes -140 and 60 px stay visible;
                // in case 2, a parentWidth of 1080 gives 1020. Case 3 compares the child's
                // unclamped centre with half of parentWidth. Any other mode keeps the clamped
                // left.
                layout.left = -(int) (childWidth * (1 - layout.edgeRatio));
                break;
            case 2:
                layout.left = layout.parentWidth - (int) (childWidth * layout.edgeRatio);
                break;
            case 3:
                layout.left = -(int) (childWidth * (1 - layout.edgeRatio));
                if ((childWidth / 2 + childLeft) > (layout.parentWidth / 2)) {
                    layout.left = layout.parentWidth - (int) (childWidth * layout.edgeRatio);
                }
                break;
        }

        layout.dragHelper.settleCapturedViewAt(layout.left, layout.top);
        layout.invalidate();
    }
}
