/*
 * Opens the room edit screen when a room row is tapped. It passes the activity's family id and the
 * room's folder id and name as intent extras. Taps are ignored while the adapter is in delete mode
 * or has no action listener.
 */
package app.room.callbacks;

import android.content.Intent;
import android.view.View;

import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.presentation.ui.room.RoomAddActivity;
import com.belvara.iot.presentation.ui.room.binder.RoomManagementAdapter;

import app.room.RoomAdapterListener;

public class RoomEditClickListener implements View.OnClickListener {

    private final RoomManagementAdapter.ViewHolder holder;
    private final FamilyFolderResponse response;

    public RoomEditClickListener(RoomManagementAdapter.ViewHolder holder, FamilyFolderResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.actionListener != null) {
            // While delete mode is on, tapping a row opens nothing.
            if (holder.adapter.deleteMode)
                return;

            FamilyFolderResponse folder = response;
            int position = holder.getAdapterPosition();
            final RoomAdapterListener listener = (RoomAdapterListener) holder.adapter.actionListener;
            // The keys "familyId", "folderId" and "folderName" must match those RoomAddActivity
            // reads from its intent.
            listener.activity.startActivity(new Intent(listener.activity, RoomAddActivity.class)
                    .putExtra("familyId", listener.activity.familyId)
                    .putExtra("folderId", folder.getFolderId())
                    .putExtra("folderName", folder.getFolderName()));
        }
    }
}
