/*
 * Lets the user reorder one-key scenes by dragging up or down in edit mode, while the first three
 * rows stay fixed. A long-press drag starts only in edit mode, and only when the last long-pressed
 * index, set by SceneItemLongClickListener, is above 2. onMove shifts the item through sceneList
 * by adjacent swaps, sets sortChanged and notifies the adapter. Swiping is turned off because the
 * swipe flags are 0.
 */
package app.scene.callbacks;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.belvara.iot.presentation.ui.scene.OneKeySceneActivity;

import java.util.Collections;

public class SceneSortTouchCallback extends ItemTouchHelper.Callback {

    public final OneKeySceneActivity activity;

    public SceneSortTouchCallback(OneKeySceneActivity activity) {
        this.activity = activity;
    }

    //拖拽按住
    @Override
    public boolean isLongPressDragEnabled() {
        if (!activity.editMode) {
            return false;
        }

        // Indices 0 to 2 are pinned; for example, a selectedIndex of 3 allows a drag, but 2 does
        // not.
        return activity.adapter.selectedIndex > 2;
    }

    //拖拽
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only vertical drag directions are allowed; 0 for the swipe flags means onSwiped is never
        // reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    //拖拽
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();     //得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();           //得到目标ViewHolder的position
        // Rejecting targets 0 to 2 stops any item from being dropped into the pinned rows.
        if (toPosition < 3) {
            return false;
        }
        // The moved item's sort value becomes its target index before the swaps run; the items it
        // passes keep their old sort values.
        activity.sceneList.get(fromPosition).setSceneSort(toPosition);
        //如果fromPosition向toPosition拖拽 则是向下拖
        if (fromPosition < toPosition) {
            // Dragging from 3 to 5 swaps (3,4) and then (4,5), so the item lands at 5 and the two
            // items it passed each move up one place.
            for (int i = fromPosition; i < toPosition; i++) {
                //将数据集中的数据进行交换
                Collections.swap(activity.sceneList, i, i + 1);
            }
        } else {
            //向上拖 和上面同理
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(activity.sceneList, i, i - 1);
            }
        }

        // Marks the order as changed, so the activity knows the list differs from its loaded
        // order.
        activity.sortChanged = true;

        //刷新数据集
        this.activity.adapter.notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    //侧滑
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
