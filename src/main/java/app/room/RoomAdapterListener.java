/*
 * Holds the room management activity for the room adapter's action callbacks; RoomDeleteCallback
 * reaches the activity through this listener's field.
 */
package app.room;

import com.belvara.iot.presentation.ui.room.RoomManagementActivity;
import com.belvara.iot.presentation.ui.room.binder.RoomManagementAdapter;

/**
 * Adapter listener for the room-management RecyclerView in RoomManagementActivity.
 */
public class RoomAdapterListener implements RoomManagementAdapter.RoomActionListener {

    public final RoomManagementActivity activity;

    public RoomAdapterListener(RoomManagementActivity activity) {
        this.activity = activity;
    }

}
