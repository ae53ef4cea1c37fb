/*
 * Item-click handler for the member editing device list that toggles a device's selection. Each
 * click flips the item's select flag and refreshes the adapter. It then mirrors the new state into
 * two activity collections: the per-folder lists of selected positions and the selected control
 * keys.
 */
package family.ui.callback;

import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.presentation.ui.family.FamilyEditMemberActivity;

import java.util.ArrayList;
import java.util.List;

public class FamilyEditMemberItemClickListener implements AdapterView.OnItemClickListener {

    public final FamilyEditMemberActivity activity;

    public FamilyEditMemberItemClickListener(FamilyEditMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The flag is flipped first, so the isSelected value read below is already the new state.
        activity.deviceAdapter.items.get(position).setSelect(!activity.deviceAdapter.items.get(position).isSelect());
        activity.deviceAdapter.notifyDataSetChanged();

        String folderId = activity.deviceAdapter.items.get(position).getFolderId();
        boolean isSelected = activity.deviceAdapter.items.get(position).isSelect();

        // A folder with no entry yet gets a fresh list, which is stored by the put at the end; an
        // existing list is changed in place.
        List<Integer> tempList = activity.folderDeviceIndexes.get(folderId);
        if (tempList == null) {
            tempList = new ArrayList<>();
        }
        if (isSelected) {
            tempList.add(position);
            activity.selectedCtrlKeys.add(activity.deviceAdapter.items.get(position).getCtrlKey());
            activity.deviceAdapter.items.get(position).getCtrlKey();
        } else {
            // Integer.valueOf makes remove delete the value equal to position rather than the
            // element at that index. For list [2, 5] and position 5, the result is [2].
            tempList.remove(Integer.valueOf(position));
            activity.selectedCtrlKeys.remove(activity.deviceAdapter.items.get(position).getCtrlKey());
            activity.deviceAdapter.items.get(position).getCtrlKey();
        }
        activity.folderDeviceIndexes.put(folderId, tempList);
    }
}
