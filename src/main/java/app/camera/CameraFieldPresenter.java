/*
 * Sends one integer camera setting to the server as a JSON body and reports back to the
 * CameraConfigListener. The loading indicator is shown before the request and hidden on success.
 * The request runs on the io scheduler and the reply is handled on the main thread.
 */
package app.camera;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.camera.listener.CameraConfigListener;
import app.common.json.JsonUtils2;
import app.ui.base.ViewRef;
import com.belvara.iot.bean.BaseResp;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class CameraFieldPresenter extends ViewRef<CameraConfigListener> {

    public void updateCameraIntField(String deviceId, String updateField, int fieldValue) {
        view.showLoading();
        //设置公共参数
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceId", deviceId);
        // Both values become strings; for example, fieldValue 5 becomes "5", and a null
        // updateField becomes "null" through string concatenation.
        map.put("updateField", "" + updateField);
        map.put("fieldValue", "" + fieldValue);
        final String json = JsonUtils2.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        new ApiClient("https://webapi-openapi.vendor.example", true).getService()
                .updateCamera(requestBody)
                //后台线程访问网络
                .subscribeOn(Schedulers.io())
                //处理从访问由转换成成功/失败，转移到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //处理最终返回的结果
                .subscribe(new HttpErrorSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        BaseResp baseResp = (BaseResp) o;
                        view.hideLoading();
                        // The view gets the field and value that were sent, not data taken from
                        // the reply.
                        view.showTimeError(updateField, fieldValue);
                    }
                });
    }

}
