/*
 * Handles a tap on a subscription row's delete button by asking the user to confirm. The
 * confirmation dialog is opened on the activity held by the adapter's callback.
 */
package app.ui.adapter;

import android.view.View;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.SubscribeBean;

import app.ui.serve.listener.SubscribeDeleteCallback;
import app.ui.serve.listener.SubscribeItemCallback;

public class SubscribeDeleteListener implements View.OnClickListener {
    public final SubscribeAdapter adapter;
    public final SubscribeBean subscribe;
    public final int position;

    public SubscribeDeleteListener(SubscribeAdapter adapter, SubscribeBean subscribe, int position) {
        this.adapter = adapter;
        this.subscribe = subscribe;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.callback != null) {
            // ask for confirmation before the appointment is deleted
            SubscribeItemCallback itemCallback = (SubscribeItemCallback) adapter.callback;
            AppBaseActivity activity = itemCallback.activity;
            // This listener deletes nothing itself. The dialog's result goes to a
            // SubscribeDeleteCallback, which is built with the item callback and the row position
            // captured when the row was bound.
            activity.showProgressDialog(activity, MainApplication.sInstance.getString(R.string.do_you_want_to_delete_the_appointment)).resultCallback = new SubscribeDeleteCallback(itemCallback, position);
        }
    }
}
