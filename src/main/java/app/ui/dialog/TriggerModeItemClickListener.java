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
        // position indexes both modes and modeAdapter.items, so the two lists must stay aligned.
        dialog.selectedMode = dialog.modes.get(position);

        // Reset every flag so only the tapped mode is marked before the redraw.
        for (TriggerModeBean mode : dialog.modeAdapter.items) {
            mode.setSelect(false);
        }
        dialog.modeAdapter.items.get(position).setSelect(true);
        dialog.modeAdapter.notifyDataSetChanged();
    }
}
