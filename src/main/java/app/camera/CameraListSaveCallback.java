/*
 * Refreshes the bound-camera list when a new reply differs from the cached copy taken before the
 * request. Only replies with code 20000 are checked: their JSON is compared with previous and,
 * when it differs, the view is updated and the new JSON is stored in EventBus2 under key.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import app.common.cache.EventBus2;
import app.common.json.JsonUtils2;
import com.belvara.iot.bean.camera.CameraListResp;

/**
 * description: 摄像头列表
 */
public class CameraListSaveCallback extends HttpErrorSubscriber {

    public final BindListPresenter presenter;
    public final String previous;
    public final String key;

    public CameraListSaveCallback(BindListPresenter presenter, String previous, String key) {
        this.presenter = presenter;
        this.previous = previous;
        this.key = key;
    }

    @Override
    public void onNext(Object response) {
        CameraListResp cameraDevices = (CameraListResp) response;
        if (cameraDevices.getCode() == 20000) {
            String current = JsonUtils2.toJson(cameraDevices);

            if (!current.equals(previous)) {
                presenter.view.showBindedCameras(cameraDevices.getData());

                EventBus2.put(key, current);
            }
        }
    }

}
