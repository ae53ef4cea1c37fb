/*
 * Applies a batch of session log entries to SessionLogActivity. Entries are appended while filter
 * is empty and otherwise inserted at the front. The updater then refreshes the list and stores the
 * first log's sequence id in filter. An empty batch disables pull-to-refresh and shows a toast.
 */
package app.ui.sessionlog;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.sessionlog.SessionLogActivity;

import app.common.json.ToastUtils2;

import java.util.List;

public class SessionLogUpdater
        implements Runnable
{
    public final SessionLogActivity.LogCallback binding;
    public final List list;

    public SessionLogUpdater(SessionLogActivity.LogCallback callback, List list)
    {
        this.binding = callback;
        this.list = list;
    }

    public void run()
    {
        for (int i = 0; ; i++)
        {
            if (i >= this.list.size()) {
                break;
            }
            // Inserting each entry at index 0 reverses the batch; for example, entries a, b, c end
            // up as c, b, a ahead of the existing logs.
            if (this.binding.activity.filter.equals("")) {
                ((List) this.binding.activity.logs).add(this.list.get(i));
            } else {
                ((List) this.binding.activity.logs).add(0, this.list.get(i));
            }
        }
        this.binding.activity.adapter.notifyDataSetChanged();
        if (this.binding.activity.filter.equals("")) {
            this.binding.activity.recyclerView.scrollToPosition(this.list.size() - 1);
        }
        if (this.list.size() != 0) {
            // filter is read from logs after the inserts, so it takes the first row's sequence id,
            // and later batches then go to the front.
            this.binding.activity.filter = this.binding.activity.logs.get(0).getSeqId();
        }
        if (this.list.size() == 0)
        {
            this.binding.activity.swipeLayout.setEnabled(false);
            ToastUtils2.show(this.binding.activity, MainApplication.sInstance.getString(R.string.there_are_no_more_records));
        }
    }
}
