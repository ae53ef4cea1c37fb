/*
 * Wraps the raw sort response list in a RoomArrayResponse as its sort-room list and passes it to
 * FolderPresenter under "/folder/sort".
 */
package app.room.folder;

import com.belvara.iot.bean.RoomArrayResponse;

import java.util.ArrayList;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class SortRoomsCallback extends HttpErrorSubscriber {

    public final FolderPresenter presenter;

    public SortRoomsCallback(FolderPresenter presenter, StateResultHandler baseHandler) {
        super(baseHandler);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        // The list stays a raw ArrayList, so its element type is not checked here.
        ArrayList data = (ArrayList) o;
        RoomArrayResponse response = new RoomArrayResponse();
        response.setSortRoom(data);
        presenter.onResult(response, "/folder/sort");
    }
}
