/*
 * Relays a batch list from the SDK to the presenter's view. On failure it posts an EventMessage2
 * with code 48 and the SDK error text.
 */
package media;

import com.quavador.dca.Callback;

import java.util.List;

import app.iot.common.event.message.EventMessage2;
import app.common.util.CommonUtils;
import app.ui.helper.DcaUtils;

/**
 * 专辑列表
 */
public class ChildBatchListCallback implements Callback<List> {

    public final ResultListPresenter presenter;

    public ChildBatchListCallback(ResultListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List data) {
        // Empty and null lists both become null, so onChildBatches sees either a non-empty list or
        // null.
        if (data != null && data.size() > 0) {
            presenter.view.onChildBatches(data);
        } else {
            presenter.view.onChildBatches(null);
        }
    }

    @Override
    public void onFailure(int error, String message) {
        CommonUtils.post(new EventMessage2(48, DcaUtils.getErrorMessage(error)));
    }
}
