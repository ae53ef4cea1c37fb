/*
 * Confirm and cancel handler for the empty-gateway dialog: confirming closes the gateway list
 * screen, while cancelling dismisses the dialog and starts a new gateway search.
 */
package app.localgateway;

import com.belvara.iot.presentation.ui.localgateway.GatewayListActivity;

import app.ui.dialog.ActionDialog;

/**
 * Callback for empty-gateway dialog confirm/cancel in GatewayListActivity.
 */
public class GatewayListCallback implements ActionDialog.ConfirmListener {

    public final GatewayListActivity activity;

    public GatewayListCallback(GatewayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.emptyDialog.dismiss();
        activity.searchGateways();
    }
}
