/*
 * Adds a fixed gap under every RecyclerView item except the last. The gap is read once from a
 * dimension resource as whole pixels.
 */
package app.ui.helper;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingItemDecoration(Context context, int dimenId) {
        spacing = context.getResources().getDimensionPixelSize(dimenId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int count = parent.getAdapter().getItemCount();
        int index = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get the spacing and position 4 gets none. The
        // RecyclerView must already have an adapter.
        if (index == count - 1) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = spacing;
        }
    }
}
