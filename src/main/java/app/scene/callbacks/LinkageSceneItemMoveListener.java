/*
 * Keeps the selected folder's IFTTT task list in step with rows dragged on the linkage scene
 * screen. The adapter is notified of the move first, then the task list is rotated so the dragged
 * task lands at the target index. Adapter positions are used as indices into getIftttTasks()
 * directly.
 */
package app.scene.callbacks;

import android.support.v7.widget.RecyclerView;

import com.belvara.iot.presentation.ui.scene.AddLinkageSceneActivity;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import app.common.json.JsonUtils2;

import java.util.Collections;

public class LinkageSceneItemMoveListener implements OnItemMoveListener {

    private final AddLinkageSceneActivity activity;

    public LinkageSceneItemMoveListener(AddLinkageSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemMove(RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // 当Item被拖拽的时候。
        int fromPosition = sourceViewHolder.getAdapterPosition();
        int toPosition = targetViewHolder.getAdapterPosition();
        // Unlike the other drag listener, every row may move, and notifyItemMoved runs before the
        // move.
        activity.subDevTid.notifyItemMoved(fromPosition, toPosition);
        JsonUtils2.printJson(activity.selectedFolder.getIftttTasks());
        // The task list is printed before and after the move.
        if (fromPosition < toPosition) {
            // Moving down, e.g. from 1 to 3, rotates sublist 1..3 left by one: A B C becomes B C
            // A, so the dragged task ends at 3.
            Collections.rotate(activity.selectedFolder.getIftttTasks().subList(fromPosition, toPosition + 1), -1);
        } else {
            // Moving up, e.g. from 3 to 1, rotates sublist 1..3 right by one: A B C becomes C A B.
            Collections.rotate(activity.selectedFolder.getIftttTasks().subList(toPosition, fromPosition + 1), 1);
        }

        //====这里正在进行拖拽后排序的操作====//
        JsonUtils2.printJson(activity.selectedFolder.getIftttTasks());
        // Returning true accepts the move.
        return true;
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {

    }
}
