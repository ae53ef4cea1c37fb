/*
 * A ScrollView holding one vertical column of fixed-height text rows, where the selection follows
 * the scroll position. setItems rebuilds the rows with offset blank rows on each side.
 * onScrollChanged turns the scroll into an item index, and select clamps that index and tells the
 * listener only when it changes. setOffset must be called before setItems, because only setItems
 * reads it.
 */
package com.belvara.iot.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the items in a scrolling column with offset empty rows above and below, the middle row being
 * the selection; the listener hears the selected index and item whenever the selection changes.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout column;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex = -1;
    private int itemHeight;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        // Rows are 40 dp tall, fixed at construction. All the scroll-to-index arithmetic relies on
        // every row having this height.
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        column.removeAllViews();
        for (int i = 0; i < offset; i++) column.addView(row(""));
        for (String item : items) column.addView(row(item));
        for (int i = 0; i < offset; i++) column.addView(row(""));
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        return view;
    }

    /** Selects the item at the index in the list given (offset rows are not counted). */
    public void setSeletion(final int position) {
        select(position);
        // The scroll is posted so it runs after layout. It then re-selects the same index, which
        // select ignores, so the listener hears the selection once.
        post(() -> scrollTo(0, position * itemHeight));
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public String getSeletedItem() {
        return selectedIndex >= 0 && selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounding picks the nearest row. With 120 px rows, a scroll of 170 selects 1 and a scroll
        // of 180 selects 2.
        select(Math.round((float) t / itemHeight));
    }

    private void select(int index) {
        if (items.isEmpty()) return;
        // A scroll past either end is clamped to the first or last item. An empty list selects
        // nothing.
        index = Math.max(0, Math.min(items.size() - 1, index));
        if (index == selectedIndex) return;
        selectedIndex = index;
        if (listener != null) listener.onSelected(index, items.get(index));
    }
}
