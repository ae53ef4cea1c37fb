/*
 * Lets the user reorder the linkage list on IntelligentLinkageActivity by long-press drag, only
 * while isEditing is true and only up or down. Swiping is switched off and its handler is empty.
 * Each move reorders activity.scenes, raises sortPending and tells the adapter which item moved.
 */
package app.scene.callbacks;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.belvara.iot.presentation.ui.scene.IntelligentLinkageActivity;

import java.util.Collections;

public class LinkageDragCallback extends ItemTouchHelper.Callback {
	private final IntelligentLinkageActivity activity;

	public LinkageDragCallback (final IntelligentLinkageActivity activity) {this.activity = activity;}

	@Override
	public int getMovementFlags (final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
		//这里表示只支持上下拖动
		return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
	}

	@Override
	public boolean isLongPressDragEnabled () {
		return activity.isEditing;
	}

	@Override
	public void onSwiped (final RecyclerView.ViewHolder viewHolder, final int direction) {}

	@Override
	public boolean onMove (final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder target) {

		final int fromPosition = viewHolder.getAdapterPosition();
		final int toPosition = target.getAdapterPosition();

		// Only the dragged item gets its target index as ruleSort, and this happens before the
		// list is shifted.
		activity.scenes.get(fromPosition)
					 .setRuleSort(toPosition);

		// Adjacent swaps slide the item one slot at a time. For example, moving from 1 to 3 swaps
		// (1,2) and then (2,3), so the item ends at 3 and the old items 2 and 3 move up by one.
		if (fromPosition < toPosition) {
			for (int i = fromPosition; i < toPosition; i++) {
				Collections.swap(activity.scenes, i, i + 1);
			}
		} else {
			for (int i = fromPosition; i > toPosition; i--) {
				Collections.swap(activity.scenes, i, i - 1);
			}
		}
		activity.sortPending = true;
		activity.sceneAdapter.notifyItemMoved(fromPosition, toPosition);
		return true;
	}
}
