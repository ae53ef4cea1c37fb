/*
 * Handles a pick in the alert-type drop-down. It marks the picked row in the adapter, copies its
 * label into the activity's type view and closes the popup. It then stores the matching filter key
 * and reloads alert messages from page 1 with that key.
 */
package app.camera2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belvara.iot.presentation.ui.camera.AlertMessageActivity;
import com.belvara.iot.presentation.ui.camera.CameraControlActivity;

import app.ui.camera.listener.adapter.DropDownAdapter;

import java.util.List;

public class DropDownItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertMessageActivity activity;
    public final DropDownAdapter adapter;
    public final List items;

    public DropDownItemClickListener(AlertMessageActivity activity, DropDownAdapter adapter, List items) {
        this.activity = activity;
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //更改选中状态
        adapter.selectedPosition = position;
        // Redraws the list so the row at the new selectedPosition gets the highlight color.
        adapter.notifyDataSetChanged();
        //修改文本
        TextView text = (TextView) activity.type.getChildAt(0);
        // Each entry of items must be a CharSequence, and the first child of activity.type must be
        // a TextView, or the casts throw.
        text.setText((CharSequence) items.get(position));
        activity.popupWindow.dismiss();

        // E1 devices index filterTypes and all others index eventTypes, both by the list position,
        // so each array needs at least as many entries as items. For example, position 2 on an E1
        // picks filterTypes[2].
        activity.filterKey = CameraControlActivity.deviceType.equals("E1") ? activity.filterTypes[position] : activity.eventTypes[position];
        // Page 1 is requested with the same key just stored in filterKey and with the activity's
        // current timeStamp.
        activity.presenter.loadAlertMsgs(activity.deviceId, 1, CameraControlActivity.deviceType.equals("E1") ? activity.filterTypes[position] : activity.eventTypes[position], activity.timeStamp);
    }
}
