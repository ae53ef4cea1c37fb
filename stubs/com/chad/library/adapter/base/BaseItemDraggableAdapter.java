package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseItemDraggableAdapter (com.chad, not served): a
 * BaseQuickAdapter whose rows can be dragged to reorder and swiped away, through its
 * DraggableController and an ItemDragAndSwipeCallback.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    final DraggableController controller = new DraggableController(this);

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void bindItem(K holder, int position) {
        controller.initView(holder);
        super.bindItem(holder, position);
    }

    public DraggableController getDraggableController() {
        return controller;
    }

    public void enableDragItem(ItemTouchHelper itemTouchHelper) {
        controller.enableDragItem(itemTouchHelper);
    }

    public void enableDragItem(ItemTouchHelper itemTouchHelper, int toggleViewId, boolean dragOnLongPress) {
        controller.enableDragItem(itemTouchHelper, toggleViewId, dragOnLongPress);
    }

    public void enableSwipeItem() {
        controller.enableSwipeItem();
    }

    /** Moves the dragged row's item to the target row's place in the list. */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        controller.onItemDragMoving(source, target);
    }

    public void setOnItemDragListener(OnItemDragListener listener) {
        controller.setOnItemDragListener(listener);
    }

    public void setOnItemSwipeListener(OnItemSwipeListener listener) {
        controller.setOnItemSwipeListener(listener);
    }
}
