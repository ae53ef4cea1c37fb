/*
 * Holds the virtual water dispenser activity for a SetTemperatureDialog water-type listener. The
 * class adds no behaviour beyond keeping that reference.
 */
package app.ui.serve.listener;

import com.belvara.iot.presentation.ui.serve.VirtualWaterDispenserActivity;
import com.belvara.iot.view.dialog.SetTemperatureDialog;

public class VirtualWaterDispenserTemperatureListener implements SetTemperatureDialog.WaterTypeSelectListener {
    public final VirtualWaterDispenserActivity activity;

    public VirtualWaterDispenserTemperatureListener(VirtualWaterDispenserActivity activity) {
        this.activity = activity;
    }
}
