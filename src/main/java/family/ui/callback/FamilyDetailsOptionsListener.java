/*
 * Listener for a three-level linked option picker on the family details screen. It concatenates
 * the picked entry of each level into an address string. That string is stored in the activity's
 * detailAddress and shown on the address row.
 */
package family.ui.callback;

import android.view.View;

import com.belvara.iot.presentation.ui.family.FamilyDetailsActivity;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class FamilyDetailsOptionsListener implements OnOptionsSelectListener {

    public final FamilyDetailsActivity activity;
    public final List options1;
    /**
     * The second and third levels are typed ArrayList, unlike options1. Their entries are nested
     * by parent index, one sub-list per entry of the level above.
     */
    public final ArrayList options2;
    public final ArrayList options3;

    public FamilyDetailsOptionsListener(FamilyDetailsActivity activity, List options1, ArrayList options2, ArrayList options3) {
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
        // With picks (1, 0, 3), the address is options1[1] + options2[1][0] + options3[1][0][3],
        // with no separator between parts.
        activity.detailAddress = detailAddress;
        activity.mViewItemFamilyAddress.setItemRightName(detailAddress);
    }
}
