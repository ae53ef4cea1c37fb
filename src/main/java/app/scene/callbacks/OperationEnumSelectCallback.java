/*
 * Writes an enumeration choice from the field selection dialog into the operation fields adapter
 * row captured at construction; dismissing the dialog changes nothing.
 */
package app.scene.callbacks;

import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.presentation.ui.scene.OperationFieldsListActivity;
import com.belvara.iot.view.dialog.SelectOperationFieldsDialog;

public class OperationEnumSelectCallback implements SelectOperationFieldsDialog.OnOperationFieldSelectListener {

    private final OperationFieldsListActivity activity;
    private final int position;

    public OperationEnumSelectCallback(OperationFieldsListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onSelected(DeviceOperationResponse.EnumerationBean enumerationBean, int pos) {
        // The row is the captured position, not pos, which is the choice's index inside the
        // dialog.
        activity.adapter.setSelectedValue(position, enumerationBean.getDesc(), enumerationBean.getValue());
    }
}
