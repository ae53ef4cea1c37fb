/*
 * Captures the generic type ArrayList<DeviceFrameBean> as a Gson TypeToken for deserializing
 * device lists.
 */
package app.room.folder;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.DeviceFrameBean;

import java.util.ArrayList;

public class FolderDevicesType extends TypeToken<ArrayList<DeviceFrameBean>> {

    public FolderDevicesType(FolderPresenter folderPresenter) {
    }
}
