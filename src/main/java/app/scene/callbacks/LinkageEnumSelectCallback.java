/*
 * Applies an enumeration choice from the field selection dialog to the linkage fields list. It
 * writes the chosen description and value into the adapter row, records the row as selectedIndex
 * and then saves the condition; dismissing the dialog changes nothing.
 */
package app.scene.callbacks;

import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.presentation.ui.scene.OperationLinkageFieldsListActivity;
import com.belvara.iot.view.dialog.SelectOperationFieldsDialog;

public class LinkageEnumSelectCallback implements SelectOperationFieldsDialog.OnOperationFieldSelectListener {

    private final OperationLinkageFieldsListActivity activity;
    private final int position;

    public LinkageEnumSelectCallback(OperationLinkageFieldsListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSelected(DeviceOperationResponse.EnumerationBean enumerationBean, int pos) {
        // The row written is the position captured when the dialog was opened, not the dialog's
        // own index pos.
        activity.adapter.setSelectedValue(position, enumerationBean.getDesc(), enumerationBean.getValue());

        activity.selectedIndex = position;

        activity.saveCondition();
    }

    @Override
    public void onDismiss() {

    }
}
