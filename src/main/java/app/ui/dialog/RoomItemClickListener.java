/*
 * Handles a tap in the dialog's room list by recording the tapped room, clearing every room's
 * select flag, setting it on the tapped one and asking the adapter to redraw.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.view.dialog.SelectRoomDialog;

public class RoomItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectRoomDialog dialog;

    public RoomItemClickListener(SelectRoomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes rooms, the list the adapter shows.
        dialog.selectedRoom = dialog.rooms.get(position);

        for (FamilyFolderResponse room : dialog.rooms) {
            room.setSelect(false);
        }
        dialog.rooms.get(position).setSelect(true);
        // Without this the list keeps drawing the old selection marks.
        dialog.adapter.notifyDataSetChanged();
    }
}
