/*
 * Fetches a camera's link state through the shared LinkInfoFetcher and sends video direction
 * changes to the camera cloud. Link results reach the view only while it is still attached,
 * because the callback can fire after the screen is gone; the direction request has no visible
 * result.
 */
package app.camera;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.camera.listener.SleepSettingsListener;
import app.common.json.JsonUtils2;
import app.ui.base.ViewRef;
import app.ui.helper.LinkInfoFetcher;
import com.galsania.avlib.bean.LinkInfo;
import com.galsania.avlib.listener.ValueCallBack;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class CameraLinkPresenter extends ViewRef<SleepSettingsListener> {

    public void loadLinkInfo(String deviceId) {
        // The fetcher is created lazily and kept in a static field, so every presenter reuses one
        // instance.
        if (LinkInfoFetcher.instance == null) LinkInfoFetcher.instance = new LinkInfoFetcher();
        LinkInfoFetcher.instance.fetchLinkInfo(deviceId, new ValueCallBack() {
            @Override
            public void success(Object o) {
                // The callback delivers an untyped Object; this cast expects a LinkInfo.
                LinkInfo linkInfo = (LinkInfo) o;
                if (isAttached()) {
                    view.showLinkState(linkInfo);
                }
            }

            @Override
            public void fail(long err, String msg) {
                if (isAttached()) {
                    // Failures go to showSleepTime with the error code and message from the
                    // fetcher.
                    view.showSleepTime(err, msg);
                }
            }
        });
    }

    public void setVideoDirection(String deviceId, int direction, int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceId", deviceId);
        // All values are sent as strings, so direction 2 and type 1 become "2" and "1" in the JSON
        // body.
        map.put("direction", direction + "");
        map.put("type", type + "");
        String jsonStr = JsonUtils2.toJson(map);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody json = RequestBody.create(mediaType, jsonStr);
        new ApiClient("https://camera-cloud.example", true).getService().rotateBindedCameras(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpErrorSubscriber<ArrayList>() {

            // A successful reply leaves the view untouched.
            @Override
            public void onNext(ArrayList list) {
            }
        });
    }

}
