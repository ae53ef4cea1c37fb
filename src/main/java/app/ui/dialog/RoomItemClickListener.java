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
        // position indexes both rooms and adapter.items, so the two lists must stay aligned.
        dialog.selectedRoom = dialog.rooms.get(position);

        // Clear every flag so only the tapped room shows as selected.
        for (FamilyFolderResponse room : dialog.adapter.items) {
            room.setSelect(false);
        }
        dialog.adapter.items.get(position).setSelect(true);
        dialog.adapter.notifyDataSetChanged();
    }
}
