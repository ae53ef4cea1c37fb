/*
 * Forwards a click on a linkage row's on/off control to the adapter's callback as onToggle, with
 * that row's response and position. It does nothing without a callback.
 */
package app.scene.adapter;

import android.view.View;

import com.belvara.iot.bean.SceneLinkageResponse;

public class LinkageToggleClickListener implements View.OnClickListener {

    public final LinkageAdapter adapter;

    public final SceneLinkageResponse response;
    public final int position;

    public LinkageToggleClickListener(LinkageAdapter adapter, SceneLinkageResponse response, int position) {
        this.adapter = adapter;
        this.response = response;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.callback != null) {
            // Toggling is blocked while the adapter is in edit mode; the click is silently
            // dropped.
            if (this.adapter.editMode) return;

            this.adapter.callback.onToggle(response, position);
        }
    }
}
