/*
 * Handles a tap in the trigger-mode list by recording the tapped mode, clearing every mode's
 * select flag, flagging only the tapped one and telling modeAdapter to redraw.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.bean.TriggerModeBean;
import com.belvara.iot.view.dialog.SelectTriggerModeDialog;

public class TriggerModeItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectTriggerModeDialog dialog;

    public TriggerModeItemClickListener(SelectTriggerModeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes modes, the list the adapter shows.
        dialog.selectedMode = dialog.modes.get(position);

        // Clearing all flags first leaves exactly one mode selected after each tap.
        for (TriggerModeBean mode : dialog.modes) {
            mode.setSelect(false);
        }
        dialog.modes.get(position).setSelect(true);
        dialog.modeAdapter.notifyDataSetChanged();
    }
}
