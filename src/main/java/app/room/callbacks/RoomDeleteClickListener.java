/*
 * Handles the delete tap on a room row. When the room adapter has an action listener, it shows a
 * dialog on that listener's activity and attaches a RoomDeleteCallback carrying the room and its
 * current adapter position. Without an action listener the tap does nothing.
 */
package app.room.callbacks;

import android.view.View;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.presentation.ui.room.binder.RoomManagementAdapter;

import app.room.RoomAdapterListener;
import app.room.RoomDeleteCallback;

public class RoomDeleteClickListener implements View.OnClickListener {

    private final RoomManagementAdapter.ViewHolder holder;
    private final FamilyFolderResponse response;

    public RoomDeleteClickListener(RoomManagementAdapter.ViewHolder holder, FamilyFolderResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.actionListener != null) {
            FamilyFolderResponse folder = response;
            // Read at click time, so it reflects moves made since the row was bound.
            int position = holder.getAdapterPosition();

            // The cast requires actionListener to be a RoomAdapterListener; any other type throws
            // ClassCastException.
            final RoomAdapterListener listener = (RoomAdapterListener) holder.adapter.actionListener;

            // 弹窗
            listener.activity.showProgressDialog(listener.activity,
                    MainApplication.sInstance.getString(R.string.delete_this_room))
                    .resultCallback = new RoomDeleteCallback(listener, position, folder);
        }
    }
}
