/*
 * Keeps its own adapter reference and registers one DataSetObserver on it. Any data change or
 * invalidation, and every setAdapter call, goes through fillRows. fillRows throws away all current
 * rows, creates a fresh view for each item, and wires its click to performItemClick. onMeasure
 * then gives every row the list's height and a natural or fixed width, and onLayout places the
 * rows one after another from the left padding.
 */
package com.belvara.iot.view.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's rows side by side, left to right, each as tall as the list.
 * A tap on a row goes to the item click listener with the row's position and id.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * A single observer instance, so it can be unregistered from the old adapter exactly once when
     * the adapter is replaced.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRows();
        }

        @Override
        public void onInvalidated() {
            fillRows();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaches from the previous adapter first; otherwise its changes would keep rebuilding
        // this list. A null adapter simply leaves the list empty.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillRows();
    }

    /**
     * No item selection is tracked, so there is no selected view and setSelection has nothing to
     * do.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void fillRows() {
        // Every rebuild starts empty and asks getView with a null convertView, so each change
        // recreates every row rather than reusing them.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                final int position = i;
                final View row = adapter.getView(i, null, this);
                LayoutParams params = row.getLayoutParams();
                if (params == null) {
                    // Rows without their own params are as wide as their content and as tall as
                    // the list.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // Adding in layout skips a layout request per row; one requestLayout after the
                // loop covers them all.
                addViewInLayout(row, -1, params, true);
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured position and the adapter current at click time supply the
                        // item id passed on.
                        performItemClick(row, position, adapter.getItemId(position));
                    }
                });
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets the list's own size from the specs; the loop then measures the rows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // An exact parent height forces each row to that height; an unspecified one lets rows pick
        // their own.
        int childHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Only a positive fixed width is enforced. WRAP_CONTENT, MATCH_PARENT and 0 all fall
            // through to UNSPECIFIED, so the row takes its natural width.
            int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each row is placed right after the previous one, at the top padding, using its measured
        // size.
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }
}
