/*
 * Reorders task rows when the user drags them in the linkage scene editor. Condition rows at the
 * top can neither be moved nor receive a drop, and returning false refuses such a move. For other
 * rows, the task list is rotated to match the drag, then the adapter is told of the move.
 */
package app.scene.callbacks;

import android.support.v7.widget.RecyclerView;

import com.belvara.iot.bean.AddLinkageSceneBean;
import com.belvara.iot.presentation.ui.scene.AddLinkSceneActivity;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.Collections;

public class SceneItemMoveListener implements OnItemMoveListener {

    private final AddLinkSceneActivity activity;

    public SceneItemMoveListener(AddLinkSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        int fromPosition = srcHolder.getAdapterPosition();
        int toPosition = targetHolder.getAdapterPosition();
        AddLinkageSceneBean bean = activity.linkageSceneBean;
        // 条件项不参与拖拽排序
        if (bean != null) {
            if (bean.getConditionList().size() > 0) {
                // Rows 0 to size−1 are conditions; with 2 conditions, dragging row 4 to row 1 or
                // row 1 to row 3 is refused, while row 4 to row 2 is allowed.
                if (toPosition < bean.getConditionList().size() || fromPosition < bean.getConditionList().size()) {
                    return false;
                }
            }
        }
        // The list is moved before the adapter is notified, so the data matches the moved rows.
        if (fromPosition < toPosition) {
            // Adapter positions index iftttTaskItems directly. Moving 2 to 5 rotates items 2..5
            // left by one, so item 2 lands at 5 and items 3..5 each move up one.
            Collections.rotate(activity.iftttTaskItems.subList(fromPosition, toPosition + 1), -1);
        } else {
            Collections.rotate(activity.iftttTaskItems.subList(toPosition, fromPosition + 1), 1);
        }
        activity.iftttTasksAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {

    }
}
