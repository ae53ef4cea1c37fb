/*
 * Selection listener for the add-family option picker, implementing
 * OptionPicker.OnOptionSelectListener. A selection reaching onOptionSelect leaves the activity and
 * its fields untouched.
 */
package family.ui.callback;

import com.belvara.iot.presentation.ui.family.FamilyAddActivity;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;

public class FamilyAddSelectListener implements OptionPicker.OnOptionSelectListener {

    public FamilyAddSelectListener(FamilyAddActivity activity) {

    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] selectedOptions) {

    }
}
