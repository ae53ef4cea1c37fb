/*
 * Shows the cameras bound to an account in two steps: a cached reply, if there is one, is parsed
 * and shown at once, then a fresh request is sent whose result goes to CameraListSaveCallback
 * together with the cached text and the url used as the cache key.
 */
package app.camera;

import app.api.ApiClient;
import app.camera.listener.BindedCameraListener;
import app.common.json.JsonUtils2;
import app.ui.base.ViewRef;
import com.gcssloop.encrypt.base.TextUtils;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.camera.CameraListResp;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class BindListPresenter extends ViewRef<BindedCameraListener> {

    public void loadBindList(String accountId) {
        // Without login info nothing is shown or requested, not even the cached list.
        if (MainApplication.sInstance.getLoginInfo() == null) return;
        String url = "https://camera-cloud.example/galsaNia/bindList/" + accountId + "/accountId";
        String localInfo = d.i.a.a.d.m.q.AppUtils.getCache(url);
        // When the cache is empty the view stays unchanged until the network reply arrives.
        if (!TextUtils.isEmpty(localInfo)) {
            CameraListResp reader = JsonUtils2.fromJson(localInfo, CameraListResp.class);
            view.showBindedCameras(reader.getData());
        }
        new ApiClient("https://camera-cloud.example", true).getService()
                .getBindedCameraList(MainApplication.sInstance.getAccountInfo().getUid(), accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CameraListSaveCallback(this, localInfo, url));

    }
}
