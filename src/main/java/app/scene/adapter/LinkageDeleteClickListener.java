/*
 * Forwards a click on a linkage row's delete control to the adapter's callback as onDelete, with
 * the row's response and position. It does nothing when no callback is set.
 */
package app.scene.adapter;

import android.view.View;

import com.belvara.iot.bean.SceneLinkageResponse;

public class LinkageDeleteClickListener implements View.OnClickListener {

    public final LinkageAdapter adapter;

    public final SceneLinkageResponse response;
    public final int position;

    public LinkageDeleteClickListener(LinkageAdapter adapter, SceneLinkageResponse response, int position) {
        this.adapter = adapter;
        this.response = response;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // No editMode check is made here, so delete clicks go through even while the adapter is in
        // edit mode.
        if (adapter.callback != null) {
            this.adapter.callback.onDelete(response, position);
        }
    }
}
