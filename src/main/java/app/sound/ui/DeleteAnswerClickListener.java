/*
 * Deletes one saved entry: it shows loading and asks DcaUtils to delete it by the entry's
 * knowledge id. On success it hides loading, shows a toast, calls effectiveQa with the activity's
 * initResult, removes the entry from the adapter's list and refreshes. On failure it hides loading
 * and shows the returned message.
 */
package app.sound.ui;

import android.view.View;

import com.quavador.dca.Callback2;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;

import app.common.json.ToastUtils2;
import app.ui.helper.DcaUtils;

public class DeleteAnswerClickListener implements View.OnClickListener {
    public final CustomAnswerAdapter adapter;

    /**
     * This is the position at bind time; the list must still hold that entry when the click and
     * the callback run.
     */
    public final int position;

    public DeleteAnswerClickListener(CustomAnswerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.showLoading();
        DcaUtils.deleteQa(adapter.qaList.get(position).getTopicKnowledgeModel().getKId(), new Callback2() {
            @Override
            public void onSuccess() {
                adapter.activity.hideLoading();
                ToastUtils2.show(adapter.activity, MainApplication.sInstance.getString(R.string.data_deleted_successfully));
                DcaUtils.effectiveQa(adapter.activity.initResult);
                // The row is removed locally only after the server reports success, so a failed
                // delete keeps the row.
                adapter.qaList.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                adapter.activity.hideLoading();
                ToastUtils2.show(adapter.activity, message);
            }
        });
    }
}
