package lib.iot.app.mvp.presenter.folder;

import com.belvara.iot.bean.DeviceFrameBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.room.folder.FolderPresenter;

/**
 * The type of a family's device protocol list (a list of DeviceFrameBean), for reading it back from JSON.
 */
public class DeviceFrameListToken extends TypeToken<ArrayList<DeviceFrameBean>> {
    public final FolderPresenter presenter;

    public DeviceFrameListToken(FolderPresenter presenter) {
        this.presenter = presenter;
    }
}
