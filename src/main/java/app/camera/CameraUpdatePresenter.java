/*
 * Sends one string-valued camera setting as a JSON body of deviceId, updateField and fieldValue,
 * then reports to a SnapListener. The loading indicator shown first is hidden on both outcomes. An
 * error shows its message as a toast, and success calls showSnapError with the field that was
 * sent. The request runs on the io scheduler and results are handled on the main thread.
 */
package app.camera;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.camera.listener.SnapListener;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.ui.base.ViewRef;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class CameraUpdatePresenter extends ViewRef<SnapListener> {

    public void updateCameraField(String deviceId, String updateField, String fieldValue) {
        view.showLoading();
        //设置公共参数
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceId", deviceId);
        map.put("updateField", updateField);
        map.put("fieldValue", fieldValue);
        final String json = JsonUtils2.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        new ApiClient("https://webapi-openapi.vendor.example", true).getService()
                .setCameraMySetting(requestBody)
                //后台线程访问网络
                .subscribeOn(Schedulers.io())
                //处理从访问由转换成成功/失败，转移到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //处理最终返回的结果
                .subscribe(new HttpErrorSubscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.hideLoading();
                        // The text comes straight from the Throwable, whose message can be null.
                        ToastUtils2.show(MainApplication.sInstance, throwable.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        StateResult resultResp = (StateResult) o;
                        view.hideLoading();
                        // Only the field name is passed back; the reply's content is not read.
                        view.showSnapError(updateField);
                    }
                });
    }

}
