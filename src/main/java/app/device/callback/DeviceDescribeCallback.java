/*
 * Adds the requested uuid to a map response and shows the map through the loader's view. An error
 * body is read as JSON, and its desc field is shown as a toast. Each callback stores its own uuid
 * at construction, so each request's result carries the right id. The service code goes to the
 * base subscriber.
 */
package app.device.callback;

import com.gcssloop.encrypt.base.TextUtils;
import com.belvara.iot.MainApplication;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ToastUtils2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDescribeCallback extends HttpErrorSubscriber {
    public final RoomFolderLoader loader;
    public final String uuid;

    public DeviceDescribeCallback(RoomFolderLoader roomFolderLoader,int serviceCode,String uuid) {
        super(serviceCode);
        this.loader = roomFolderLoader;
        this.uuid = uuid;
    }

    @Override public void handleErrorBody(String errorBody) {
        try {
            JSONObject jsonObject = new JSONObject(errorBody);
            // getString throws JSONException when desc is missing, and the catch only logs it, so
            // no toast appears.
            String desc = jsonObject.getString("desc");
            if (!TextUtils.isEmpty(desc)){
                ToastUtils2.show(MainApplication.sInstance,desc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override public void onNext(Object obj) {
        Map<String, Object> mapResponse =
                (Map<String, Object>) obj;
        // Writes into the emitted map itself, so the view gets that same map with uuid added, and
        // any existing uuid entry is replaced.
        mapResponse.put("uuid", uuid);
        loader.view.showFamilyMap(
                mapResponse);
    }
}
