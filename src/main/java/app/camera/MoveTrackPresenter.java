/*
 * Sends a camera's motion tracking switch to the cloud and hands the whole reply to the
 * ResponseListener view, leaving any check of its code and message to the view.
 */
package app.camera;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.camera.listener.ResponseListener;
import app.common.json.JsonUtils2;
import app.ui.base.ViewRef;
import com.belvara.iot.bean.BaseResp;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class MoveTrackPresenter extends ViewRef<ResponseListener> {


    public void setMoveTrackSwitch(String deviceId, int moveTrackSwitch) {
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceId", deviceId);
        // The switch is sent as a string, so deviceId "abc" with switch 1 gives a body holding
        // "deviceId":"abc" and "moveTrackSwitch":"1", in the key order the HashMap yields.
        map.put("moveTrackSwitch", moveTrackSwitch + "");
        String jsonStr = JsonUtils2.toJson(map);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody json = RequestBody.create(mediaType, jsonStr);
        new ApiClient("https://camera-cloud.example", true).getService().setCameraMoveTrack(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpErrorSubscriber<BaseResp>() {

            @Override
            public void onNext(BaseResp baseResp) {
                view.showResponse(baseResp);
            }
        });
    }
}
