/*
 * Reports a successful cancellation of a collection by showing a toast with the localized success
 * text; failures show nothing. MainApplication.sInstance serves as both toast context and string
 * source.
 */
package media;

import com.quavador.dca.Callback2;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;

import app.common.json.ToastUtils2;

/**
 * 取消特别爱本歌回调接口
 */
public class CancelCollectCallback implements Callback2 {

    public CancelCollectCallback(MusicPresenter presenter) {
    }

    @Override
    public void onSuccess() {
        ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.collection_cancelled_successfully));
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {

    }
}
