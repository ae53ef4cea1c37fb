/*
 * Both branches request the account's speaker list from the cloud API on the IO scheduler and
 * receive the result on the main thread; they differ only in the subscriber.
 * UnbindSuccessSubscriber gets this callback so it can reach deviceList, while UnbindSubscriber
 * gets the manager and the local list directly.
 */
package app.ui.helper;

import com.quavador.dca.Callback;

import java.util.List;

import app.api.ApiClient;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Queries the cloud bindings. An empty local list unbinds them all; otherwise the list goes to
 * UnbindSubscriber. Failures are ignored.
 */
public class UnbindListCallback implements Callback {

    public final SoundBindManager deviceList;

    public UnbindListCallback(SoundBindManager deviceList) {
        this.deviceList = deviceList;
    }

    @Override
    public void onSuccess(Object result) {
        // The result has to be a List; any other type fails this cast.
        List resultBeans = (List) result;
        if(resultBeans.isEmpty()){
            // 请求云端解绑账户中的所有音箱
            new ApiClient("https://api.iot.example", true).getService().getMyVoiceBox("01000000000")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UnbindSuccessSubscriber(this));

            return;
        }

        new ApiClient("https://api.iot.example", true).getService().getMyVoiceBox("01000000000")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UnbindSubscriber(deviceList, resultBeans));
    }

    @Override
    public void onFailure(int code, String message) {
    }
}
