/*
 * Toggles the room screen's header list mode on each click and applies the new state to the
 * header, passing true as the second argument.
 */
package app.room;

import android.view.View;

import com.belvara.iot.presentation.ui.room.RoomManagementActivity;

/**
 * Edit mode toggle click listener.
 */
public class EditModeClickListener implements View.OnClickListener {

    public final RoomManagementActivity activity;

    public EditModeClickListener(RoomManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped first, so setHeaderExpanded always receives the value after the
        // toggle.
        activity.headerListMode = !activity.headerListMode;
        activity.setHeaderExpanded(activity.headerListMode, true);
    }
}
