/*
 * Relays a rename result to FolderPresenter under "/folder/{folderId}". On failure it hides the
 * rename view's loading state and reads the HTTP error body to pick a toast.
 */
package app.room.folder;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.BaseResp;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;

import retrofit2.adapter.rxjava.HttpException;

public class RenameFolderCallback extends HttpErrorSubscriber {

    public final FolderPresenter presenter;

    public RenameFolderCallback(FolderPresenter presenter, StateResultHandler baseHandler) {
        super(baseHandler);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        StateResult result = (StateResult) o;
        presenter.onResult(result, "/folder/{folderId}");
    }

    @Override
    public void onError(Throwable e) {
        // Loading is hidden before any parsing, so it is cleared even when reading the body fails.
        presenter.renameFolderView.hideLoading();

        try {
            // A non-HTTP error fails this cast, and a missing or malformed body fails below.
            // Either way the catch only prints the stack trace and shows no toast.
            HttpException httpException = (HttpException) e;
            String errorBody = httpException.response().errorBody().string();
            BaseResp baseResp = JsonUtils2.fromJson(errorBody, BaseResp.class);
            // Code 6400006 shows the already-exists toast and 6400017 the naming-rules toast; any
            // other code shows nothing and the view gets no result.
            if (baseResp.getCode() == 6400006) {
                MainApplication.showToast(MainApplication.sInstance.getString(R.string.room_name_already_exists_));
            }
            if (baseResp.getCode() == 6400017) {
                MainApplication.showToast(MainApplication.sInstance.getString(R.string.the_room_name_does_not_conform_to_the_rules));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
