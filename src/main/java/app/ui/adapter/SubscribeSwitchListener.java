/*
 * Toggles a subscription's open state when its switch is tapped, then refreshes the list and saves
 * the whole list as JSON under the subData preference.
 */
package app.ui.adapter;

import android.view.View;

import com.belvara.iot.bean.SubscribeBean;

import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.ui.serve.listener.SubscribeItemCallback;

public class SubscribeSwitchListener implements View.OnClickListener {

    public final SubscribeAdapter adapter;
    public final SubscribeBean subscribe;
    public final int position;

    public SubscribeSwitchListener(SubscribeAdapter adapter, SubscribeBean subscribe, int position) {
        this.adapter = adapter;
        this.subscribe = subscribe;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.callback != null) {
            // toggle the item's switch state in the activity's adapter
            SubscribeAdapter listAdapter = ((SubscribeItemCallback) adapter.callback).activity.listAdapter;
            // Works on the entry at the bind-time position in the activity's listAdapter data, not
            // on the captured subscribe object.
            listAdapter.data.get(position).setOpen(!listAdapter.data.get(position).isOpen());
            listAdapter.notifyDataSetChanged();
            // The save happens after the refresh, so the stored list matches what is shown.
            DeviceUtils.putPreference(listAdapter.context, "subData", JsonUtils2.toJson(listAdapter.data));
        }
    }
}
