/*
 * Relays the outcome of an add-folder request to FolderPresenter under the "/folder/add" type. The
 * outcome can arrive either as a success object or as an HTTP error body.
 */
package app.room.folder;

import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.api.common.StateResult;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;

public class AddFolderCallback extends HttpErrorSubscriber {

    public final FolderPresenter presenter;

    public AddFolderCallback(FolderPresenter presenter, StateResultHandler baseHandler,
                             int finishOnSuccess) {
        super(baseHandler, finishOnSuccess);
        this.presenter = presenter;
    }

    @Override
    public void handleErrorBody(String errorBody) {
        // The error body is parsed as ErrorResponse so the presenter can read its code; code
        // 6400006 leads to a toast there instead of onAdded.
        ErrorResponse response = JsonUtils2.fromJson(errorBody, ErrorResponse.class);
        presenter.onResult(response, "/folder/add");
    }

    @Override
    public void onNext(Object o) {
        StateResult result = (StateResult) o;
        presenter.onResult(result, "/folder/add");
    }
}
