/*
 * Stand-in for the IndexBar library's (com.mcxtzhang indexlib, not served) group-title decoration,
 * under the name the code uses: over the first item of each index letter it draws a title bar with
 * that letter.
 */
package d.q.a.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public class b_2 extends RecyclerView.ItemDecoration {
    /** the list's items, in the adapter's order */
    public List<? extends d.q.a.a.a.b_2> a;
    public final int titleHeight;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public b_2(Context context, List<? extends d.q.a.a.a.b_2> items) {
        a = items;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        paint.setTextSize(16 * density);
    }

    /** Whether the item at position starts a group with a title. */
    public boolean startsGroup(int position) {
        if (a == null || position < 0 || position >= a.size() || !a.get(position).isShowSuspension()) return false;
        String tag = a.get(position).getBaseIndexTag();
        return tag != null && (position == 0 || !tag.equals(a.get(position - 1).getBaseIndexTag()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, startsGroup(parent.getChildAdapterPosition(view)) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!startsGroup(position)) continue;
            paint.setColor(Color.parseColor("#FFEEEEEE"));
            canvas.drawRect(parent.getPaddingLeft(), child.getTop() - titleHeight, parent.getWidth() - parent.getPaddingRight(), child.getTop(), paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(a.get(position).getBaseIndexTag(), parent.getPaddingLeft() + titleHeight / 2f, child.getTop() - titleHeight / 3f, paint);
        }
    }
}
