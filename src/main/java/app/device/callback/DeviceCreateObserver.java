/*
 * Reports a device-creation request to the settings view through showMap. A successful result map
 * is shown with the uuid added, while an error body or a thrown error shows null; an error body
 * can also raise a toast first.
 */
package app.device.callback;

import com.gcssloop.encrypt.base.TextUtils;
import com.belvara.iot.MainApplication;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.callback.HttpErrorSubscriber;

import app.common.json.ToastUtils2;


public class DeviceCreateObserver extends HttpErrorSubscriber {
    private final DeviceSettingsPresenter presenter;
    private final String uuid;

    /**
     * code goes to the base constructor, and uuid is the value put into each successful result.
     */
    public DeviceCreateObserver(DeviceSettingsPresenter presenter, int code, String uuid) {
        super(code);
        this.presenter = presenter;
        this.uuid = uuid;
    }

    @Override
    public void handleErrorBody(String errorBody) {
        try {
            // Reads desc from the error body as JSON. If the body is not JSON or lacks desc, the
            // exception is printed and no toast appears, but showMap(null) still runs.
            String desc = new JSONObject(errorBody).getString("desc");
            if (!TextUtils.isEmpty(desc)) {
                ToastUtils2.show(MainApplication.sInstance, desc);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        this.presenter.view.showMap(null);
    }

    @Override
    public void onError(Throwable th) {
        this.presenter.view.showMap(null);
    }

    @Override
    public void onNext(Object obj) {
        Map map = (Map) obj;
        // Changes the received map in place, adding or overwriting its uuid key.
        map.put("uuid", this.uuid);
        this.presenter.view.showMap(map);
    }
}
