package com.chad.library.adapter.base.callback;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.DraggableController;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's ItemDragAndSwipeCallback (com.chad, not served): the
 * ItemTouchHelper callback that hands drags and swipes of rows to a DraggableController.
 */
public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {

    private final DraggableController controller;
    private int mDragMoveFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    private int mSwipeMoveFlags = ItemTouchHelper.END;

    public ItemDragAndSwipeCallback(DraggableController controller) {
        this.controller = controller;
    }

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
        this(adapter.getDraggableController());
    }

    public void setSwipeMoveFlags(int swipeMoveFlags) {
        this.mSwipeMoveFlags = swipeMoveFlags;
    }

    public void setDragMoveFlags(int dragMoveFlags) {
        this.mDragMoveFlags = dragMoveFlags;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return controller.isItemDraggable() && !controller.hasToggleView();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return controller.isItemSwipeEnable();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Header and footer rows get the same flags as items here; the library gives rows it
        // creates itself (header, footer, loading, empty) no movement at all.
        return makeMovementFlags(controller.isItemDraggable() ? mDragMoveFlags : 0,
                controller.isItemSwipeEnable() ? mSwipeMoveFlags : 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return source.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int fromPos,
                        RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, source, fromPos, target, toPos, x, y);
        controller.onItemDragMoving(source, target);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            controller.onItemDragStart(viewHolder);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            controller.onItemSwipeStart(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // These run whenever the mode is enabled, so a swipe can also report a drag end; the
        // library reports only the gesture that onSelectedChanged marked on the row.
        if (controller.isItemDraggable()) {
            controller.onItemDragEnd(viewHolder);
        }
        if (controller.isItemSwipeEnable()) {
            controller.onItemSwipeClear(viewHolder);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        controller.onItemSwiped(viewHolder);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            controller.onItemSwiping(c, viewHolder, dX, dY, isCurrentlyActive);
        }
    }
}
