/*
 * Opens the fields screen for a tapped protocol row, passing the protocol bean, the activity's
 * devices and its updateIndex as intent extras.
 */
package app.scene.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.presentation.ui.scene.OperationFieldsListActivity;
import com.belvara.iot.presentation.ui.scene.OperationListActivity;

public class OperationListItemClickListener implements AdapterView.OnItemClickListener {

    private final OperationListActivity activity;

    public OperationListItemClickListener(OperationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes protocolList directly, so the rows must follow that list's order.
        DeviceOperationResponse.ProtocolBean bean = activity.protocolList.get(position);
        Intent intent = new Intent(activity, OperationFieldsListActivity.class);
        intent.putExtra("protocol", bean);
        intent.putExtra("devices", activity.devices);
        intent.putExtra("updateIndex", activity.updateIndex);
        // The keys "protocol", "devices" and "updateIndex" must match those the fields screen
        // reads from its intent.
        activity.startActivity(intent);
    }
}
