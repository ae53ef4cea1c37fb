/*
 * Runs when a room deletion is confirmed. It records the row position on the activity, shows a
 * deleting indicator through the folder presenter's delete view, and sends the delete request for
 * the room's folder id. The request runs on the IO scheduler, and its result is delivered on the
 * main thread to a DeleteFolderCallback built from the same presenter.
 */
package app.room;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.presentation.ui.room.RoomManagementActivity;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.room.folder.DeleteFolderCallback;
import app.room.folder.FolderPresenter;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Confirm callback that deletes a room in RoomManagementActivity.
 */
public class RoomDeleteCallback implements ResultCallback {

    public final RoomAdapterListener owner;
    public final int position;
    public final FamilyFolderResponse room;

    public RoomDeleteCallback(RoomAdapterListener owner, int position, FamilyFolderResponse room) {
        this.owner = owner;
        this.position = position;
        this.room = room;
    }

    @Override
    public void onResult() {
        // The position is saved on the activity before the request starts, so it is already set
        // when the result arrives on the main thread.
        owner.activity.deletePosition = position;
        String folderId = room.getFolderId();
        // roomPresenter must be a FolderPresenter, or this cast throws ClassCastException.
        FolderPresenter presenter = (FolderPresenter) owner.activity.roomPresenter;
        presenter.deleteFolderView.showLoading(MainApplication.sInstance.getString(R.string.deleting_room));
        new ApiClient("https://webapi-openapi.example", true).getService().deleteFolder(folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteFolderCallback(presenter, presenter));
    }
}
