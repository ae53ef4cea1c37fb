/*
 * Selection listener for the family details option picker, implementing
 * OptionPicker.OnOptionSelectListener. A selection reaching onOptionSelect leaves the activity and
 * its fields untouched.
 */
package family.ui.callback;

import com.belvara.iot.presentation.ui.family.FamilyDetailsActivity;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;

public class FamilyDetailsSelectListener implements OptionPicker.OnOptionSelectListener {

    public FamilyDetailsSelectListener(FamilyDetailsActivity activity) {

    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] selectedOptions) {

    }
}
