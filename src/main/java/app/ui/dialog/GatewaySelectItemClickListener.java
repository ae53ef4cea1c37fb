/*
 * Item click handler for the gateway picker that records the tapped gateway and moves the single
 * select flag to it before redrawing the list.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.bean.GatewayResponse;
import com.belvara.iot.view.dialog.SelectGatewayDialog;

public class GatewaySelectItemClickListener implements AdapterView.OnItemClickListener {

    public final SelectGatewayDialog dialog;

    public GatewaySelectItemClickListener(SelectGatewayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Only selectedGateway is recorded. position indexes gateways, the list the adapter shows.
        dialog.selectedGateway = dialog.gateways.get(position);
        // Clearing every flag first leaves only the tapped gateway marked.
        for (GatewayResponse gatewayResponse : dialog.gateways) {
            gatewayResponse.setSelect(false);
        }
        dialog.gateways.get(position).setSelect(true);
        // Redraws the rows so that they show the moved flag.
        dialog.adapter.notifyDataSetChanged();
    }
}
