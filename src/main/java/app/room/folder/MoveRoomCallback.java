/*
 * On a successful move, first runs DcaUtils.syncSmartHomeSkill for a stored product id if one is
 * set. Then it passes the result to FolderPresenter under "/folder/move".
 */
package app.room.folder;

import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.DeviceUtils;
import app.ui.helper.DcaUtils;
import app.ui.helper.StringValidator;

public class MoveRoomCallback extends HttpErrorSubscriber {
    public final FolderPresenter presenter;

    public MoveRoomCallback(FolderPresenter presenter, StateResultHandler baseHandler) {
        super(baseHandler);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        StateResult result = (StateResult) o;
        // The id comes from the "sound_productId" preference with an empty default. A blank value
        // skips the sync, and the sync always runs before the view is notified.
        String soundProductId = (String) DeviceUtils.getPreference(MainApplication.sInstance, "sound_productId", "");
        if (!StringValidator.isBlank(soundProductId)) {
            DcaUtils.syncSmartHomeSkill(soundProductId);
        }

        presenter.onResult(result, "/folder/move");
    }
}
