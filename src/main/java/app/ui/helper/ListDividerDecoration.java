/*
 * Draws a themed list divider after each child of a RecyclerView laid out vertically or
 * horizontally. getItemOffsets reserves the divider's space below each item (vertical) or to its
 * right (horizontal), and onDraw paints the drawable into that gap. Public fields let callers
 * inset the vertical line and limit which visible children get one.
 */
package app.ui.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;

    public int orientation;

    /**
     * Reading android.R.attr.listDivider from the context's theme supplies the default divider
     * drawable.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public int leftOffset = 0;

    public int rightOffset = 0;

    /**
     * startIndex and skipCount count visible children, not adapter positions.
     */
    public int startIndex = 0;

    public int skipCount = 0;

    /**
     * 0 means the drawable's intrinsic height is used; only vertical layouts read this value.
     */
    public int dividerSize;

    public ListDividerDecoration(Context context, int orientation, int dividerSize) {
        this.dividerSize = dividerSize;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        // Any value other than the two LinearLayoutManager constants throws
        // IllegalArgumentException.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    public void setDividerColor(Context context, int res) {
        // SRC mode replaces every pixel of the divider with the given colour.
        divider.setColorFilter(context.getResources().getColor(res), PorterDuff.Mode.SRC);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the gap, including the ones onDraw skips through startIndex or
            // skipCount, which then show as blank space.
            outRect.set(0, 0, 0, dividerSize == 0 ? divider.getIntrinsicHeight() : dividerSize);
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft() + leftOffset;
            int right = parent.getWidth() - parent.getPaddingRight() - rightOffset;

            int childCount = parent.getChildCount();
            // Draws for children startIndex to childCount - skipCount - 1. With 10 visible
            // children, startIndex 1 and skipCount 2, children 1 to 7 get a line.
            for (int i = startIndex; i < childCount - skipCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The line starts just below the child's bottom margin.
                int top = child.getBottom() + params.bottomMargin;
                if (dividerSize == 0) {
                    int bottom = top + divider.getIntrinsicHeight();
                    divider.setBounds(left, top, right, bottom);
                } else {
                    divider.setBounds(left, top, right, top + dividerSize);
                }
                divider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            int childCount = parent.getChildCount();
            for (int i = startIndex; i < childCount - skipCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Horizontal dividers always use the intrinsic width and ignore dividerSize and
                // the offsets.
                int left = child.getRight() + params.rightMargin;
                int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
