/*
 * Listener for a three-level linked option picker on the add-family screen. It reads the picked
 * entry of each level and joins them into one address string. That string is written to the
 * activity's homeAddress and to the address row.
 */
package family.ui.callback;

import android.view.View;

import com.belvara.iot.presentation.ui.family.FamilyAddActivity;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class FamilyAddOptionsListener implements OnOptionsSelectListener {

    public final FamilyAddActivity activity;
    /**
     * options2 and options3 are raw lists nested by parent index: options2 holds one ArrayList per
     * level-one entry, and options3 holds one ArrayList of ArrayLists per level-one entry.
     */
    public final List options1;
    public final List options2;
    public final List options3;

    public FamilyAddOptionsListener(FamilyAddActivity activity, List options1, List options2, List options3) {
        this.activity = activity;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3, View v) {
        // Joins the picked entries of the three linked option levels
        String detailAddress = (String) options1.get(option1) + (String) ((ArrayList) options2.get(option1)).get(option2)
                + (String) ((ArrayList) ((ArrayList) options3.get(option1)).get(option2)).get(option3);
        // With picks (0, 1, 2), the address is options1[0] + options2[0][1] + options3[0][1][2],
        // joined with no separator, unlike the city picker's hyphens.
        activity.homeAddress = detailAddress;
        activity.mViewItemFamilyAddress.setItemRightName(detailAddress);
    }
}
