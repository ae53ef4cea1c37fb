/*
 * Sends mesh group membership changes to the cloud. Each call builds a new ApiClient and posts the
 * device as JSON to the add or remove endpoint for the group. The request runs on the I/O pool,
 * and the caller's observer gets the answer on the main thread.
 */
package app.ui.helper;

import com.belvara.iot.bean.mesh.group.DeviceList;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.common.json.JsonUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Tells the cloud that a device joined or left a mesh group.
 */
public class GroupRequestHelper {

    public static void addToGroup(String groupId, HttpErrorSubscriber observer, DeviceList device) {
        new ApiClient("https://api.iot.example", true).getService().addGroupMembers(groupId, body(device))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void removeFromGroup(String groupId, HttpErrorSubscriber observer, DeviceList device) {
        new ApiClient("https://api.iot.example", true).getService().removeGroupDevice(groupId, body(device))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static RequestBody body(DeviceList device) {
        // JsonUtils2 serializes the whole DeviceList, and the body is sent with a UTF-8 JSON media
        // type; adding and removing use the same body.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils2.toJson(device));
    }
}
