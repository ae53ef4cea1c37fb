/*
 * Holds the SubscribeActivity that SubscribeDeleteCallback reaches through owner to edit and save
 * the subscription list.
 */
package app.ui.serve.listener;

import com.belvara.iot.presentation.ui.serve.SubscribeActivity;

import app.ui.adapter.SubscribeAdapter;

public class SubscribeItemCallback implements SubscribeAdapter.SubscribeCallback {
    public final SubscribeActivity activity;

    public SubscribeItemCallback(SubscribeActivity activity) {

        this.activity = activity;
    }
}
