/*
 * Stores one Region per cell in regions in row-major order, at index row * 22 + col, 396 in all.
 * The constructor creates every cell, so the list size never changes. Touches flip cells toward
 * the current mode, onDraw fills only the selected cells, and dataChanged stays true after a touch
 * changes a cell until the caller clears it through setChangeData.
 */
package com.belvara.iot.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm region grid laid over a camera's picture: 22 columns by 18 rows of cells. Dragging a finger marks the
 * cells it passes over, or clears them while the rubber is on; getRectData gives each cell, row by row, as "1"
 * (watched) or "0".
 */
public class MyRegionView extends View {
    public static final int COLUMNS = 22;
    public static final int ROWS = 18;

    public static class Region {
        public boolean selected;
    }

    public final List<Region> regions = new ArrayList<>();
    /**
     * Set by touches; never cleared here, only by setChangeData(false).
     */
    public boolean dataChanged;
    boolean canRubber;
    final Paint paint = new Paint();

    public MyRegionView(Context context) {
        this(context, null);
    }

    public MyRegionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < COLUMNS * ROWS; i++) regions.add(new Region());
    }

    public void setCanRubber(boolean canRubber) {
        this.canRubber = canRubber;
    }

    public void setChangeData(boolean changed) {
        dataChanged = changed;
    }

    public List<String> getRectData() {
        List<String> out = new ArrayList<>();
        for (Region r : regions) out.add(r.selected ? "1" : "0");
        return out;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Returning true for ACTION_DOWN (below) keeps move events coming. UP is consumed, and any
        // other action, such as CANCEL, is passed on.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return action == MotionEvent.ACTION_UP;
        if (getWidth() == 0 || getHeight() == 0) return true;
        // Scales the touch point to a cell index. With a width of 440, x = 100 gives 100 * 22 /
        // 440 = 5, so column 5. With a height of 360, y = 359.9 gives row 17, which is index 17 *
        // 22 + 5 = 379.
        int col = (int) (event.getX() * COLUMNS / getWidth());
        int row = (int) (event.getY() * ROWS / getHeight());
        // Points dragged outside the view are ignored but still consumed, so the drag continues
        // when the finger returns.
        if (col < 0 || col >= COLUMNS || row < 0 || row >= ROWS) return true;
        Region r = regions.get(row * COLUMNS + col);
        // A cell changes only if it is in the state the current mode removes: unselected while
        // drawing, selected while rubbing. Re-passing a cell therefore neither flags a change nor
        // redraws.
        if (r.selected == canRubber) {
            r.selected = !canRubber;
            dataChanged = true;
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cell sizes are floats so the last column and row reach the view's edges; selected cells
        // are filled with a translucent colour.
        float w = getWidth() / (float) COLUMNS, h = getHeight() / (float) ROWS;
        paint.setColor(Color.argb(96, 255, 64, 64));
        for (int i = 0; i < regions.size(); i++) {
            if (!regions.get(i).selected) continue;
            int row = i / COLUMNS, col = i % COLUMNS;
            canvas.drawRect(col * w, row * h, (col + 1) * w, (row + 1) * h, paint);
        }
    }
}
