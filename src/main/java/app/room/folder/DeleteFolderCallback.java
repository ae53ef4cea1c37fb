/*
 * Passes the delete-folder response to FolderPresenter under the "/folder/delete" type, which the
 * presenter routes to its DeleteFolderView.
 */
package app.room.folder;

import com.belvara.iot.api.common.StateResult;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class DeleteFolderCallback extends HttpErrorSubscriber {

    public final FolderPresenter presenter;

    public DeleteFolderCallback(FolderPresenter presenter, StateResultHandler baseHandler) {
        // No finishOnSuccess value is passed here, unlike the add callback.
        super(baseHandler);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        StateResult result = (StateResult) o;
        presenter.onResult(result, "/folder/delete");
    }
}
