/*
 * Orders family folders by their folder sort value, ascending, when sorting a raw list.
 */
package app.device.management;

import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;

import java.util.Comparator;

public class FolderSortComparator implements Comparator {

    /**
     * The activity argument is not kept.
     */
    public FolderSortComparator(DeviceManagementActivity activity) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        FamilyFolderResponse folder1 = (FamilyFolderResponse) o1;
        FamilyFolderResponse folder2 = (FamilyFolderResponse) o2;
        // Negative when the first folder's sort is lower, e.g. sorts 2 and 5 give -3, so the first
        // folder comes first.
        return folder1.getFolderSort() - folder2.getFolderSort();
    }
}
