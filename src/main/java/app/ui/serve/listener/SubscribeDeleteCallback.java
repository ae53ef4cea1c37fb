/*
 * Finishes a subscription delete. It removes the entry from the activity's list, refreshes the
 * list view, and saves the remaining list as JSON under the "subData" preference.
 */
package app.ui.serve.listener;

import app.callback2.ResultCallback;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;

public class SubscribeDeleteCallback implements ResultCallback {
    public final SubscribeItemCallback owner;
    public final int position;

    /**
     * The position is fixed when the callback is made, so the list must not have shifted before
     * onResult runs. remove(int) throws if the index is out of range.
     */
    public SubscribeDeleteCallback(SubscribeItemCallback owner, int position) {
        this.owner = owner;

        this.position = position;
    }

    @Override
    public void onResult() {
        owner.activity. subscribeList.remove(position);
        owner.activity. listAdapter.notifyDataSetChanged();
        DeviceUtils.putPreference(owner.activity, "subData", JsonUtils2.toJson(owner.activity. subscribeList));
    }
}
