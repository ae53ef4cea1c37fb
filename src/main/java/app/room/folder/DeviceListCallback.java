/*
 * Handles a device-list response by serializing it and comparing it with a JSON string captured
 * before the request. Only a changed list is shown on the presenter's DeviceFolderView and handed
 * to AppUtils.putCache under the url key.
 */
package app.room.folder;

import com.belvara.iot.bean.DeviceFrameBean;

import java.util.ArrayList;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;

public class DeviceListCallback extends HttpErrorSubscriber {

    public final FolderPresenter presenter;
    public final String cachedJson;
    public final String url;

    public DeviceListCallback(FolderPresenter presenter, StateResultHandler baseHandler, String cachedJson, String url) {
        super(baseHandler);
        this.presenter = presenter;
        this.cachedJson = cachedJson;
        this.url = url;
    }

    @Override
    public void onNext(Object o) {
        ArrayList<DeviceFrameBean> data = (ArrayList<DeviceFrameBean>) o;
        String json = JsonUtils2.toJson(data);
        // cachedJson must be non-null because equals is called on it. An identical serialized
        // response touches neither the view nor the stored string.
        if (!cachedJson.equals(json)) {
            presenter.newFolderView.showDevices(data);
            d.i.a.a.d.m.q.AppUtils.putCache(url, json);
        }
    }
}
