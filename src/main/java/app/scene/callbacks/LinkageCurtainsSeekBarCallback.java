/*
 * Carries four references for use as the curtains seek bar dialog's SeekBarCallback: the linkage
 * fields activity, the field's row position, the dialog itself and the field bean. All four are
 * public final fields set once in the constructor.
 */
package app.scene.callbacks;

import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.presentation.ui.scene.OperationLinkageFieldsListActivity;
import com.belvara.iot.view.dialog.SeekBarCurtainsBottomDialog;

public class LinkageCurtainsSeekBarCallback implements SeekBarCurtainsBottomDialog.SeekBarCallback {

    public final OperationLinkageFieldsListActivity activity;
    public final int position;
    public final SeekBarCurtainsBottomDialog dialog;
    /**
     * Refers to the same object as the activity's fields entry at that position.
     */
    public final DeviceOperationResponse.FieldsBean bean;
    public LinkageCurtainsSeekBarCallback(OperationLinkageFieldsListActivity activity,
                                          int position, SeekBarCurtainsBottomDialog dialog,
                                          DeviceOperationResponse.FieldsBean bean) {

        this.activity = activity;
        this.position = position;
        this.dialog   = dialog;
        this.bean     = bean;

    }

}
