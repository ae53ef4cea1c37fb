/*
 * Carries the operation fields activity and the tapped field's row position, both set once in the
 * constructor, for use as a seek bar dialog's SeekBarCallback.
 */
package app.scene.callbacks;

import com.belvara.iot.presentation.ui.scene.OperationFieldsListActivity;
import com.belvara.iot.view.dialog.SeekBarBottomDialog;

public class OperationSeekBarCallback implements SeekBarBottomDialog.SeekBarCallback {

    public final OperationFieldsListActivity activity;
    /**
     * Index into the activity's fields list, taken from the tapped row.
     */
    public final int position;

    public OperationSeekBarCallback(OperationFieldsListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
